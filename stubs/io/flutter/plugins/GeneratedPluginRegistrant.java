/*
 * Stands in for the GeneratedPluginRegistrant that Flutter's tool generates for the app's plugins
 * (the Flutter build is not part of this repo): it adds the app's live-room plugin to the engine.
 */
package io.flutter.plugins;

import com.dalranix.liveroom.plugin.LiveRoomPlugin;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new LiveRoomPlugin());
    }
}
