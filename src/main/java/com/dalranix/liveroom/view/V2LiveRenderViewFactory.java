/*
 * Platform-view factory for the live camera: each view Dart creates holds a TXCloudVideoView and
 * is kept by its id, so LiveCameraPlugin.startCamera can find the view to render into.
 */
package com.dalranix.liveroom.view;

import android.content.Context;
import android.view.View;

import com.tencent.rtmp.ui.TXCloudVideoView;

import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.HashMap;
import java.util.Map;

public class V2LiveRenderViewFactory extends PlatformViewFactory {
    public static final String VIEW_TYPE = "dalranix-live-render-view";
    private final Map<Integer, PlatformView> views = new HashMap<>();

    public V2LiveRenderViewFactory() {
        super(StandardMessageCodec.INSTANCE);
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        TXCloudVideoView videoView = new TXCloudVideoView(context);
        PlatformView view = new PlatformView() {
            @Override
            public View getView() {
                return videoView;
            }

            @Override
            public void dispose() {
                views.remove(viewId);
                videoView.onDestroy();
            }
        };
        views.put(viewId, view);
        return view;
    }

    public PlatformView getViewById(int viewId) {
        return views.get(viewId);
    }
}
