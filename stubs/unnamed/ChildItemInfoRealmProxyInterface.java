// Stands in for the interface Realm's annotation processor generates for ChildItemInfo: its field accessors.
package unnamed;

public interface ChildItemInfoRealmProxyInterface {
    StringList realmGet$commoms();
    String realmGet$fileType();
    StringList realmGet$friends();
    long realmGet$friendsSize();
    boolean realmGet$isCheck();
    String realmGet$otherPath();
    int realmGet$resource();
    long realmGet$rubbishSize();
    StringList realmGet$rubbishs();
    long realmGet$size();
    StringList realmGet$smallPros();
    long realmGet$smallProsSize();
    String realmGet$title();
    void realmSet$commoms(StringList commoms);
    void realmSet$fileType(String fileType);
    void realmSet$friends(StringList friends);
    void realmSet$friendsSize(long friendsSize);
    void realmSet$isCheck(boolean isCheck);
    void realmSet$otherPath(String otherPath);
    void realmSet$resource(int resource);
    void realmSet$rubbishSize(long rubbishSize);
    void realmSet$rubbishs(StringList rubbishs);
    void realmSet$size(long size);
    void realmSet$smallPros(StringList smallPros);
    void realmSet$smallProsSize(long smallProsSize);
    void realmSet$title(String title);
}
