// Stand-in for the B4A runtime's Map: a wrapper around an insertion-ordered hash map.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Map extends AbsObjectWrapper<Map.MyMap> {
    public static class MyMap extends LinkedHashMap<Object, Object> {
    }

    public void Initialize() {
        setObject(new MyMap());
    }

    public Object Put(Object key, Object value) {
        return getObject().put(key, value);
    }

    public Object Get(Object key) {
        return getObject().get(key);
    }

    public Object GetDefault(Object key, Object defaultValue) {
        return getObject().containsKey(key) ? getObject().get(key) : defaultValue;
    }

    public boolean ContainsKey(Object key) {
        return getObject().containsKey(key);
    }

    public Object Remove(Object key) {
        return getObject().remove(key);
    }

    public void Clear() {
        getObject().clear();
    }

    public int getSize() {
        return getObject().size();
    }

    public Object GetKeyAt(int index) {
        return new ArrayList<>(getObject().keySet()).get(index);
    }

    public Object GetValueAt(int index) {
        return new ArrayList<>(getObject().values()).get(index);
    }

    public BA.IterableList Keys() {
        return iterable(new ArrayList<>(getObject().keySet()));
    }

    public BA.IterableList Values() {
        return iterable(new ArrayList<>(getObject().values()));
    }

    private static BA.IterableList iterable(java.util.List<Object> items) {
        return new BA.IterableList() {
            @Override
            public int getSize() {
                return items.size();
            }

            @Override
            public Object Get(int index) {
                return items.get(index);
            }
        };
    }
}
