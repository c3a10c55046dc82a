/*
 * Tests the picture-in-picture float window, driven through the Flutter method channel of a
 * Robolectric-launched Host. Each test sets the overlay permission with ShadowSettings and calls
 * openPip with the extras() payload. It then checks the channel reply, the FloatVideoView overlays
 * counted by floatWindows() and the messages to Dart counted by sent(). The tests cover opening,
 * logging and closing a window, a player error followed by a retry, and a refused permission.
 */
package com.dalranix.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import com.dalranix.agent.dialogs.TipDialog;
import com.dalranix.agent.player.widget.VideoPlayerView;
import com.dalranix.agent.widget.FloatVideoView;

@RunWith(RobolectricTestRunner.class)
public class PipTest {
    private static final String CH = "dalranix_store_method";
    private Host host;

    @Before
    public void setUp() throws Exception {
        // A fresh Host per test keeps each test's overlays, services and toDart messages apart.
        host = new Host();
        host.launch(new Intent(Intent.ACTION_MAIN));
    }

    private JSONObject extras() throws Exception {
        // The currentTime of 5 is where the first logged sample starts, which the "5.0000" check
        // relies on.
        return new JSONObject().put("userId", "u1").put("seriesId", 2).put("courseId", 3)
                .put("url", "https://example.com/v.mp4").put("currentTime", 5).put("isHorizontal", true);
    }

    private long floatWindows() {
        return host.overlays().stream().filter(v -> v instanceof FloatVideoView).count();
    }

    private long sent(String method) {
        // Counts every message whose JSON holds "method":"<name>", whatever its other fields.
        return host.toDart.stream().filter(m -> m.contains("\"method\":\"" + method + "\"")).count();
    }

    @Test
    public void openPipPlaysAndReportsThenRemovePipClosesWindow() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        // The reply "[\"1\"]" means the window opened; the refused case expects "[\"0\"]".
        assertEquals("[\"1\"]", host.call(CH, "openPip", extras()));
        assertEquals(1, floatWindows());
        host.waitSeconds(11);
        // ten position samples, starting at the 5 s the player was prepared at, go out as one log
        assertEquals(host.toDart.toString(), 1, sent("videoLogUpload"));
        assertTrue(host.toDart.toString(), host.toDart.toString().contains("5.0000"));
        // Closing sends a second videoLogUpload and a single uploadVideoProgress, and leaves no
        // window or service behind.
        assertEquals("[\"1\"]", host.call(CH, "removePip", null));
        assertEquals(2, sent("videoLogUpload"));
        assertEquals(1, sent("uploadVideoProgress"));
        assertEquals(0, floatWindows());
        assertTrue(host.services.isEmpty());
    }

    @Test
    public void retryAfterPlayerErrorPlaysAgain() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        host.call(CH, "openPip", extras());
        // The newest overlay is taken as the window this openPip created.
        FloatVideoView window = (FloatVideoView) host.overlays().get(host.overlays().size() - 1);
        VideoPlayerView player = null;
        // Walks the window's children in order until the first VideoPlayerView.
        for (int i = 0; player == null; i++) {
            if (window.getChildAt(i) instanceof VideoPlayerView) player = (VideoPlayerView) window.getChildAt(i);
        }
        // The error moves the player state to 5; after reTry, and only once host.settle() has run,
        // it is 3.
        player.showErrorTipView(4001, "network");
        assertEquals(5, player.getPlayerState());
        player.reTry();
        host.settle();
        assertEquals(3, player.getPlayerState());
    }

    @Test
    public void openPipWithoutOverlayPermissionStartsNothing() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        assertEquals("[\"0\"]", host.call(CH, "openPip", extras()));
        assertTrue(host.services.isEmpty());
        assertEquals(0, floatWindows());
        // A refusal shows a TipDialog instead of a window.
        assertTrue(ShadowDialog.getLatestDialog() instanceof TipDialog);
    }
}
