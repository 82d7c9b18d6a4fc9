/*
 * Snapshots a DependencyRegistry's entries into a read-only map keyed by class. has checks keys
 * only, so a class mapped to null still counts.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 类型注册
 */
public class TypeRegistry2 {

  public final Map<Class<?>, Object> objectsByClass;

  public TypeRegistry2(DependencyRegistry builder) {
    objectsByClass = Collections.unmodifiableMap(
            new HashMap<Class<?>, Object>(DependencyRegistry.getEntries(builder)));
  }

  public boolean has(Class<?> clazz) {
    return objectsByClass.containsKey(clazz);
  }

}
