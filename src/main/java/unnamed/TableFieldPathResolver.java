/*
 * Resolves a field path, already split into names, against a Realm table. Each name is looked up
 * as a column in the current table, and every name except the last must be a link whose target
 * table becomes the next one to search. The collected column indices go to buildFieldPath with the
 * final class name, field name and type. An empty name or an unknown field throws
 * IllegalArgumentException.
 */
package unnamed;

import io.realm.RealmFieldType;
import io.realm.internal.Table;

import java.util.List;
import java.util.Locale;
import java.util.Set;

public class TableFieldPathResolver extends FieldPathBase {
    public final Table table;

    public TableFieldPathResolver(Table table, String str, Set<RealmFieldType> set, Set<RealmFieldType> set2) {
      super(str, set, set2);
      this.table = table;
    }

    @Override
    public void resolveFieldPath(List<String> fields) {
      // One index per path element, so ["dog", "name"] records the dog column of the starting
      // table and then the name column of the table dog links to.
      long[] columnIndices = new long[fields.size()];
      Table fieldTable = this.table;
      String fieldName = null;
      String columnName = null;
      RealmFieldType realmFieldType = null;

      for(int fieldIndex = 0; fieldIndex < columnIndices.length; ++fieldIndex) {
         String currentFieldName = fields.get(fieldIndex);
         if (currentFieldName == null || currentFieldName.length() <= 0) {
            throw new IllegalArgumentException("Invalid query: Field descriptor contains an empty field.  A field description may not begin with or contain adjacent periods ('.').");
         }

         columnName = fieldTable.getClassName();
         long columnIndex = fieldTable.getColumnIndex(currentFieldName);
         if (columnIndex < 0L) {
            throw new IllegalArgumentException(String.format(Locale.US, "Invalid query: field '%s' not found in table '%s'.", currentFieldName, columnName));
         }

         fieldName = currentFieldName;
         realmFieldType = fieldTable.getColumnType(columnIndex);
         // every field except the last one has to be a link to the next table
         if (fieldIndex < columnIndices.length - 1) {
            this.checkLinkField(columnName, currentFieldName, realmFieldType);
            fieldTable = fieldTable.getLinkTarget(columnIndex);
         }

         columnIndices[fieldIndex] = columnIndex;
      }

      // After the loop, columnName, fieldName and realmFieldType describe the last element; for an
      // empty list they stay null and both arrays are empty.
      this.buildFieldPath(columnName, fieldName, realmFieldType, columnIndices, new long[columnIndices.length]);
   }
}
