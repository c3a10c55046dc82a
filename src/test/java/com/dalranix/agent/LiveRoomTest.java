/*
 * Tests the live-room features under Robolectric through Host: the floating player that
 * openWindowManager adds to the window manager, the player and video views with their JSON
 * configs, the camera that "dalranix-live-room" creates and then serves on its own channel, and
 * the beauty commands that edit XmagicPanelDataManager's selection. Camera tests must create
 * platform view 1 before they create the camera, because startCamera looks the view up by that id.
 * pusher() uses reflection to reach the camera's live pusher through the DartExecutor's handler
 * map.
 */
package com.dalranix.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;

import com.dalranix.liveroom.WMLivePlayerView;
import com.dalranix.liveroom.WMLiveVideoView;
import com.dalranix.liveroom.beautysdk.ui.panel.XmagicPanelDataManager;
import com.dalranix.liveroom.livehelper.LiveRoomHelper;
import com.dalranix.liveroom.plugin.LiveCameraPlugin;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.xmagic.XmagicProperty;

import io.flutter.plugin.common.MethodChannel;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    /**
     * CAM is the channel that the camera created with identifier "c1" answers on.
     */
    private static final String CH = "dalranix_store_method", CAM = "dalranix-live-camera-c1";
    private Host host;

    @Before
    public void setUp() throws Exception {
        // Overlay permission is granted so that openWindowManager can add its view to the window
        // manager.
        ShadowSettings.setCanDrawOverlays(true);
        host = new Host();
        host.launch(new Intent(Intent.ACTION_MAIN));
    }

    private void openLive(String url) throws Exception {
        // The arguments are sent as a JSON string rather than as an object.
        host.call(CH, "openWindowManager", new JSONObject().put("liveUrl", url).put("previewUrl", "https://example.com/p.png").toString());
    }

    @Test
    public void openWindowManagerPlaysInOverlayAndCloseRemovesIt() throws Exception {
        // The overlay count is taken first, so the test checks only the change caused by opening
        // and closing.
        int before = host.overlays().size();
        openLive("rtmp://live.example.com/app/s1");
        assertEquals(before + 1, host.overlays().size());
        assertTrue(host.overlays().get(host.overlays().size() - 1) instanceof TXCloudVideoView);
        host.call(CH, "closeWindowManager", null);
        assertEquals(before, host.overlays().size());
    }

    @Test
    public void playerErrorTurnsOverlayIntoPreviewButRejectedUrlIsNeverPlayed() throws Exception {
        openLive("rtmp:///no-host");   // passes checkPlayURL, the player cannot open it
        // After the player error the top overlay is no longer the video view, meaning the preview
        // has replaced it.
        assertTrue(!(host.overlays().get(host.overlays().size() - 1) instanceof TXCloudVideoView));
        host.call(CH, "closeWindowManager", null);
        openLive("/sdcard/live.flv");  // checkPlayURL gives -1 under type 1: no play, no error
        assertTrue(host.overlays().get(host.overlays().size() - 1) instanceof TXCloudVideoView);
    }

    @Test
    public void playerViewsApplyConfigAndReportToDart() throws Exception {
        WMLivePlayerView live = new WMLivePlayerView(host.main(), s -> { }, "{\"activityType\":1,\"cacheStrategy\":2}", "rtmp://live.example.com/app/s1", "p");
        // With cacheStrategy 2 the player's cacheMax is expected to be 5.
        assertEquals(5f, ((V2TXLivePlayerImpl) ReflectionHelpers.getField(live, "mLivePlayer")).cacheMax, 0f);
        WMLiveVideoView first = new WMLiveVideoView(host.main(), "{\"data\":\"https://example.com/v.mp4\"}");
        WMLiveVideoView second = new WMLiveVideoView(host.main(), "{}");
        // Each video view builds its own view, even when the config has no data.
        assertNotSame(first.getView(), second.getView());
        // A channel on the engine's DartExecutor named "vod" makes the view's messages show up in
        // toDart as "vod ...".
        first.mChannel = new MethodChannel(host.main().getFlutterEngine().getDartExecutor(), "vod");
        LiveRoomHelper.onAudioPlayStatusUpdate(first.mChannel, 1, "ok");
        // The messages are posted to the main looper, so it is settled before toDart is checked.
        host.settle();
        assertTrue(host.toDart.stream().anyMatch(m -> m.startsWith("vod {\"method\":\"onEvent\"")));
        assertTrue(host.toDart.stream().anyMatch(m -> m.startsWith("vod {\"method\":\"onAudioStatusUpdate\"")));
    }

    /** The pusher of camera c1, through the plugin that answers on its channel. */
    private V2TXLivePusherImpl pusher() throws Exception {
        // The handler map is keyed by channel name; the handler for CAM keeps its LiveCameraPlugin
        // in a field, which is found by type and whose mLivePusher is read. Returns null if no
        // field holds the plugin.
        Object handler = ((Map<?, ?>) ReflectionHelpers.getField(host.main().getFlutterEngine().getDartExecutor(), "handlers")).get(CAM);
        for (Field f : handler.getClass().getDeclaredFields()) {
            f.setAccessible(true);
            if (f.get(handler) instanceof LiveCameraPlugin) return ReflectionHelpers.getField(f.get(handler), "mLivePusher");
        }
        return null;
    }

    private String cam(String method, Object args) throws Exception {
        return host.call(CAM, method, args);
    }

    private void createCamera(boolean basic) throws Exception {
        // Asks the factory for platform view 1, the id used later by startCamera; the reply echoes
        // that id.
        assertEquals("[1]", host.call("flutter/platform_views", "create",
                new JSONObject().put("id", 1).put("viewType", "dalranix-live-render-view")));
        // volum 60 reappears later as the value of onMicrophoneVolumeUpdate.
        assertEquals("[0]", host.call("dalranix-live-room", "createCamera",
                "{\"identifier\":\"c1\",\"isBasic\":" + basic + ",\"volum\":60,\"beautyParams\":{\"beautyLevel\":5}}"));
    }

    @Test
    public void cameraPushFlow() throws Exception {
        createCamera(true);
        assertEquals("[-1]", cam("startPush", "{\"data\":\"rtmp://push.example.com/live/s1\"}")); // no camera yet
        assertEquals("[0]", cam("startCamera", "{\"viewId\":1}"));
        // An http URL is rejected with -1 even after the camera has started.
        assertEquals("[-1]", cam("startPush", "{\"data\":\"http://push.example.com/live/s1\"}"));
        assertEquals("[0]", cam("startPush", "{\"data\":\"rtmp://push.example.com/live/s1###k\"}"));
        // The pusher receives the URL with the "###" suffix removed.
        assertEquals("rtmp://push.example.com/live/s1", pusher().url);
        assertTrue(host.toDart.contains(CAM + " {\"method\":\"onPushStatusUpdate\",\"args\":{\"msg\":\"connected\",\"status\":2}}"));
        assertTrue(host.toDart.contains(CAM + " {\"method\":\"onMicrophoneVolumeUpdate\",\"args\":60}"));
        assertEquals("[0]", cam("switchCamera", null));
        // switchPushScene never answers, so the reply stays "(no reply)".
        assertEquals("(no reply)", cam("switchPushScene", "{\"data\":3}"));
        assertEquals("[0]", cam("switchMirror", null));
        // A 1x1 PNG is written to a temporary file so that updateBeauty has a real filter image to
        // load, which then appears under "filter" in the beauty manager.
        File png = File.createTempFile("filter", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals("(no reply)", cam("updateBeauty", new JSONObject().put("beautyLevel", 7).put("filterBmpName", png.getPath()).toString()));
        assertNotNull(pusher().getBeautyManager().values.get("filter"));
        cam("switchEarMonitor", null);
        // Each switchEarMonitor call flips ear monitoring: on after the first call, off after the
        // second.
        assertTrue(pusher().getAudioEffectManager().earMonitor);
        cam("switchEarMonitor", null);
        assertFalse(pusher().getAudioEffectManager().earMonitor);
        assertEquals("[0]", cam("pausePush", null));
        assertEquals("[0]", cam("resumePush", null));
        assertEquals("[0]", cam("stopPush", null));
        // Stopping reports status 0 with the message "stopped".
        assertTrue(host.toDart.contains(CAM + " {\"method\":\"onPushStatusUpdate\",\"args\":{\"msg\":\"stopped\",\"status\":0}}"));
    }

    @Test
    public void effectCommandsSelectAndSetBeautyItems() throws Exception {
        createCamera(false);
        assertEquals("(no reply)", cam("updateBeauty", "{\"beautyLevel\":7}")); // no beauty manager here
        // The item is chosen by category and effect key; updateBeautyPro then sets it to 80, which
        // moves it to the end of the selection.
        cam("setCurBeautyPro", "{\"category\":\"BEAUTY\",\"effKey\":\"beauty.whiten\"}");
        cam("updateBeautyPro", "{\"currentDisplayValue\":80}");
        List<XmagicProperty<?>> selected = XmagicPanelDataManager.getInstance().getSelectedBeautyList();
        XmagicProperty<?> last = selected.get(selected.size() - 1);
        assertEquals("beauty.whiten", last.effKey);
        assertEquals(80f, ((XmagicProperty.XmagicPropertyValues) last.effValue).currentDisplayValue, 0f);
        cam("resetBeauty", null);
        // resetBeauty sets the same item back to its default of 30, so the reference taken earlier
        // shows the new value.
        assertEquals(30f, ((XmagicProperty.XmagicPropertyValues) last.effValue).currentDisplayValue, 0f);
    }
}
