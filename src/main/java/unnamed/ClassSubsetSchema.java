/*
 * Restricts a delegate SchemaMediator to a subset of its model classes. The constructor keeps only
 * the requested classes the delegate knows, and a null delegate leaves the subset empty. Each
 * class-specific operation first checks the class against the subset, throwing
 * IllegalArgumentException if it is outside, and then forwards to the delegate unchanged.
 * getSchemaInfoMap filters the delegate's map down to the subset.
 */
package unnamed;

import io.realm.ImportFlag;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Util;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ClassSubsetSchema extends SchemaMediator {

    /**
     * Receives every call that passes the subset check.
     */
    public final SchemaMediator delegate;
    /**
     * Unmodifiable; this same set is returned by getModelClasses.
     */
    public final Set<Class<? extends RealmEntity>> allowedClasses;

    // keeps only the requested classes that the delegate knows
    public ClassSubsetSchema(SchemaMediator delegate, Collection<Class<? extends RealmEntity>> allowedClasses) {
        this.delegate = delegate;
        // Example: requested {A, B} and delegate classes {A, C} give {A}. Repeated requests
        // collapse in the set.
        Set<Class<? extends RealmEntity>> tmp = new HashSet<>();
        if (delegate != null) {
            Set<Class<? extends RealmEntity>> importantClasses = delegate.getModelClasses();
            for (Class<? extends RealmEntity> clazz : allowedClasses) {
                if (importantClasses.contains(clazz)) {
                    tmp.add(clazz);
                }
            }
        }
        this.allowedClasses = Collections.unmodifiableSet(tmp);
    }

    @Override
    public Map<Class<? extends RealmEntity>, OsObjectSchemaInfo> getSchemaInfoMap() {
        // A fresh map is built on each call, and entries for classes outside the subset are
        // dropped.
        Map<Class<? extends RealmEntity>, OsObjectSchemaInfo> temp = new HashMap<>();
        for (Map.Entry<Class<? extends RealmEntity>, OsObjectSchemaInfo> entry : delegate.getSchemaInfoMap().entrySet()) {
            if (allowedClasses.contains(entry.getKey())) {
                temp.put(entry.getKey(), entry.getValue());
            }
        }
        return temp;
    }

    @Override
    public String getClassNameImpl(Class<? extends RealmEntity> clazz) {
        checkClassAllowed(clazz);
        return delegate.getClassName(clazz);
    }

    @Override
    public boolean isApplied() {
        // With no delegate the schema reports itself as applied.
        return (delegate == null) ? true : delegate.isApplied();
    }


    /**
     * Shared guard for every class-specific method; the message uses the class's simple name.
     */
    public final void checkClassAllowed(Class<? extends RealmEntity> clazz) {
        if (!allowedClasses.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
    }

    @Override
    public Set<Class<? extends RealmEntity>> getModelClasses() {
        return allowedClasses;
    }

    @Override
    public SchemaInfo createSchemaInfo(Class<? extends RealmEntity> clazz, OsSchemaInfo schemaInfo) {
        checkClassAllowed(clazz);
        return delegate.createSchemaInfo(clazz, schemaInfo);
    }

    @Override
    public <E extends RealmEntity> E newInstance(Class<E> clazz, Object baseRealm, RealmProxyContext row, SchemaInfo excludeFields, boolean shouldUpdate, List<String> object) {
        checkClassAllowed(clazz);
        return delegate.newInstance(clazz, baseRealm, row, excludeFields, shouldUpdate, object);
    }

    @Override
    public <E extends RealmEntity> E copyOrUpdate(RealmInstance realmObjectSchema, E nextRow, boolean layerDefinitions, Map<RealmEntity, RealmProxy> table, Set<ImportFlag> newObject) {
        // The class checked is the one Util.a returns for the object's runtime class.
        Class<? extends RealmEntity> latestVersion = Util.a(nextRow.getClass());
        checkClassAllowed(latestVersion);
        return delegate.copyOrUpdate(realmObjectSchema, nextRow, layerDefinitions, table, newObject);
    }

    @Override
    public void insert(RealmInstance realmInstance, Collection<? extends RealmEntity> nextProperty) {
        // The class is taken from the first element. An empty collection throws
        // NoSuchElementException before the delegate is called.
        Class<? extends RealmEntity> clazz = Util.a(nextProperty.iterator().next().getClass());
        checkClassAllowed(clazz);
        delegate.insert(realmInstance, nextProperty);
    }
}
