/*
 * The live-room Flutter plugin: registers the camera render-view factory and, on channel
 * "dalranix-live-room", answers "createCamera" (a LiveCameraConfig JSON string) by creating a
 * LiveCameraPlugin, which then serves "dalranix-live-camera-<identifier>".
 */
package com.dalranix.liveroom.plugin;

import com.dalranix.liveroom.view.V2LiveRenderViewFactory;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

public class LiveRoomPlugin implements FlutterPlugin {
    private final V2LiveRenderViewFactory factory = new V2LiveRenderViewFactory();

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        binding.getPlatformViewRegistry().registerViewFactory(V2LiveRenderViewFactory.VIEW_TYPE, factory);
        new MethodChannel(binding.getBinaryMessenger(), "dalranix-live-room").setMethodCallHandler((call, result) -> {
            if (!call.method.equals("createCamera")) {
                result.notImplemented();
                return;
            }
            new LiveCameraPlugin(binding.getApplicationContext(), binding.getBinaryMessenger(), (String) call.arguments, factory);
            result.success(0);
        });
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
