package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Reflection helpers that answer null instead of throwing.
 */
public abstract class ReflectUtils2 {
    public static Class<?> forName(String className) {
        try {
            return Class.forName(className);
        } catch (Throwable t) {
            return null;
        }
    }

    public static Method getMethod(Class<?> clazz, String name, Class<?>... parameterTypes) {
        try {
            Method method = clazz.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            try {
                return clazz.getMethod(name, parameterTypes);
            } catch (Throwable t2) {
                return null;
            }
        }
    }

    /**
     * Calls method on target (the class itself for a static method); null when the call fails.
     */
    public static Object invoke(Method method, Object target, Object... args) {
        try {
            return method.invoke(Modifier.isStatic(method.getModifiers()) ? null : target, args);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * The value of field fieldName of class className on target; null when it cannot be read.
     */
    public static Object getFieldValue(String className, Object target, String fieldName) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(target);
        } catch (Throwable t) {
            return null;
        }
    }
}
