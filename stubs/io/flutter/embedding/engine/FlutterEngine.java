/*
 * Stand-in for Flutter's FlutterEngine (the Flutter embedding is not served). It owns the
 * DartExecutor that carries channel messages, attaches the plugins added to getPlugins(), and
 * answers "create" on the "flutter/platform_views" channel by asking the registered
 * PlatformViewFactory for the view, as the engine's platform views controller does.
 */
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMethodCodec;
import io.flutter.plugin.platform.PlatformViewRegistry;

public class FlutterEngine {

    private final DartExecutor dartExecutor = new DartExecutor();
    private final PlatformViewRegistry platformViewRegistry = new PlatformViewRegistry();
    private final PluginRegistry plugins;

    public FlutterEngine(Context context) {
        FlutterPlugin.FlutterPluginBinding binding = new FlutterPlugin.FlutterPluginBinding(
                context.getApplicationContext(), dartExecutor, platformViewRegistry);
        plugins = plugin -> plugin.onAttachedToEngine(binding);
        new MethodChannel(dartExecutor, "flutter/platform_views", StandardMethodCodec.INSTANCE)
                .setMethodCallHandler((call, result) -> {
                    if (!call.method.equals("create")) {
                        result.notImplemented();
                        return;
                    }
                    int id = call.<Integer>argument("id");
                    String viewType = call.argument("viewType");
                    if (platformViewRegistry.getFactory(viewType) == null) {
                        result.error("error", "unregistered view type: " + viewType, null);
                        return;
                    }
                    platformViewRegistry.getFactory(viewType).create(context, id, call.argument("params"));
                    result.success(id);
                });
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }
}
