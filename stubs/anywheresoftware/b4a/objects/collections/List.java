// Stand-in for the B4A runtime's List: a wrapper around java.util.ArrayList.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
    public void Initialize() {
        setObject(new ArrayList<>());
    }

    public void Initialize2(List array) {
        setObject(array.getObject());
    }

    public void Add(Object item) {
        getObject().add(item);
    }

    public void AddAll(List list) {
        getObject().addAll(list.getObject());
    }

    public void InsertAt(int index, Object item) {
        getObject().add(index, item);
    }

    @Override
    public Object Get(int index) {
        return getObject().get(index);
    }

    public void Set(int index, Object item) {
        getObject().set(index, item);
    }

    public void RemoveAt(int index) {
        getObject().remove(index);
    }

    public int IndexOf(Object item) {
        return getObject().indexOf(item);
    }

    public void Clear() {
        getObject().clear();
    }

    @Override
    public int getSize() {
        return getObject().size();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void Sort(boolean ascending) {
        Comparator c = (a, b) -> compare(a, b, false);
        getObject().sort(ascending ? c : Collections.reverseOrder(c));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void SortCaseInsensitive(boolean ascending) {
        Comparator c = (a, b) -> compare(a, b, true);
        getObject().sort(ascending ? c : Collections.reverseOrder(c));
    }

    /** Sorts items of a type by one of its fields. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void SortType(String fieldName, boolean ascending) {
        if (getSize() == 0) {
            return;
        }
        try {
            Field f = Get(0).getClass().getField(fieldName);
            Comparator c = (a, b) -> {
                try {
                    return compare(f.get(a), f.get(b), false);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            };
            getObject().sort(ascending ? c : Collections.reverseOrder(c));
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b, boolean ignoreCase) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (ignoreCase) {
            return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }
}
