// Stand-in for the JavaObject library: creates objects and calls their methods (or a class's
// static methods) through java.lang.reflect, picking the method by name and argument types.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class JavaObject extends AbsObjectWrapper<Object> {
    /** True when the wrapped object is a Class whose static methods are called. */
    private boolean isStatic;

    public void InitializeStatic(String className) throws ClassNotFoundException {
        setObject(Class.forName(className));
        isStatic = true;
    }

    public void InitializeNewInstance(String className, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        for (Constructor<?> c : Class.forName(className).getConstructors()) {
            if (fits(c, a)) {
                setObject(call(() -> c.newInstance(a)));
                isStatic = false;
                return;
            }
        }
        throw new NoSuchMethodException("No constructor of " + className + " fits the arguments.");
    }

    public void InitializeContext(BA ba) {
        setObject(ba.context != null ? ba.context : BA.applicationContext);
        isStatic = false;
    }

    public Object RunMethod(String method, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        Object target = isStatic ? null : getObject();
        Class<?> c = isStatic ? (Class<?>) getObject() : getObject().getClass();
        for (Method m : c.getMethods()) {
            if (m.getName().equals(method) && Modifier.isStatic(m.getModifiers()) == isStatic && fits(m, a)) {
                try {
                    m.setAccessible(true);
                } catch (RuntimeException e) {
                    // public members of public classes need no access override
                }
                return call(() -> m.invoke(target, a));
            }
        }
        throw new NoSuchMethodException("No method " + method + " of " + c.getName() + " fits the arguments.");
    }

    private interface Call {
        Object run() throws Exception;
    }

    private static Object call(Call call) throws Exception {
        try {
            return call.run();
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            throw t instanceof Exception ? (Exception) t : new RuntimeException(t);
        }
    }

    private static boolean fits(Executable e, Object[] args) {
        Class<?>[] types = e.getParameterTypes();
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            // a primitive parameter takes its boxed type
            Class<?> t = MethodType.methodType(types[i]).wrap().returnType();
            if (args[i] == null ? types[i].isPrimitive() : !t.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }
}
