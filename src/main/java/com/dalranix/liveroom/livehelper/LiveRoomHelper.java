/*
 * Static relays that push native live room events to Flutter by calling invokeMethod on the given
 * MethodChannel with no reply handler, so any result or error from the Dart side is dropped.
 * Payloads differ per event: most are built as a map and sent as a Gson JSON string, push status
 * goes as a raw map, volume and net type as plain ints, and initialization as null, so the Dart
 * handler must decode each method's argument differently.
 */
package com.dalranix.liveroom.livehelper;

import com.google.gson.Gson;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * ClassName LiveRoomHelper
 * <p>
 * Description 直播间中需要用到的统一回调接口
 */

public class LiveRoomHelper {

    public static void onAudioPlayStatusUpdate(MethodChannel channel, int status, String reason) {
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        params.put("reason", reason);
        onMethodCall(channel, "onAudioStatusUpdate", new Gson().toJson(params));
    }

    public static void onPushStatusUpdate(MethodChannel channel, int status, String msg) {
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        params.put("msg", msg);
        // Passes the map itself, so the standard codec delivers a Dart map rather than a JSON
        // string.
        onMethodCall(channel, "onPushStatusUpdate", params);
    }

    public static void onVideoInfoCall(MethodChannel channel, PlayerData data) {
        onMethodCall(channel, "onEvent", new Gson().toJson(data));
    }

    public static void onVideoPlayStatusUpdate(MethodChannel channel, int status, String reason) {
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        params.put("msg", reason);
        // For status 3 and reason "ok" this sends a string like {"status":3,"msg":"ok"}, with key
        // order following HashMap iteration.
        onMethodCall(channel, "onVideoStatusUpdate", new Gson().toJson(params));
    }

    public static void onVideoPlaying(MethodChannel channel, boolean isFirstPlay) {
        Map<String, Object> params = new HashMap<>();
        params.put("firstPlay", isFirstPlay);
        onMethodCall(channel, "onVideoPlaying", new Gson().toJson(params));

    }

    /**
     * 主动回调到flutter
     */
    private static void onMethodCall(MethodChannel channel, String methodName, Object object) {
        // A null channel throws here; Flutter expects invokeMethod to run on the platform main
        // thread.
        channel.invokeMethod(methodName, object);
    }

    public static void onInitialized(MethodChannel channel) {
        onMethodCall(channel, "onInitialized", null);
    }

    public static void onMicrophoneVolumeUpdate(MethodChannel channel, int volume) {
        onMethodCall(channel, "onMicrophoneVolumeUpdate", volume);
    }

    public static void onNetBusy(MethodChannel channel, int type) {
        onMethodCall(channel, "onNetBusy", type);
    }

}
