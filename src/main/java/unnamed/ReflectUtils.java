/*
 * Reflection helpers that load classes, call declared methods and constructors, and build a plugin
 * class loader. Each helper catches every exception, logs the stack trace through LogHelper under
 * TAG, and returns null or false rather than throwing. invokeMethod takes the instance's runtime
 * class and passes it to invokeMethodOn. That method checks hasMethod, then gets an accessible
 * Method from getDeclaredMethodSafe and invokes it.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.bd.mobpack.internal.bf;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public abstract class ReflectUtils {
    public static final String TAG = "j7";
    public static LogHelper logger = LogHelper.getInstance();

    /**
     * A null loader returns null without logging. A failed load logs at debug level, while the
     * other helpers log at info level.
     */
    public static Class<?> loadClass(String className, ClassLoader loader) {
        if (loader == null)
            return null;

        try {
            return loader.loadClass(className);
        } catch (Exception e) {
            logger.debugTagged(TAG, Log.getStackTraceString(e));
            return null;
        }
    }

    /**
     * getDeclaredMethod finds only methods declared on clazz itself, not inherited ones, and
     * throws rather than returning null when none matches. setAccessible lets private methods be
     * invoked.
     */
    public static Method getDeclaredMethodSafe(Class<?> clazz, String methodName, Class<?>... parameterTypes) {
        try {
            Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
            if (method != null) {
                method.setAccessible(true);
                return method;
            }
            return null;
        } catch (Exception e) {
            logger.infoTagged(TAG, Log.getStackTraceString(e));
            return null;
        }
    }

    /**
     * Same lookup as getDeclaredMethodSafe without changing accessibility; a missing method throws
     * into the catch and gives false.
     */
    public static boolean hasMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes) {
        try {
            Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
            return method != null;
        } catch (Exception e) {
            logger.infoTagged(TAG, Log.getStackTraceString(e));
        }
        return false;
    }

    /**
     * A null instance fails at getClass and yields null. A void method and a missing method also
     * yield null, so callers cannot tell these cases apart.
     */
    public static Object invokeMethod(Object instance, String methodName, Class<?>[] parameterTypes, Object[] params) {
        try {
            Class<?> clazz = instance.getClass();
            return invokeMethodOn(clazz, instance, methodName, parameterTypes, params);
        } catch (Exception e) {
            logger.infoTagged(TAG, Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * Looks the method up twice, once to test for it and once to fetch it. An exception thrown by
     * the invoked method arrives wrapped in an InvocationTargetException and is logged here.
     */
    public static Object invokeMethodOn(Class<?> clazz, Object instance, String methodName, Class<?>[] parameterTypes, Object[] params) {
        try {
            boolean flag = hasMethod(clazz, methodName, parameterTypes);
            if (flag) {
                Method method = getDeclaredMethodSafe(clazz, methodName, parameterTypes);
                return method.invoke(instance, params);
            }
            return null;
        } catch (Exception e) {
            logger.infoTagged(TAG, Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * Null when the class fails to load, no declared constructor matches parameterTypes, or the
     * constructor throws.
     */
    public static Object newInstance2(String className, ClassLoader loader, Class<?>[] parameterTypes, Object... initargs) {
        try {
            Class<?> clazz = loadClass(className, loader);
            if (clazz != null) {
                Constructor<?> constructor = clazz.getDeclaredConstructor(parameterTypes);
                return constructor.newInstance(initargs);
            }
        } catch (Exception e) {
            logger.infoTagged(TAG, Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * Like invokeMethodOn, but first loads the class by name from loader. Reflection lets target
     * be null when the method is static.
     */
    public static Object invokeMethodByClassName(String className, Object target, ClassLoader loader, String methodName,
                                                 Class<?>[] parameterTypes, Object... args) {
        try {
            Class<?> clazz = loadClass(className, loader);
            if (clazz != null) {
                Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
                if (method != null) {
                    method.setAccessible(true);
                    return method.invoke(target, args);
                }
            }
        } catch (Exception e) {
            logger.infoTagged(TAG, Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * The path comes from bf.a(context); the app's files directory serves as the optimized
     * directory. No native library path is given, and this class's own loader is the parent.
     */
    public static ClassLoader createPluginClassLoader(Context context) {
        ClassLoader pfListsDexClassLoader = ReflectUtils.class.getClassLoader();
        String path = bf.a(context);
        String optimizedDirectory = context.getFilesDir().getAbsolutePath();
        String libraryPath = null;
        return PluginClassLoaderFactory.create(path, optimizedDirectory, libraryPath, pfListsDexClassLoader);
    }
}
