/*
 * Stand-in for Flutter's PlatformViewFactory (the Flutter embedding is not served): the engine
 * calls create when Dart asks for a view of the type the factory is registered under.
 */
package io.flutter.plugin.platform;

import android.content.Context;

import io.flutter.plugin.common.MessageCodec;

public abstract class PlatformViewFactory {
    public PlatformViewFactory(MessageCodec<Object> createArgsCodec) {
    }

    public abstract PlatformView create(Context context, int viewId, Object args);
}
