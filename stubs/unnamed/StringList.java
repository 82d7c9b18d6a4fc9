// Stands in for Realm's io.realm.RealmList, under the name the code imports: a model's list field.
package unnamed;

import java.util.ArrayList;

public class StringList<E> extends ArrayList<E> {
}
