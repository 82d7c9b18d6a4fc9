/*
 * Calls a public static method by class name and method name through reflection and returns its
 * result. Any failure yields null, including a missing class or method or an exception thrown by
 * the method, and a void method also yields null.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class ReflectionInvoker {

    public static Object invokeStatic(String className, String methodName, Class<?>[] classes, Object... objects) {
        try {
            Class aClass = Class.forName(className);
            if (aClass != null) {
                Method method = aClass.getMethod(methodName, classes);
                if (method != null) {
                    method.setAccessible(true);
                    Object o = method.invoke(null, objects);
                    return o;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }
}
