// Stand-in for the B4A runtime's AbsObjectWrapper (the runtime is not served by any registry):
// a wrapper around one Android or Java object, as the generated code expects.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
    private T object;

    public void setObject(T object) {
        this.object = object;
    }

    public T getObject() {
        if (object == null) {
            throw new RuntimeException("Object should first be initialized (" + getClass().getSimpleName() + ").");
        }
        return object;
    }

    public T getObjectOrNull() {
        return object;
    }

    public boolean IsInitialized() {
        return object != null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static AbsObjectWrapper ConvertToWrapper(AbsObjectWrapper wrapper, Object object) {
        wrapper.setObject(object);
        return wrapper;
    }

    @Override
    public String toString() {
        return object == null ? "(" + getClass().getSimpleName() + ") Not initialized" : String.valueOf(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof AbsObjectWrapper) {
            return object != null && object.equals(((AbsObjectWrapper<?>) o).object);
        }
        return object != null && object.equals(o);
    }

    @Override
    public int hashCode() {
        return object == null ? 0 : object.hashCode();
    }
}
