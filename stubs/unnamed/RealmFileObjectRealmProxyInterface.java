// Stands in for the interface Realm's annotation processor generates for RealmFileObject: its field accessors.
package unnamed;

public interface RealmFileObjectRealmProxyInterface {
    long realmGet$creatDate();
    String realmGet$fileDateType();
    long realmGet$fileSize();
    boolean realmGet$isCheck();
    String realmGet$name();
    String realmGet$path();
    String realmGet$size();
    String realmGet$type();
    void realmSet$creatDate(long creatDate);
    void realmSet$fileDateType(String fileDateType);
    void realmSet$fileSize(long fileSize);
    void realmSet$isCheck(boolean isCheck);
    void realmSet$name(String name);
    void realmSet$path(String path);
    void realmSet$size(String size);
    void realmSet$type(String type);
}
