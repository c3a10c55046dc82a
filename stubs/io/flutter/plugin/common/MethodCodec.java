/*
 * Stand-in for Flutter's MethodCodec (the Flutter embedding is not served): turns method calls and
 * their result envelopes into the JSON text the messenger carries, and back.
 */
package io.flutter.plugin.common;

public interface MethodCodec {

    String encodeMethodCall(MethodCall methodCall);

    MethodCall decodeMethodCall(String message);

    String encodeSuccessEnvelope(Object result);

    String encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails);
}
