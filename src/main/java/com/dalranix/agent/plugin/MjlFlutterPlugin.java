/*
 * Connects one Flutter engine to native Android features over a single JSON-coded method channel.
 * onMethodCall sends each method name to a helper that reads the call's arguments, starts
 * activities or services, or talks to push, customer-service, location and audio APIs. Answers go
 * back either through the call's Result or later through sendMessage on the static channel. The
 * class also runs a draggable overlay window: openWindowManager builds a live player view or a
 * preview image, adds it to the shared WindowManager, and the inner touch listener moves it or, on
 * a tap, brings the app task forward. audioFocus keeps the last known focus state so repeated
 * focus requests can be skipped.
 */
package com.dalranix.agent.plugin;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Outline;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Rational;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.utils.ThreadUtil;
import com.google.gson.Gson;
import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hms.aaid.HmsInstanceId;
import com.dalranix.agent.dialogs.TipDialog;
import com.dalranix.agent.helper.MethodHelper;
import com.dalranix.agent.service.VideoService;
import com.dalranix.agent.ui.AgentStoreApp;
import com.dalranix.agent.ui.ScanCodeActivity;
import com.dalranix.agent.ui.WebViewActivity;
import com.dalranix.agent.utils.AppUtils;
import com.dalranix.agent.utils.OSSUploadUtils;
import com.dalranix.agent.utils.OSUtils;
import com.dalranix.agent.utils.SpUtil;
import com.dalranix.agent.vo.LiveRoomVo;
import com.dalranix.agent.vo.LiveUrl;
import com.dalranix.liveroom.PlayerState;
import com.dalranix.liveroom.WMLivePlayerView;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qiyukf.unicorn.api.lifecycle.SessionLifeCycleOptions;
import com.squareup.picasso.Picasso;
import com.taobao.accs.utl.ALog;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.JSONMethodCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Handles every call on the "dalranix_store_method" channel and listens for audio focus changes.
 * The channel and the window objects are static, so the most recently constructed instance owns
 * them.
 */
public class MjlFlutterPlugin implements MethodCallHandler, AudioManager.OnAudioFocusChangeListener {
    /**
     * Assigned in each constructor, so the latest plugin instance wins; until one exists,
     * sendMessage drops its messages.
     */
    private static MethodChannel methodChannel;

    private Activity mActivity;
    private TencentLocationManager mLocationManager;
    private AudioManager am;
    /**
     * Holds the return value of the last focus request or the last focus change, and is reset to 0
     * on abandon; requestFocusAudio compares it with AUDIOFOCUS_GAIN to decide whether to ask
     * again.
     */
    private int audioFocus;
    /**
     * Notification payload handed in at construction; it is kept until Dart reports FlutterStarted
     * and then delivered once.
     */
    private String initMessage;
    // 悬浮窗
    private final PlayerState playerState;
    /**
     * The view currently shown in the overlay, either the live player's view or a preview
     * ImageView; removeWindowManagerView sets it to null only when removeView succeeds.
     */
    public View mWMView;
    /**
     * Rebuilt on every openWindowManager call; the touch listener changes its x and y to move the
     * window.
     */
    public static WindowManager.LayoutParams layoutParams;
    /**
     * Fetched from the activity the first time it is needed and then reused by every instance.
     */
    public static WindowManager mWindowManager;
    public WMLivePlayerView wmLivePlayerView;
    /**
     * Fixed JSON settings string handed unchanged to each WMLivePlayerView created for the live
     * overlay.
     */
    public static String playerConfig = "{\n" +
            "    \"viewName\": \"LivePlayer\",\n" +
            "    \"activityType\": 1,\n" +
            "    \"cacheStrategy\": 2,\n" +
            "    \"renderRotation\": 0,\n" +
            "    \"renderMode\": 0,\n" +
            "    \"volum\": 100,\n" +
            "    \"identifier\": \"640af570-4c5e-11ed-940e-f7d35493114b\"\n" +
            "}";

    /**
     * Sets up the upload helper's event channel and context, then registers the method channel
     * with JSONMethodCodec. That codec means map arguments arrive as org.json objects and replies
     * are JSON-encoded.
     */
    public MjlFlutterPlugin(Activity activity, FlutterEngine flutterEngine, String message) {
        this.mActivity = activity;
        am = (AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        OSSUploadUtils.getInstance().initEventChannel(flutterEngine.getDartExecutor());
        OSSUploadUtils.getInstance().setContext(activity);
        methodChannel = new MethodChannel(flutterEngine.getDartExecutor(), "dalranix_store_method", JSONMethodCodec.INSTANCE);
        methodChannel.setMethodCallHandler(this);
        initMessage = message;
        mLocationManager = TencentLocationManager.getInstance(mActivity);
        // Player callback that turns a live overlay into a still one: it tears down the current
        // view and player, then reopens the window with an empty live URL, isLive false, and the
        // received state string used as the preview image URL.
        playerState = state -> {
            removeWindowManagerView();
            openWindowManager("", false, state);
        };
    }

    /**
     * Reads the registration id from the push client that matches the detected ROM, checked in
     * order MIUI, OPPO, vivo; any other ROM answers with an empty string. The reply is sent
     * synchronously.
     */
    private void getPushRegId(@NonNull Result result) {
        String pushId = "";
        if (OSUtils.isMiui()) {
            pushId = MiPushClient.getRegId(mActivity);
        } else if (OSUtils.isOppo()) {
            pushId = HeytapPushManager.getRegisterID();
        } else if (OSUtils.isVivo()) {
            pushId = PushClient.getInstance(mActivity).getRegId();
        }
        result.success(pushId);
    }

    /**
     * Copies the call's arguments into a LiveRoomVo. isAlone is unboxed into a primitive boolean,
     * so a missing or null argument throws NullPointerException.
     */
    private void openClassRoom(@NonNull MethodCall call) {
        String channelId = call.argument("channelId");
        String roomUserId = call.argument("roomUserId");
        boolean isAlone = call.argument("isAlone");
        String rtcType = call.argument("rtcType");
        String viewerId = call.argument("viewerId");
        String viewerName = call.argument("viewerName");
        String describe = call.argument("describe");
        String startTime = call.argument("startTime");
        String marqueeText = call.argument("marqueeText");
        LiveRoomVo vo = new LiveRoomVo();
        vo.setChannelId(channelId);
        vo.setRoomUserId(roomUserId);
        vo.setAlone(isAlone);
        vo.setRtcType(rtcType);
        vo.setViewerId(viewerId);
        vo.setViewerName(viewerName);
        vo.setDescribe(describe);
        vo.setStartTime(startTime);
        vo.setMarqueeText(marqueeText);
    }

    //打开视频悬浮窗
    private void openClassVideo(@NonNull MethodCall call, @NonNull Result result) {
        String userId = call.argument("userId");
        int seriesId = call.argument("seriesId");
        int courseId = call.argument("courseId");
        String url = call.argument("url");
        int currentTime = call.argument("currentTime");
        boolean horizontal = call.argument("isHorizontal");
        Log.d("videoUrl-->", url);
        if (AppUtils.isHasFloatPerm(mActivity)) {
            // Focus is given up here because playback moves to the service; the later focus change
            // will therefore not send pauseVideo to Dart for this stream.
            abandonFocusAudio();
            result.success("1");
            Intent intent = new Intent(mActivity, VideoService.class);
            intent.putExtra("userId", userId);
            intent.putExtra("seriesId", seriesId);
            intent.putExtra("courseId", courseId);
            intent.putExtra("url", url);
            intent.putExtra("currentTime", currentTime);
            intent.putExtra("isHorizontal", horizontal);
            // Stopping before starting makes a running service go through creation again, so it
            // receives the new extras instead of only another start command.
            mActivity.stopService(intent);
            mActivity.startService(intent);
        } else {
            result.success("0");
            TipDialog dialog = new TipDialog(mActivity);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitle("权限提示").setMessage("开启悬浮窗权限可窗口模式观看视频，是否前往设置？")
                    .setCancelName("暂不设置")
                    .setOkName("立即前往")
                    .setOkListener(view -> AppUtils.openSettings(mActivity))
                    .show();
        }
    }

    // 绑定用户
    private void pushBindAccount(String accountId) {
        // Binds the push account asynchronously; both callbacks only log, and the Dart caller gets
        // no reply or result for this call.
        Log.e("BIND_ACCOUNT", "pushBindAccount=" + accountId);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
// 绑定账号
        pushService.bindAccount(accountId, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("BIND_ACCOUNT", "account bind success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e("BIND_ACCOUNT", "account bind fail" + errorCode + "," + errorMessage);
            }
        });
    }

    /**
     * Returns without doing anything while the push service has no device id. Otherwise it asks to
     * unbind and clears the launcher badge right away, without waiting for the unbind callback.
     */
    private void pushUnBind() {
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        if (TextUtils.isEmpty(pushService.getDeviceId())) {
            return;
        }
// 解绑定
        pushService.unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("UNBIND_ACCOUNT", "account unbind success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e("UNBIND_ACCOUNT", "account unbind fail");
            }
        });
        // The badge count is set to 0 whether or not the asynchronous unbind later succeeds.
        AppUtils.setIconBadgeNum(mActivity, 0);
    }

    /**
     * Static entry point other native code uses to call a Dart handler named by channel. Flutter
     * requires invokeMethod on the platform thread, which is why the background token fetch posts
     * to the UI thread before calling it.
     */
    public static void sendMessage(String channel, Object message) {
        if (methodChannel != null) {
            methodChannel.invokeMethod(channel, message);
        }
    }

    /**
     * Builds a launch request for the release build of a mini program at a fixed page path and
     * hands it to the messaging SDK; nothing is returned to Dart.
     */
    private void startMini() {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(mActivity, "WX_APP_ID_PLACEHOLDER");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "MINI_PROGRAM_ID_PLACEHOLDER"; // 填小程序原始id
        req.path = "/pages/home/home";                  //拉起小程序页面的路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 打开正式版
        wxApi.sendReq(req);
    }

    /**
     * Fetches the push token on a background executor because getToken blocks. The result reaches
     * Dart as an "ImLoginHuaWei" message posted on the UI thread; any exception, including a
     * missing meta-data bundle, sends an empty string instead.
     */
    private void getHuaWeiToken() {
        ThreadUtil.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String token = "";
                try {
                    //从 manifest 的 meta-data 中读取 appId
                    String appId = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("com.huawei.hms.client.appid");
                    //去掉appid前面的"appid="
                    if (!TextUtils.isEmpty(appId)) {
                        // Strips the prefix, so a meta-data value of "appid=123" becomes "123"; an
                        // empty id falls back to the no-argument getToken below.
                        appId = appId.replace("appid=", "");
                    } else {
                        appId = "";
                    }
                    ALog.i("MPS:HuaWeiRegister", "onToken", "appId", appId);
                    if (TextUtils.isEmpty(appId)) {
                        token = HmsInstanceId.getInstance(mActivity).getToken();
                    } else {
                        token = HmsInstanceId.getInstance(mActivity).getToken(appId, "HCM");
                    }
                    final String finalToken = token;
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendMessage("ImLoginHuaWei", finalToken);
                        }
                    });
                } catch (Exception e) {
                    ALog.e("MPS:HuaWeiRegister", "getToken failed.", e);
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendMessage("ImLoginHuaWei", "");
                        }
                    });
                }
            }
        });
    }

    private int getAndroidVersion() {
        // 获取安卓系统版本号
        return Build.VERSION.SDK_INT;
    }

    /**
     * Opens the URL with whatever app handles ACTION_VIEW. ActivityNotFoundException is not caught
     * here, so a URL with no handler fails the call.
     */
    private void openViewIntent(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mActivity.startActivity(intent);
    }

    /**
     * Enters picture-in-picture with a 4:7 portrait aspect ratio; the SDK check makes it a no-op
     * below Android 8.0.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void openSystemPip() {
        // Android 版本不小于 8.0 系统才支持，其他版本不执行任何操作
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mActivity.enterPictureInPictureMode(new PictureInPictureParams.Builder().setAspectRatio(new Rational(4, 7)).build());
        }
    }

    /**
     * Sends the whole task to the background without finishing the activity, so the Flutter state
     * survives.
     */
    private void goHome() {
        mActivity.moveTaskToBack(true);
    }

    private void toESignH5(String url) {
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("web_url", url);
        mActivity.startActivity(intent);
    }

    /**
     * Request code 101 routes the scan result to the host activity's onActivityResult, not to this
     * plugin.
     */
    private void toScanCode() {
        Intent intent = new Intent(mActivity, ScanCodeActivity.class);
        mActivity.startActivityForResult(intent, MethodHelper.SCAN_CODE_REQUEST);
    }

    /**
     * Opens the customer-service screen, but only in the main process and after the SDK has been
     * initialised; otherwise it silently does nothing. faqGroupId, talkGroupId and talkStaffId
     * must be numeric when present, because Long.parseLong throws NumberFormatException on
     * anything else.
     */
    private void talkStart(@NonNull MethodCall call) {
        String sId = call.argument("talkSource");
        if (AppUtils.inMainProcess(mActivity)) {
            ConsultSource source = new ConsultSource(sId, "在线客服", "");
            if (Unicorn.isInit()) {
                String faqId = call.argument("faqGroupId");
                String groupId = call.argument("talkGroupId");
                source.forbidUseCleanTopStart = true;
                source.robotFirst = true;
                if (!TextUtils.isEmpty(faqId)) {
                    source.faqGroupId = Long.parseLong(faqId);
                }
                if (!TextUtils.isEmpty(groupId)) {
                    source.groupId = Long.parseLong(groupId);
                }
                if(call.hasArgument("talkStaffId") && call.argument("talkStaffId")!=null){
                    String staffIds = call.argument("talkStaffId");
                    if (!TextUtils.isEmpty(staffIds)) {
                        source.staffId = Long.parseLong(staffIds);
                    }
                }
                SessionLifeCycleOptions sessionLifeCycleOptions = new SessionLifeCycleOptions();
                sessionLifeCycleOptions.setCanCloseSession(true)
                        .setCanQuitQueue(true)
                        .setQuitQueuePrompt("");
                source.sessionLifeCycleOptions = sessionLifeCycleOptions;

                // talkType "0" or absent adds no card; "1" adds a product card with a send-product
                // button, "2" an order card with a send-order button, and any other number a card
                // with no action text.
                String type = call.argument("talkType");
                int talkType = 0;
                if (!TextUtils.isEmpty(type)) {
                    talkType = Integer.parseInt(type);
                }
                if (talkType != 0) {
                    ProductDetail.Builder builder = new ProductDetail.Builder();
                    String product = call.argument("cardTitle");
                    String cardImage = call.argument("cardImage");
                    String cardNote = call.argument("cardNote");
                    Log.d("talk--","cardTitle-->" + product + "--cardImage-->"+ cardImage + "--cardNote-->" + cardNote);
                    builder.setTitle(product)
                            .setNote(cardNote);
                    if (!TextUtils.isEmpty(cardImage)) {
                        builder.setPicture(cardImage);
                    }
                    if (talkType == 1) {
                        builder.setActionText("发送该商品");
                    } else if (talkType == 2) {
                        builder.setActionText("发送该订单");
                    }
                    source.productDetail = builder.setSendByUser(true)
                            .setAlwaysSend(false)
                            .setShow(1).build();
                }
                // The shared options object is changed and pushed with updateOptions before the
                // screen opens, so the caller's avatar applies to this session.
                String talkUserHead = call.argument("talkUserHead");
                YSFOptions options = AgentStoreApp.getQyOptions(mActivity);
                options.uiCustomization.rightAvatar = talkUserHead;
                Unicorn.updateOptions(options);
                Unicorn.openServiceActivity(mActivity, "在线客服", source);
            }
        }
    }

    /**
     * Sets the service user's identity from "userId" and "userData"; it does nothing before SDK
     * initialisation, and it gives no reply.
     */
    private void talkLogin(@NonNull MethodCall call) {
        if (Unicorn.isInit()) {
            // 构造身份信息
            YSFUserInfo userInfo = new YSFUserInfo();
            String userId = call.argument("userId");
            String data = call.argument("userData");
            userInfo.userId = userId;
            userInfo.data = data;
            Log.d("TALK_LOGIN", data);
            Unicorn.setUserInfo(userInfo);
        }
    }

    /**
     * Resetting to 0 makes the next requestFocusAudio ask the system again instead of trusting a
     * stale value.
     */
    private void abandonFocusAudio() {
        audioFocus = 0;
        if (am != null) {
            am.abandonAudioFocus(this);
        }
    }

    /**
     * AUDIOFOCUS_REQUEST_GRANTED and AUDIOFOCUS_GAIN share the value 1, so after a granted request
     * later calls are skipped until a focus change or an abandon changes the stored state.
     */
    private void requestFocusAudio() {
        if (audioFocus != AudioManager.AUDIOFOCUS_GAIN) {
            if (am != null) {
                audioFocus = am.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);
            }
        }
    }

    /**
     * Only permanent or transient loss pauses Dart playback; ducking (-3) is stored but sends no
     * message. Storing any loss value lets the next requestFocusAudio ask again.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        audioFocus = focusChange;
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            // 失去焦点时暂停视频
            sendMessage("pauseVideo", "");
        }
    }

    /**
     * Adds a 350x480 px overlay holding either a live player or a preview image. A null liveUrl
     * aborts, but an empty one is accepted because playerState reopens the window that way.
     * NOT_FOCUSABLE and NOT_TOUCH_MODAL let keys and touches outside the window reach the app
     * underneath.
     */
    public void openWindowManager(String liveUrl, boolean isLive, String previewUrl) {
        if (liveUrl == null) {
            return;
        }
        createWMView(liveUrl, isLive, previewUrl);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = 350;
        layoutParams.height = 480;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With END gravity, layoutParams.x counts from the right edge of the screen, which is why
        // the drag listener subtracts horizontal movement.
        layoutParams.gravity = Gravity.END;
        layoutParams.format = PixelFormat.RGBA_8888;
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        }
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mWMView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // For a 350x480 view the margin is min(350,480)/10 = 35, so the clip is a 20
                // px-radius rectangle inset 35 px on the left, top and right, with no inset at the
                // bottom.
                int margin = Math.min(view.getWidth(), view.getHeight()) / 10;
                outline.setRoundRect(margin, margin, view.getWidth()-margin, view.getHeight(), 20);
            }
        });
        mWMView.setClipToOutline(true);
        mWMView.setOnTouchListener(new Floatingontouchlistener());
        mWindowManager.addView(mWMView, layoutParams);
    }

    /**
     * Builds the view that openWindowManager will add. The live branch first disposes the previous
     * player and removes an already-attached view so the window manager does not keep two overlays;
     * the image branch loads previewUrl scaled to 350x480 to match the window.
     */
    private void createWMView(String liveUrl, boolean isLive, String previewUrl) {
        if (isLive) {
            if (wmLivePlayerView != null) {
                wmLivePlayerView.dispose();
            }
            wmLivePlayerView = new WMLivePlayerView(mActivity, playerState, playerConfig, liveUrl, previewUrl);
            if (mWMView != null) {
                mWindowManager.removeView(mWMView);
            }
            mWMView = wmLivePlayerView.getView();
        } else {
            ImageView imageView = new ImageView(mActivity);
            Picasso.with(mActivity).load(previewUrl).resize(350, 480).into(imageView);
            mWMView = imageView;
        }
    }

    /**
     * Exceptions from removeView, such as a view that is not attached, are swallowed and leave
     * mWMView set. The player is disposed even then, but its reference is kept.
     */
    public void removeWindowManagerView() {
        if (mWMView != null) {
            try {
                mWindowManager.removeView(mWMView);
                mWMView = null;
            } catch (Exception ignore) {

            }
        }
        if (wmLivePlayerView != null) {
            wmLivePlayerView.dispose();
        }
    }

    /**
     * The package's launch intent with NEW_TASK brings the existing task back to the front; when
     * the overlay is tapped, this returns the user to the app.
     */
    private void bring2Front() {
        Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage(mActivity.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("app", "Unable to launch recent winew", e);
        }
    }

    private String getFileType(String url) {
        String type = null;
        if (url.contains(".")) {
            Log.d("getFileType", url);
            String last = url.substring(url.lastIndexOf(".") + 1).toLowerCase();
            if (last.contains("pdf")) {
                type = "application/pdf";
            } else if (last.equals("doc") || last.equals("docx")) {
                type = "application/msword";
            } else if (last.contains("jpg") || last.contains("jpeg") || last.contains("gif") || last.contains("png")) {
                type = "image/*";
            } else if (last.contains("mp4") || last.contains("mov") || last.contains("flv") || last.contains("rmvb")) {
                type = "video/*";
            } else if (last.contains("txt")) {
                type = "text/plain";
            } else if (last.contains("html")) {
                type = "text/html";
            }
        }
        Log.d("FileType", "type-->" + type);
        return type;
    }

    /**
     * Asks for one fresh fix with callbacks on the main looper, then answers with a JSON string of
     * city, cityCode, name, latitude and longitude. Any exception while building it answers null
     * instead.
     */
    public void getLocation(@NonNull Result result) {
        TencentLocationRequest request = TencentLocationRequest.create();
        mLocationManager.requestSingleFreshLocation(request, new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation location, int error, String reason) {
                try {
                    Map<String, Object> map = new HashMap<>();
                    map.put("city", location.getCity());
                    map.put("cityCode", location.getCityCode());
                    map.put("name", location.getName());
                    map.put("latitude", location.getLatitude());
                    map.put("longitude", location.getLongitude());
                    String text = JSON.toJSONString(map);
                    result.success(text);
                } catch (Exception e) {
                    result.success(null);
                }
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {

            }
        }, Looper.getMainLooper());
    }

    /**
     * Dispatches on the method name. Only getPushRegId, systemVersion, checkRom, openPip,
     * removePip and getLocation answer through result, and unknown names get notImplemented. The
     * other branches finish without calling result, and some of them report back later through
     * sendMessage.
     */
    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {
        switch (call.method) {
            case "getPushRegId":
                getPushRegId(result);
                break;
            case "systemVersion":
                result.success(getAndroidVersion());
                break;
            case "checkRom":
                result.success(OSUtils.check());
                break;
            case "openPip":
                openClassVideo(call, result);
                break;
            case "bindAccount":
                String accountId = call.argument("accountId");
                pushBindAccount(accountId);
                break;
            case "getHuaWeiPushToken":
                getHuaWeiToken();
                break;
            case "close_other_audio":
                requestFocusAudio();
                break;
            case "openThreeApp":
                String path = call.argument("path");
                openViewIntent(path);
                break;
            case "openSystemPip":
                openSystemPip();
                break;
            case "unbindAccount":
                pushUnBind();
                break;
            case "startMiniProgram":
                startMini();
                break;
            case "abandon_focus_audio":
                abandonFocusAudio();
                break;
            case "cancel_break_point_upload":
                OSSUploadUtils.getInstance().cancel();
                break;
            case "LogPrint":
                String message = call.argument("message");
                Log.i("MJLPrint", message);
                break;
            case "toScanCode":
                toScanCode();
                break;
            case "TalkStart":
                talkStart(call);
                break;
            case "TalkLogin":
                talkLogin(call);
                break;
            case "TalkFinish":
                if (Unicorn.isInit()) {
                    Unicorn.logout();
                }
                break;
            // Sends the held notification payload once, after Dart says it is ready to receive it;
            // clearing it stops a second start from sending it again.
            case "FlutterStarted":
                if (!TextUtils.isEmpty(initMessage)) {
                    sendMessage("notificationClicked", initMessage);
                    initMessage = null;
                }
                break;
            case "goHome":
                goHome();
                break;
            case "break_point_upload":
                // Under JSONMethodCodec a map argument arrives as a JSONObject, so it is passed
                // straight to the uploader.
                JSONObject json = (JSONObject) call.arguments;
                OSSUploadUtils.getInstance().breakPointUploadAsync(json);
                break;
            case "removePip":
                Intent intent = new Intent(mActivity, VideoService.class);
                mActivity.stopService(intent);
                result.success("1");
                break;
            case "toESignH5":
                String url = call.argument("url");
                toESignH5(url);
                break;
            // The first call stores consent and runs the SDK initialisation that was deferred
            // until privacy agreement; later calls find the flag set and do nothing.
            case "initAllSdk":
                boolean isAgree = SpUtil.getBoolean(SpUtil.SIGN_AGREEMENT, false);
                if (!isAgree) {
                    SpUtil.putBoolean(SpUtil.SIGN_AGREEMENT, true);
                    ((AgentStoreApp) AgentStoreApp.appContext).initAfterAgreePrivacy();
                }
                break;
            case "openWindowManager":
                // The arguments are expected as a JSON string, not a map, and are parsed with Gson
                // into LiveUrl; a null live URL makes openWindowManager return without showing
                // anything.
                String arguments = (String) call.arguments;
                LiveUrl liveUrl = new Gson().fromJson(arguments, LiveUrl.class);
                openWindowManager(liveUrl.getLiveUrl(), true, liveUrl.getPreviewUrl());
                break;
            case "closeWindowManager":
                removeWindowManagerView();
                break;
            case "getLocation":
                getLocation(result);
                break;
            default:
                result.notImplemented();
        }
    }

    /**
     * Drags the overlay and treats a near-stationary press as a tap. x and y hold the last pointer
     * position during a drag, while xx and yy keep the press-down position for the tap test.
     */
    public class Floatingontouchlistener implements View.OnTouchListener {
        private int x;
        private int y;
        private int xx;
        private int yy;
        private boolean isClick = true;

        private Floatingontouchlistener() {
        }

        /**
         * Returning false leaves the event unconsumed, so the view's own touch handling still
         * runs.
         */
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    isClick = true;
                    x = (int) event.getRawX();
                    y = (int) event.getRawY();
                    xx = (int) event.getRawX();
                    yy = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:

                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();
                    int movedX = nowX - x;
                    int movedY = nowY - y;
                    x = nowX;
                    y = nowY;
                    // Moving the finger 10 px right gives movedX 10 and lowers x by 10, which
                    // moves the END-anchored window right; y grows with downward movement as
                    // normal.
                    layoutParams.x = layoutParams.x - movedX;
                    layoutParams.y = layoutParams.y + movedY;
                    mWindowManager.updateViewLayout(mWMView, layoutParams);
                    break;
                case MotionEvent.ACTION_UP:
                    int nowXX = (int) event.getRawX();
                    int nowYY = (int) event.getRawY();
                    int movedXX = nowXX - xx;
                    int movedYY = nowYY - yy;
                    // A press counts as a tap when the finger ends within 3 px of where it went
                    // down on both axes, for example down at (100,200) and up at (102,197).
                    if (movedXX <= 3 && movedXX >= -3 && movedYY <= 3 && movedYY >= -3) {
                        isClick = true;
                    } else {
                        isClick = false;
                    }
                    if (isClick) {
                        bring2Front();
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    }
}
