// Stands in for Realm's RealmConfiguration.Builder, under the name the code imports: a store is named;
// kept in memory, it has no schema to migrate. build() gives the configuration, the builder's own state.
package unnamed;

public class RealmConfigBuilder {
    String name = "default.realm";

    public RealmConfigBuilder name(String name) {
        this.name = name;
        return this;
    }

    public RealmConfigBuilder deleteRealmIfMigrationNeeded() {
        return this;
    }

    public RealmConfigBuilder build() {
        return this;
    }
}
