/*
 * Stand-in for Flutter's MessageCodec (the Flutter embedding is not served); here it only names the
 * codec a PlatformViewFactory's creation arguments use.
 */
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
