/*
 * Stand-in for Flutter's StandardMethodCodec (the Flutter embedding is not served). It travels as
 * the same JSON text as JSONMethodCodec here, but arguments arrive as the standard codec gives
 * them: maps as java.util.Map, lists as java.util.List, numbers, strings and booleans as boxed
 * values.
 */
package io.flutter.plugin.common;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StandardMethodCodec extends JSONMethodCodec {

    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec();

    @Override
    protected Object decodeArguments(Object json) {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, decodeArguments(((JSONObject) json).opt(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(decodeArguments(((JSONArray) json).opt(i)));
            }
            return list;
        }
        return super.decodeArguments(json);
    }
}
