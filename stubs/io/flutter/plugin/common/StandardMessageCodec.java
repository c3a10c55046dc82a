/*
 * Stand-in for Flutter's StandardMessageCodec (the Flutter embedding is not served): creation
 * arguments of platform views arrive decoded as StandardMethodCodec gives them.
 */
package io.flutter.plugin.common;

public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
