// Stand-in for the B4A RandomAccessFile library: a java.io.RandomAccessFile whose B4X objects are
// stored in a format of this replacement's own (see writeValue): an int length, then a tagged tree
// of nulls, strings, numbers, booleans, Lists, Maps, arrays and the app's types.
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class RandomAccessFile {
    private static final int NULL = 0, STRING = 1, INT = 2, LONG = 3, DOUBLE = 4, FLOAT = 5, BOOLEAN = 6,
            SHORT = 7, BYTE = 8, LIST = 9, MAP = 10, ARRAY = 11, TYPE = 12;

    /** The position after the last object read or written. */
    public long CurrentPosition;
    private java.io.RandomAccessFile file;

    /** littleEndian is not needed by this format (DataOutputStream is big-endian throughout). */
    public void Initialize2(String dir, String fileName, boolean readOnly, boolean littleEndian) throws IOException {
        file = new java.io.RandomAccessFile(new java.io.File(dir, fileName), readOnly ? "r" : "rw");
        CurrentPosition = 0;
    }

    public Object ReadB4XObject(long position) throws Exception {
        file.seek(position);
        int length = file.readInt();
        byte[] data = new byte[length];
        file.readFully(data);
        CurrentPosition = position + 4 + length;
        return readValue(new DataInputStream(new ByteArrayInputStream(data)));
    }

    /**
     * Files written by the B4A library's WriteB4XObject cannot be read back by this stub, and
     * files written here cannot be read by the library, because the stored bytes use a different
     * layout.
     */
    public void WriteB4XObject(Object value, long position) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        writeValue(new DataOutputStream(bytes), value);
        file.seek(position);
        file.writeInt(bytes.size());
        file.write(bytes.toByteArray());
        CurrentPosition = position + 4 + bytes.size();
    }

    public void Close() throws IOException {
        file.close();
    }

    private static void writeString(DataOutputStream out, String s) throws IOException {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        out.writeInt(b.length);
        out.write(b);
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    private static boolean isType(Class<?> c) {
        try {
            return c.getField("IsInitialized").getType() == boolean.class;
        } catch (NoSuchFieldException e) {
            return false;
        }
    }

    private static void writeValue(DataOutputStream out, Object v) throws Exception {
        if (v instanceof AbsObjectWrapper) {
            v = ((AbsObjectWrapper<?>) v).getObjectOrNull();
        }
        if (v == null) {
            out.writeByte(NULL);
        } else if (v instanceof String) {
            out.writeByte(STRING);
            writeString(out, (String) v);
        } else if (v instanceof Integer) {
            out.writeByte(INT);
            out.writeInt((Integer) v);
        } else if (v instanceof Long) {
            out.writeByte(LONG);
            out.writeLong((Long) v);
        } else if (v instanceof Double) {
            out.writeByte(DOUBLE);
            out.writeDouble((Double) v);
        } else if (v instanceof Float) {
            out.writeByte(FLOAT);
            out.writeFloat((Float) v);
        } else if (v instanceof Boolean) {
            out.writeByte(BOOLEAN);
            out.writeBoolean((Boolean) v);
        } else if (v instanceof Short) {
            out.writeByte(SHORT);
            out.writeShort((Short) v);
        } else if (v instanceof Byte) {
            out.writeByte(BYTE);
            out.writeByte((Byte) v);
        } else if (v instanceof java.util.List) {
            java.util.List<?> list = (java.util.List<?>) v;
            out.writeByte(LIST);
            out.writeInt(list.size());
            for (Object item : list) {
                writeValue(out, item);
            }
        } else if (v instanceof java.util.Map) {
            java.util.Map<?, ?> map = (java.util.Map<?, ?>) v;
            out.writeByte(MAP);
            out.writeInt(map.size());
            for (java.util.Map.Entry<?, ?> e : map.entrySet()) {
                writeValue(out, e.getKey());
                writeValue(out, e.getValue());
            }
        } else if (v.getClass().isArray()) {
            int n = Array.getLength(v);
            out.writeByte(ARRAY);
            writeString(out, v.getClass().getComponentType().getName());
            out.writeInt(n);
            for (int i = 0; i < n; i++) {
                writeValue(out, Array.get(v, i));
            }
        } else if (isType(v.getClass())) {
            ArrayList<Field> fields = new ArrayList<>();
            for (Field f : v.getClass().getFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    fields.add(f);
                }
            }
            out.writeByte(TYPE);
            writeString(out, v.getClass().getName());
            out.writeInt(fields.size());
            for (Field f : fields) {
                writeString(out, f.getName());
                writeValue(out, f.get(v));
            }
        } else {
            throw new IOException("Cannot store an object of class " + v.getClass().getName());
        }
    }

    private static Class<?> classFor(String name) throws ClassNotFoundException {
        switch (name) {
            case "int": return int.class;
            case "long": return long.class;
            case "double": return double.class;
            case "float": return float.class;
            case "boolean": return boolean.class;
            case "short": return short.class;
            case "byte": return byte.class;
            default: return Class.forName(name);
        }
    }

    /** A value stored into a wrapper-typed field or array slot gets a new wrapper of that type. */
    private static Object fit(Class<?> target, Object value) throws Exception {
        if (AbsObjectWrapper.class.isAssignableFrom(target)) {
            return AbsObjectWrapper.ConvertToWrapper(
                    (AbsObjectWrapper<?>) target.getDeclaredConstructor().newInstance(), value);
        }
        return value;
    }

    /** Lists come back as java.util.List, maps as Map.MyMap; a type's wrapper fields get wrappers. */
    private static Object readValue(DataInputStream in) throws Exception {
        int tag = in.readByte();
        switch (tag) {
            case NULL: return null;
            case STRING: return readString(in);
            case INT: return in.readInt();
            case LONG: return in.readLong();
            case DOUBLE: return in.readDouble();
            case FLOAT: return in.readFloat();
            case BOOLEAN: return in.readBoolean();
            case SHORT: return in.readShort();
            case BYTE: return in.readByte();
            case LIST: {
                int n = in.readInt();
                ArrayList<Object> list = new ArrayList<>(n);
                for (int i = 0; i < n; i++) {
                    list.add(readValue(in));
                }
                return list;
            }
            case MAP: {
                int n = in.readInt();
                Map.MyMap map = new Map.MyMap();
                for (int i = 0; i < n; i++) {
                    Object key = readValue(in);
                    map.put(key, readValue(in));
                }
                return map;
            }
            case ARRAY: {
                Class<?> component = classFor(readString(in));
                int n = in.readInt();
                Object array = Array.newInstance(component, n);
                for (int i = 0; i < n; i++) {
                    Array.set(array, i, fit(component, readValue(in)));
                }
                return array;
            }
            case TYPE: {
                Constructor<?> ctor = Class.forName(readString(in)).getDeclaredConstructor();
                ctor.setAccessible(true);
                Object type = ctor.newInstance();
                int n = in.readInt();
                for (int i = 0; i < n; i++) {
                    String name = readString(in);
                    Object value = readValue(in);
                    Field f = type.getClass().getField(name);
                    f.set(type, fit(f.getType(), value));
                }
                return type;
            }
            default:
                throw new IOException("Unknown tag " + tag + " in stored object.");
        }
    }
}
