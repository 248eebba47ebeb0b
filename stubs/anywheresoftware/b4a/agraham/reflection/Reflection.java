// Stand-in for the Reflection library (agraham): calls methods and reads fields of Target or of a
// class through java.lang.reflect. Type names such as "java.lang.int" stand for primitive types.
package anywheresoftware.b4a.agraham.reflection;

import android.content.Context;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Reflection {
    public Object Target;

    public Context GetContext(BA ba) {
        return ba.context != null ? ba.context : BA.applicationContext;
    }

    public Object RunMethod(String method) throws Exception {
        return invoke(Target.getClass().getMethod(method), Target);
    }

    /** Calls a one-argument method of Target; arg is converted to the named type. */
    public Object RunMethod2(String method, String arg, String type) throws Exception {
        Class<?> c = typeFor(type);
        return invoke(Target.getClass().getMethod(method, c), Target, convert(arg, c));
    }

    public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        Class<?>[] t = new Class<?>[a.length];
        for (int i = 0; i < t.length; i++) {
            t[i] = typeFor(types[i]);
        }
        return invoke(Class.forName(className).getMethod(method, t), null, a);
    }

    public Object GetField(String field) throws Exception {
        return findField(Target.getClass(), field).get(Target);
    }

    public Object GetStaticField(String className, String field) throws Exception {
        return findField(Class.forName(className), field).get(null);
    }

    private static Field findField(Class<?> c, String name) throws NoSuchFieldException {
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(c.getName() + "." + name);
    }

    /**
     * Only "java.lang.int" maps to a primitive here, and convert turns only int arguments from
     * their string. Any other primitive name the Reflection library accepts, such as
     * "java.lang.long" or "java.lang.boolean", goes to Class.forName and fails with
     * ClassNotFoundException.
     */
    private static Class<?> typeFor(String name) throws ClassNotFoundException {
        return "java.lang.int".equals(name) ? int.class : Class.forName(name);
    }

    private static Object convert(String arg, Class<?> c) {
        return c == int.class ? (Object) (int) BA.ObjectToNumber(arg) : arg;
    }

    private static Object invoke(Method m, Object target, Object... args) throws Exception {
        try {
            m.setAccessible(true);
        } catch (RuntimeException e) {
            // a public method of a public class needs no access override
        }
        try {
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            throw c instanceof Exception ? (Exception) c : new RuntimeException(c);
        }
    }
}
