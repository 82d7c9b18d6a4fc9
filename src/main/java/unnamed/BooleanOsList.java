/*
 * Boolean-typed ManagedList over a Realm OsList. checkType accepts null or any Boolean and rejects
 * every other type with an IllegalArgumentException. add, set and insert unbox the value and pass
 * it to the list's boolean write calls. get reads the stored value back and casts it to Boolean.
 */
package unnamed;

import io.realm.internal.OsList;

import java.util.Locale;

public final class BooleanOsList extends ManagedList<Boolean> {
   public BooleanOsList(RealmInstance realm, OsList osList, Class<Boolean> clazz) {
      super(realm, osList, clazz);
   }

   @Override
   public void add(Object value) {
      this.list.addBoolean(((Boolean)value).booleanValue());
   }

   @Override
   public void checkType(Object value) {
      if (value != null && !(value instanceof Boolean)) {
         // For a String argument the message reads "Acceptable: java.lang.Boolean, actual:
         // java.lang.String .".
         throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Unacceptable value type. Acceptable: %1$s, actual: %2$s .", Boolean.class.getName(), value.getClass().getName()));
      }
   }

   @Override
   public void set(int location, Object value) {
      this.list.setBoolean(location, ((Boolean)value).booleanValue());
   }

   @Override
   public Boolean get(int index) {
      return (Boolean)this.list.getValue(index);
   }

   @Override
   public void insert(int location, Object value) {
      this.list.insertBoolean(location, ((Boolean)value).booleanValue());
   }
}
