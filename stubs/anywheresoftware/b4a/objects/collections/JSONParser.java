// Stand-in for the B4A JSON library's parser, over org.json: objects become Map.MyMap, arrays
// java.util.List (the top array of NextArray a List wrapper), JSON null becomes null.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

public class JSONParser {
    private String text;

    public void Initialize(String text) {
        this.text = text;
    }

    public List NextArray() throws JSONException {
        List result = new List();
        result.setObject(toList(new JSONArray(text)));
        return result;
    }

    private static java.util.List<Object> toList(JSONArray array) throws JSONException {
        ArrayList<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(convert(array.get(i)));
        }
        return list;
    }

    private static Object convert(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject o = (JSONObject) value;
            Map.MyMap map = new Map.MyMap();
            for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, convert(o.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            return toList((JSONArray) value);
        }
        return value == JSONObject.NULL ? null : value;
    }
}
