// Stands in for Realm's io.realm.Sort: the sort order the code asks for.
package io.realm;

public enum Sort {
    DESCENDING
}
