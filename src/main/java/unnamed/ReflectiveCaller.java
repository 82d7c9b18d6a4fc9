/*
 * Resolves a class by name once and invokes its public methods by name alone. getInstance keeps
 * one ReflectiveCaller per class-name string in a static map and builds a new one whenever the
 * cached entry failed to load its class. Every call method finds the method with findMethod and
 * invokes it on the given instance. On any Throwable it logs through LogHelper and returns null
 * instead of throwing.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ReflectiveCaller {

    public Method[] methods = null;
    /**
     * Keyed by class-name string. An entry whose clazz is null is replaced on the next
     * getInstance, so a failed load is retried.
     */
    public static volatile Map<String, ReflectiveCaller> instances = new HashMap<>();

    public Class<?> clazz;

    public static ReflectiveCaller getInstance(Context context, String clazz) {
        // Checked again inside the lock so that two threads that both missed the entry do not each
        // store a new instance.
        if (!instances.containsKey(clazz) || instances.get(clazz).clazz == null) {
            synchronized (ReflectiveCaller.class) {
                if (!instances.containsKey(clazz) || instances.get(clazz).clazz == null) {
                    instances.put(clazz, new ReflectiveCaller(context, clazz));
                }
            }
        }
        return instances.get(clazz);
    }

    public ReflectiveCaller(Context context, String clazz) {
        try {
            // The class is initialised as it loads. If loading fails, clazz and methods stay null,
            // and every later call returns null or does nothing.
            this.clazz = Class.forName(clazz, true, com.bd.mobpack.internal.ay.a(context));
            this.methods = this.clazz.getMethods();
        } catch (Throwable err) {
            LogHelper.getInstance().debugCause(err);
        }
    }

    public Object callForObject(Object instance, String name, Object... args) {
        try {
            Method protectMethod = findMethod(name);
            if (null != protectMethod) {
                // A null or empty args array invokes with no arguments; otherwise the array must
                // fit the parameters of the method that was found.
                if (args == null || args.length == 0) {
                    return protectMethod.invoke(instance);
                } else {
                    return protectMethod.invoke(instance, args);
                }
            }
        } catch (Throwable err) {
            LogHelper.getInstance().debugCause(err);
        }
        return null;
    }

    public String callForString(Object instance, String name, Object... args) {
        try {
            Method protectMethod = findMethod(name);
            if (protectMethod != null) {
                Object ret = null;
                if (args == null || args.length == 0) {
                    ret = protectMethod.invoke(instance);
                } else {
                    ret = protectMethod.invoke(instance, args);
                }
                if (ret instanceof String) {
                    return (String) ret;
                }
            }
        } catch (Throwable err) {
            LogHelper.getInstance().debugCause(err);
        }
        return null;
    }

    public void callVoid(Object instance, String name, Object... args) {
        try {
            Method protectMethod = findMethod(name);
            if (protectMethod != null) {
                if (args == null || args.length == 0) {
                    protectMethod.invoke(instance);
                } else {
                    protectMethod.invoke(instance, args);
                }
            }
        } catch (Throwable err) {
            LogHelper.getInstance().debugCause(err);
        }
    }

    /**
     * Matches on name only, among public methods including inherited ones. With overloads,
     * whichever one getMethods lists first is used, and its parameters decide whether the call
     * succeeds. setAccessible lets public methods of non-public classes be invoked.
     */
    public final Method findMethod(String name) {
        if (methods == null) {
            return null;
        }
        for (Method m : methods) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                return m;
            }
        }
        return null;
    }
}
