/*
 * Stand-in for Flutter's JSONMethodCodec (the Flutter embedding is not served). A call is the JSON
 * object {"method": name, "args": arguments}; arguments arrive as org.json values (a map as a
 * JSONObject, a list as a JSONArray, JSON null as null). A success envelope is [result], an
 * error envelope [code, message, details].
 */
package io.flutter.plugin.common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONMethodCodec implements MethodCodec {

    public static final JSONMethodCodec INSTANCE = new JSONMethodCodec();

    protected Object decodeArguments(Object json) {
        return JSONObject.NULL.equals(json) ? null : json;
    }

    @Override
    public String encodeMethodCall(MethodCall methodCall) {
        try {
            return new JSONObject().put("method", methodCall.method)
                    .put("args", JSONObject.wrap(methodCall.arguments)).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    @Override
    public MethodCall decodeMethodCall(String message) {
        try {
            JSONObject map = new JSONObject(message);
            return new MethodCall(map.getString("method"), decodeArguments(map.opt("args")));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid method call: " + message, e);
        }
    }

    @Override
    public String encodeSuccessEnvelope(Object result) {
        return new JSONArray().put(JSONObject.wrap(result)).toString();
    }

    @Override
    public String encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        return new JSONArray().put(JSONObject.wrap(errorCode)).put(JSONObject.wrap(errorMessage))
                .put(JSONObject.wrap(errorDetails)).toString();
    }
}
