/*
 * Drives the app under Robolectric the way the Dart side would: each test launches MainActivity
 * through Host, sends method calls on the store channel, and checks either the reply envelope (a
 * JSON array holding one value) or the messages Host recorded in toDart. Some tests set the system
 * properties "location" and "scan.text" to supply a location fix or scanned text, and these are
 * cleared after every test so they cannot carry over.
 */
package com.dalranix.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.AudioManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalranix.agent.ui.WebViewActivity;
import com.dalranix.agent.utils.AppUtils;
import com.qiyukf.unicorn.api.SessionActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static final String STORE = "dalranix_store_method";
    private Host host;

    @Before
    public void launch() throws Exception {
        // Each test gets a new Host and a new MainActivity, so toDart and the activity list start
        // empty apart from MainActivity.
        host = new Host().launch(new Intent(Intent.ACTION_MAIN));
    }

    @After
    public void clearSettings() {
        System.clearProperty("location");
        System.clearProperty("scan.text");
    }

    @Test
    public void startAnswersVersionAndRomBehindRefusedLicence() throws Exception {
        // Replies come wrapped in a one-element JSON array, so the version 35 arrives as "[35]".
        assertEquals("[35]", host.call(STORE, "systemVersion", null));
        assertEquals("[\"robolectric\"]", host.call(STORE, "checkRom", null));
        // checkRom answers "robolectric" until the MIUI version property is set, and "MIUI" after
        // that.
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V12");
        assertEquals("[\"MIUI\"]", host.call(STORE, "checkRom", null));
        // After start-up there is no "xmagic" folder under the files directory, and the app does
        // not report itself as in the background.
        assertFalse(new File(host.main().getFilesDir(), "xmagic").exists());
        assertFalse(AppUtils.isBackground(host.main()));
    }

    @Test
    public void tappedNoticeReachesDartOnceFlutterStarted() throws Exception {
        host.openNotice("order", new JSONObject().put("orderId", "42"));
        // The notice is opened before Dart has said it started, so nothing may be sent yet.
        assertTrue(host.toDart.isEmpty());
        host.call(STORE, "FlutterStarted", null);
        // FlutterStarted is sent twice, but exactly one notificationClicked message must arrive,
        // with the notice's ext JSON passed as a string.
        host.call(STORE, "FlutterStarted", null);
        assertEquals("[dalranix_store_method {\"method\":\"notificationClicked\",\"args\":\"{\\\"orderId\\\":\\\"42\\\"}\"}]",
                host.toDart.toString());
    }

    @Test
    public void sdksStartOnlyAfterPrivacyAgreement() throws Exception {
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V12");
        JSONObject talk = new JSONObject().put("talkSource", "home").put("talkGroupId", "7");
        host.call(STORE, "TalkStart", talk);
        // Before initAllSdk, TalkStart opens nothing (only MainActivity exists) and the push id is
        // empty.
        assertEquals(1, host.activities.size());
        assertEquals("[\"\"]", host.call(STORE, "getPushRegId", null));
        host.call(STORE, "initAllSdk", null);
        // After initAllSdk the push id is 32 lowercase hex characters.
        assertTrue(host.call(STORE, "getPushRegId", null).matches("\\[\"[0-9a-f]{32}\"]"));
        host.call(STORE, "TalkLogin", new JSONObject().put("userId", "u1").put("userData", "[]"));
        host.call(STORE, "TalkStart", talk);
        SessionActivity session = (SessionActivity) host.activities.get(host.activities.size() - 1);
        TextView text = (TextView) ((ViewGroup) session.findViewById(android.R.id.content)).getChildAt(0);
        // The session screen's first content view shows "talkSource / userId".
        assertEquals("home / u1", text.getText().toString());
    }

    @Test
    public void pushTokenAndLocationComeBack() throws Exception {
        host.call(STORE, "getHuaWeiPushToken", null);
        // The token is delivered asynchronously, so one second is let pass before toDart is read.
        host.waitSeconds(1);
        assertTrue(host.toDart.get(0).matches(".*\"ImLoginHuaWei\",\"args\":\"[0-9a-f]{32}\".*"));
        assertEquals("[null]", host.call(STORE, "getLocation", null));
        System.setProperty("location", "{\"city\":\"Hangzhou\",\"cityCode\":\"0571\",\"name\":\"West Lake\","
                + "\"latitude\":30.25,\"longitude\":120.15}");
        // The reply's single element is itself a JSON object string, so it is parsed a second
        // time.
        JSONObject fix = new JSONObject(new org.json.JSONArray(host.call(STORE, "getLocation", null)).getString(0));
        assertEquals("Hangzhou", fix.getString("city"));
        assertEquals(120.15, fix.getDouble("longitude"), 0);
    }

    @Test
    public void losingAudioFocusPausesVideo() throws Exception {
        host.call(STORE, "close_other_audio", null);
        // close_other_audio requests audio focus; its listener is taken from the last focus
        // request so that focus changes can be faked.
        AudioManager.OnAudioFocusChangeListener listener = shadowOf((AudioManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.AUDIO_SERVICE)).getLastAudioFocusRequest().listener;
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        // A transient loss where ducking is allowed sends nothing; only a full loss sends
        // pauseVideo with empty args.
        assertTrue(host.toDart.isEmpty());
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertEquals("[dalranix_store_method {\"method\":\"pauseVideo\",\"args\":\"\"}]", host.toDart.toString());
    }

    @Test
    public void scannedCodeReachesDart() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        System.setProperty("scan.text", "https://example.com/p/1");
        host.call(STORE, "toScanCode", null);
        host.waitSeconds(1);
        // org.json escapes slashes as "\/", so the expected message spells the URL that way.
        assertEquals("[dalranix_store_method {\"method\":\"scanResult\",\"args\":\"https:\\/\\/example.com\\/p\\/1\"}]",
                host.toDart.toString());
    }

    @Test
    public void eSignOpensWebPageForItsUrl() throws Exception {
        host.call(STORE, "toESignH5", new JSONObject().put("url", "https://example.com/sign"));
        host.call(STORE, "toESignH5", new JSONObject().put("url", ""));
        int n = host.activities.size();
        assertEquals("https://example.com/sign", lastUrl(n - 2));
        // The page opened for an empty URL never loads anything.
        assertNull(lastUrl(n - 1));
    }

    /**
     * Returns the URL last loaded by the WebView of the activity at the given index in Host's
     * list.
     */
    private String lastUrl(int index) {
        WebViewActivity page = (WebViewActivity) host.activities.get(index);
        return shadowOf((WebView) page.findViewById(R.id.public_webview)).getLastLoadedUrl();
    }
}
