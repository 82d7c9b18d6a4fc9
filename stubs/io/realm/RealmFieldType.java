// Stands in for Realm's io.realm.RealmFieldType: the type of a model field (no caller names one).
package io.realm;

public enum RealmFieldType {
}
