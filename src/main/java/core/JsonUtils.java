/*
 * Converts between org.json text and raw ArrayList and HashMap values. The parsers copy only the
 * top level, so nested arrays and objects stay as JSONArray or JSONObject values. The writers
 * serialize and then escape the result twice, so their output is text for embedding two string
 * levels deep, not JSON on its own.
 */
package core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads JSON text into lists and maps, and writes them back for the stored themes. A theme's JSON
 * (BundledTheme.toJson) is kept as an escaped string inside the list of themes
 * (ThemeManager.serializeThemes), and its texts and images are escaped strings inside that, so
 * the writers escape their JSON twice.
 */
public class JsonUtils {

    public static ArrayList parseList(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        ArrayList list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.get(i));
        }
        return list;
    }

    public static HashMap parseMap(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        HashMap map = new HashMap();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, object.get(key));
        }
        return map;
    }

    public static String toJsonArray(ArrayList list) {
        // Example: a list holding "a" serializes to ["a"], becomes [\"a\"] after the first escape,
        // and becomes [\\\"a\\\"] after the second.
        return escape(escape(new JSONArray(list).toString()));
    }

    public static String toJsonMap(HashMap map) {
        return escape(escape(new JSONObject(map).toString()));
    }

    /**
     * The text as it stands between the quotes of a JSON string.
     */
    private static String escape(String text) {
        String quoted = JSONObject.quote(text);
        // JSONObject.quote wraps its result in double quotes. Dropping the first and last
        // character leaves only the escaped body.
        return quoted.substring(1, quoted.length() - 1);
    }
}
