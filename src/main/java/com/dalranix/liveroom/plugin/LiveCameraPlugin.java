/*
 * Drives one camera live-push session for a Flutter view. It takes commands over a per-instance
 * method channel and turns each one into calls on a live pusher SDK object. The JSON config given
 * at construction supplies the first video, audio, camera and beauty settings, and it is updated
 * as camera, resolution or audio quality change. The pusher is created lazily by startCamera, and
 * most other commands return -1 or do nothing until it exists. In basic mode the pusher's own
 * beauty manager is handed to BeautyMgr; otherwise each video texture goes through XMagicImpl in
 * the observer's frame callback, and pusher events go back to Dart through LiveRoomHelper on the
 * same channel.
 */
package com.dalranix.liveroom.plugin;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.dalranix.liveroom.beauty.BeautyMgr;
import com.dalranix.liveroom.beauty.BeautyParams;
import com.dalranix.liveroom.beautymodel.XmagicModel;
import com.dalranix.liveroom.beautymodel.XmagicModels;
import com.dalranix.liveroom.beautysdk.XMagicImpl;
import com.dalranix.liveroom.beautysdk.ui.panel.XmagicPanelDataManager;
import com.dalranix.liveroom.livehelper.IntegerData;
import com.dalranix.liveroom.livehelper.LiveCameraConfig;
import com.dalranix.liveroom.livehelper.LiveRoomHelper;
import com.dalranix.liveroom.livehelper.StringData;
import com.dalranix.liveroom.livehelper.ViewId;
import com.dalranix.liveroom.view.V2LiveRenderViewFactory;
import com.tencent.live2.V2TXLiveCode;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.xmagic.XmagicProperty;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.List;

/**
 * Serves as both the channel's command handler and the XMagicImpl callback target, so one instance
 * owns the pusher, the beauty engine and the channel for a single camera view.
 */
public class LiveCameraPlugin implements MethodChannel.MethodCallHandler, XMagicImpl.XmagicImplCallback {
    private static final String TAG = "LiveCameraPlugin";

    /**
     * Parsed once from the constructor JSON and then kept current: switchCamera, switchPushScene,
     * setAudioQuality and switchEarMonitorEnable write back into it, and later toggles read their
     * current state from it.
     */
    private final LiveCameraConfig mLiveCameraConfig;
    private Context mContext;
    private BinaryMessenger mMessenger;
    private V2TXLivePusher mLivePusher;
    private V2LiveRenderViewFactory mTXRenderViewFactory;
    private BeautyMgr mBeautyMgr;
    /**
     * Starts false so the first resume() goes through; pause() clears it again, which lets the
     * phone-idle callback and resumePush resume only once per pause.
     */
    private boolean mIsResume = false;
    /**
     * Starts as Enable to match setEncoderMirror(true) in startCamera; switchMirror flips this
     * field and the encoder mirror together.
     */
    private V2TXLiveDef.V2TXLiveMirrorType mirrorType = V2TXLiveDef.V2TXLiveMirrorType.V2TXLiveMirrorTypeEnable;
    private final MethodChannel mChannel;

    /**
     * True when only the pusher's built-in beauty manager is used instead of XMagic.
     */
    public boolean isBasic;
    /**
     * Only created when not in basic mode; every use outside the constructor checks isBasic or
     * null first, or both.
     */
    private XMagicImpl mXmagicApi;
    private RelativeLayout panelLayout;
    private XmagicProperty xmagicProperty;
    /**
     * Both lists come from XmagicPanelDataManager in the constructor; setCurBeautyPro searches
     * them for the property to edit, and resetBeauty and updateProperties pass them back to the
     * manager.
     */
    private List<XmagicProperty<?>> beautyProperties;
    private List<XmagicProperty<?>> lutProperties;
    /**
     * Filled by initProperties and read by updateProperties, so the Dart side must send
     * initProperties first or updateProperties does nothing.
     */
    private XmagicModels models;

    /**
     * The channel is registered before the beauty setup, so commands can arrive even if the XMagic
     * setup fails; the render view factory is stored last and is only read later, in startCamera.
     */
    public LiveCameraPlugin(Context context, BinaryMessenger messenger, String args, V2LiveRenderViewFactory factory) {
        mContext = context;
        mMessenger = messenger;
        mLiveCameraConfig = new Gson().fromJson(args, LiveCameraConfig.class);

        // Each instance gets a channel name suffixed with the config identifier, so several camera
        // views can run at once without their commands mixing.
        mChannel = new MethodChannel(mMessenger, "dalranix-live-camera-" + mLiveCameraConfig.getIdentifier());
        mChannel.setMethodCallHandler(this);

        isBasic = mLiveCameraConfig.isBasic();
        try {
            // XMagic setup order matters: panelLayout and the default property must exist before
            // initXMagic builds XMagicImpl with that layout, and the panel data is read after
            // that.
            if (!isBasic) {
                panelLayout = new RelativeLayout(mContext);
                xmagicProperty = new XmagicProperty<>(XmagicProperty.Category.BEAUTY,
                        null, null,
                        "beauty.lutFoundationAlpha", new XmagicProperty.XmagicPropertyValues(0f, 100f,30f, 0f, 1f));
                initXMagic();
                beautyProperties = XmagicPanelDataManager.getInstance().getBeautyXmagicProperties();
                lutProperties = XmagicPanelDataManager.getInstance().getLutXmagicProperties();
                XmagicPanelDataManager.getInstance().initBeautyData();

            }
        } catch (Exception e) {
            // Any exception during XMagic setup falls back to basic mode, so startCamera will
            // later wire up the pusher's built-in beauty manager instead of custom texture
            // processing.
            isBasic = true;
        }

        mTXRenderViewFactory = factory;
    }

    /**
     * Registers for call-state changes so the push pauses during phone calls; the listener calls
     * pause and resume on this instance.
     */
    private void initListener() {
        TXPhoneStateListener phoneListener = new TXPhoneStateListener();
        TelephonyManager telephonyManager = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE));
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public class TXPhoneStateListener extends PhoneStateListener {
        private TXPhoneStateListener() {
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            super.onCallStateChanged(state, incomingNumber);

            // Ringing and off-hook both pause, and idle resumes; because of the mIsResume guard,
            // repeated idle events after one resume have no further effect.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    resume();
                    break;

                case TelephonyManager.CALL_STATE_OFFHOOK:
                case TelephonyManager.CALL_STATE_RINGING:
                    pause();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Returns the pauseAudio result as the command result, or -1 with no pusher; the video pause
     * result is not returned.
     */
    private int pause() {
        if (mLivePusher == null) {
            return -1;
        }
        if (mXmagicApi != null) {
            mXmagicApi.onPause();
        }
        int code = mLivePusher.pauseAudio();
        mLivePusher.pauseVideo();
        mIsResume = false;
        return code;
    }

    /**
     * Resumes XMagic before the media streams, the reverse of pause(), which stops XMagic first.
     */
    private void resume() {
        if (mIsResume) {
            return;
        }

        if (mLivePusher == null) {
            return;
        }

        if (mXmagicApi != null) {
            mXmagicApi.onResume();
        }

        mLivePusher.resumeAudio();
        mLivePusher.resumeVideo();

        mIsResume = true;
    }

    /**
     * Stores the enum ordinal in the config even when no pusher exists yet, so startCamera can
     * apply it later by indexing values() with it.
     */
    private void setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality quality) {
        mLiveCameraConfig.setAudioQuality(quality.ordinal());
        if (mLivePusher != null) {
            mLivePusher.setAudioQuality(quality);
        }
    }

    private void setHumanVolum(int volume) {
        if (mLivePusher == null) return;
        mLivePusher.getAudioEffectManager().setVoiceCaptureVolume(volume);
    }

    /**
     * Builds and configures the pusher only on the first call; later calls return -1 without
     * touching the existing pusher, so calling it again cannot restart the camera.
     */
    private int startCamera(int viewId) {
        int code = -1;
        if (mLivePusher == null) {
            mLivePusher = new V2TXLivePusherImpl(mContext, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTMP);
            // The beauty mode is fixed here for the life of the pusher: basic mode binds BeautyMgr
            // to the built-in manager, otherwise custom processing of 2D textures is enabled so
            // onProcessVideoFrame receives every frame.
            if (isBasic) {
                mBeautyMgr = new BeautyMgr();
                mBeautyMgr.setBeautyManager(mLivePusher.getBeautyManager(), mLiveCameraConfig.getBeautyParams());
            } else {
                mLivePusher.enableCustomVideoProcess(true,
                        V2TXLiveDef.V2TXLivePixelFormat.V2TXLivePixelFormatTexture2D,
                        V2TXLiveDef.V2TXLiveBufferType.V2TXLiveBufferTypeTexture);
            }
            mLivePusher.setObserver(new MyPusherObserver());
            //画质参数
            // The config's resolution value is used directly as an enum index, so it must be a
            // valid ordinal or values()[...] throws ArrayIndexOutOfBoundsException.
            V2TXLiveDef.V2TXLiveVideoEncoderParam param = new V2TXLiveDef.V2TXLiveVideoEncoderParam(
                    V2TXLiveDef.V2TXLiveVideoResolution.values()[mLiveCameraConfig.getResolution()]
            );
            param.videoResolutionMode = mLiveCameraConfig.isLandscape() ? V2TXLiveDef.V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModeLandscape : V2TXLiveDef.V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModePortrait;
            mLivePusher.setVideoQuality(param);
            //音量
            mLivePusher.getAudioEffectManager().setVoiceCaptureVolume(mLiveCameraConfig.getVolum());
            mLivePusher.setEncoderMirror(true);
            // A watermark is only cleared when no image is configured; a non-empty value gets no
            // watermark call here.
            if (TextUtils.isEmpty(mLiveCameraConfig.getWaterImage())) {
                mLivePusher.setWatermark(null, 0, 0, 0);
            }
            //设置自动对焦
            if (mLivePusher.getDeviceManager().isAutoFocusEnabled()) {
                // Focus is only set when the device manager reports autofocus as enabled.
                mLivePusher.getDeviceManager().enableCameraAutoFocus(mLiveCameraConfig.isFocusEnable());
            }
            //设置耳返
            switchEarMonitorEnable(mLiveCameraConfig.isEarMonitoringEnable());
            //设置推流场景
            // Called with the stored resolution value as the scene key; values outside 0 to 3
            // match no case and keep the encoder settings set above.
            switchPushScene(mLiveCameraConfig.getResolution());
            setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality.values()[mLiveCameraConfig.getAudioQuality()]);
            // The viewId must already be registered in the render view factory, and its view must
            // be a TXCloudVideoView, or the cast fails.
            mLivePusher.setRenderView((TXCloudVideoView) mTXRenderViewFactory.getViewById(viewId).getView());
            //开启视频采集
            code = mLivePusher.startCamera(mLiveCameraConfig.isFrontCamera());
            // For a back camera, switchCamera(false) also flips the mirror: from the initial
            // Enable it becomes Disable with the encoder mirror off, and the config stores false.
            if (!mLiveCameraConfig.isFrontCamera()) {
                switchCamera(false);
            }
        }
        return code;
    }

    private int startMicrophone() {
        if (mLivePusher != null) {
            return mLivePusher.startMicrophone();
        }
        return -1;
    }

    private int startPush(String url) {
        if (mLivePusher == null) {
            return -1;
        }

        int code = -1;
        String realRtmpUrl = url;
        if (!TextUtils.isEmpty(url)) {
            // For an input of the form A###B only A is checked for the rtmp scheme and pushed;
            // without ### the whole string is A.
            String[] realRtmpArr = url.split("###");
            if (realRtmpArr.length > 0) {
                realRtmpUrl = realRtmpArr[0];
            }
        }
        if (!TextUtils.isEmpty(realRtmpUrl)) {
            realRtmpUrl = realRtmpUrl.trim();
            if (realRtmpUrl.toLowerCase().startsWith("rtmp://")) {
                mLivePusher.startMicrophone();
                // The microphone is started just before pushing, so a separate startMicrophone
                // call is not needed; the address passed is the checked part, trimmed.
                code = mLivePusher.startPush(realRtmpUrl);
            }
        }
        return code;
    }

    /**
     * The camera is stopped in both branches, and stopPush is called only when isPushing reports
     * 1; otherwise the result is 0.
     */
    private int stopPush() {
        if (mLivePusher == null) {
            return -1;
        }

        if (mLivePusher.isPushing() != 1) {
            mLivePusher.stopCamera();
            return 0;
        } else {
            mLivePusher.stopCamera();
            return mLivePusher.stopPush();
        }
    }

    /**
     * Config and mirror change only when the device manager returns 0, so a failed switch leaves
     * the stored camera side as it was.
     */
    private int switchCamera(boolean isFront) {
        if (mLivePusher == null) {
            return -1;
        }
        int code = mLivePusher.getDeviceManager().switchCamera(isFront);
        if (code == 0) {
            switchMirror();
            mLiveCameraConfig.setFrontCamera(isFront);
        }
        return code;
    }

    /**
     * The flag is also kept in the config's ear-monitoring setting.
     */
    private void switchEarMonitorEnable(boolean isEnable) {
        if (mLivePusher == null) return;
        mLivePusher.getAudioEffectManager().enableVoiceEarMonitor(isEnable);
        mLiveCameraConfig.setEarMonitoringEnable(isEnable);
    }

    /**
     * Toggles between the two mirror states and keeps the encoder mirror matching: from Enable it
     * goes to Disable with encoder mirror off, and back again on the next call; the return value
     * is the render mirror result.
     */
    private int switchMirror() {
        if (mLivePusher == null) {
            return -1;
        }
        if (mirrorType == V2TXLiveDef.V2TXLiveMirrorType.V2TXLiveMirrorTypeEnable) {
            mirrorType = V2TXLiveDef.V2TXLiveMirrorType.V2TXLiveMirrorTypeDisable;
            mLivePusher.setEncoderMirror(false);
        } else {
            mirrorType = V2TXLiveDef.V2TXLiveMirrorType.V2TXLiveMirrorTypeEnable;
            mLivePusher.setEncoderMirror(true);
        }
        return mLivePusher.setRenderMirror(mirrorType);
    }

    /**
     * Scenes 0 to 3 map to 640x360, 960x540, 1280x720 and 1920x1080; each case keeps the
     * configured orientation and stores the chosen enum's ordinal in the config.
     */
    private void switchPushScene(int scene) {
        switch (scene) {
            case 1://分辨率：960x540
                if (mLivePusher != null) {
                    V2TXLiveDef.V2TXLiveVideoEncoderParam param = new V2TXLiveDef.V2TXLiveVideoEncoderParam(
                            V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution960x540
                    );
                    param.videoResolutionMode = mLiveCameraConfig.isLandscape() ? V2TXLiveDef.V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModeLandscape : V2TXLiveDef.V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModePortrait;
                    mLivePusher.setVideoQuality(param);
                    mLiveCameraConfig.setResolution(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution960x540.ordinal());
                }
                break;
            case 2://分辨率：1280x720
                if (mLivePusher != null) {
                    V2TXLiveDef.V2TXLiveVideoEncoderParam param = new V2TXLiveDef.V2TXLiveVideoEncoderParam(
                            V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution1280x720
                    );
                    param.videoResolutionMode = mLiveCameraConfig.isLandscape() ? V2TXLiveDef.V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModeLandscape : V2TXLiveDef.V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModePortrait;
                    mLivePusher.setVideoQuality(param);
                    mLiveCameraConfig.setResolution(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution1280x720.ordinal());
                }
                break;
            case 3://分辨率：1920x1080
                if (mLivePusher != null) {
                    V2TXLiveDef.V2TXLiveVideoEncoderParam param = new V2TXLiveDef.V2TXLiveVideoEncoderParam(
                            V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution1920x1080
                    );
                    param.videoResolutionMode = mLiveCameraConfig.isLandscape() ? V2TXLiveDef.V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModeLandscape : V2TXLiveDef.V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModePortrait;
                    mLivePusher.setVideoQuality(param);
                    mLiveCameraConfig.setResolution(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution1920x1080.ordinal());
                }
                break;
            case 0://分辨率：640x360
                if (mLivePusher != null) {
                    V2TXLiveDef.V2TXLiveVideoEncoderParam param = new V2TXLiveDef.V2TXLiveVideoEncoderParam(
                            V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution640x360
                    );
                    param.videoResolutionMode = mLiveCameraConfig.isLandscape() ? V2TXLiveDef.V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModeLandscape : V2TXLiveDef.V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModePortrait;
                    mLivePusher.setVideoQuality(param);
                    mLiveCameraConfig.setResolution(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution640x360.ordinal());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stops push and camera, unregisters the channel handler and drops context, messenger and
     * factory references.
     */
    public void destroy() {
        stopPush();
        mChannel.setMethodCallHandler(null);
        mMessenger = null;
        mContext = null;
        mTXRenderViewFactory = null;
    }

    /**
     * Calls with JSON arguments are decoded with Gson into small wrapper types; several cases
     * never call result, so the Dart side must not wait for a reply to those.
     */
    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        switch (call.method) {
            case "destory":
                break;
            case "startCamera": {
                String jsonStr = (String) call.arguments;
                ViewId viewId = new Gson().fromJson(jsonStr, ViewId.class);
                int code = startCamera(viewId.getViewId());
                result.success(code);
            }
            break;
            case "startMicrophone": {
                int code = startMicrophone();
                result.success(code);
            }
            break;
            case "startPush": {
                String jsonStr = (String) call.arguments;
                StringData url = new Gson().fromJson(jsonStr, StringData.class);
                int code = startPush(url.getData());
                result.success(code);
            }
            break;
            case "pausePush": {
                if (!isBasic) {
                    mXmagicApi.onPause();
                }
                int code = pause();
                result.success(code);
            }
            break;
            case "resumePush": {
                if (!isBasic) {
                    mXmagicApi.onResume();
                }
                resume();
                result.success(0);
            }
            break;
            case "stopPush": {
                int code = stopPush();
                result.success(code);
            }
            break;
            case "switchCamera": {
                // Switches to the side opposite the stored one, so the config must match the real
                // camera for the toggle to pick the right side.
                boolean frontCamera = !mLiveCameraConfig.isFrontCamera();
                int code = switchCamera(frontCamera);
                result.success(code);
            }
            break;
            case "switchEarMonitor": {
                // Toggles the state that isEarMonitoringEnable reports.
                switchEarMonitorEnable(!mLiveCameraConfig.isEarMonitoringEnable());
            }
            break;
            case "switchPushScene": {
                String jsonStr = (String) call.arguments;
                IntegerData scene = new Gson().fromJson(jsonStr, IntegerData.class);
                switchPushScene(scene.getData());
            }
            break;
            case "switchMirror": {
                int code = switchMirror();
                result.success(code);
            }
            break;
            case "setHumanVolum": {
                String jsonStr = (String) call.arguments;
                IntegerData volume = new Gson().fromJson(jsonStr, IntegerData.class);
                setHumanVolum(volume.getData());
            }
            break;
            case "updateBeauty": {
                String jsonStr = (String) call.arguments;
                BeautyParams beautyParams = new Gson().fromJson(jsonStr, BeautyParams.class);
                if (mBeautyMgr != null) {
                    mBeautyMgr.update(beautyParams);
                }
            }
            break;
            case "updateBeautyPro": {
                if (!isBasic) {
                    String jsonStr = (String) call.arguments;
                    XmagicModel beautyParams = new Gson().fromJson(jsonStr, XmagicModel.class);
                    ((XmagicProperty.XmagicPropertyValues) xmagicProperty.effValue).setCurrentDisplayValue(beautyParams.getCurrentDisplayValue());
                    // Only the display value from the message is applied, onto whichever property
                    // setCurBeautyPro last selected, or the lutFoundationAlpha default set in the
                    // constructor.
                    mXmagicApi.updateProperty(xmagicProperty);
                }
            }
            break;
            case "initProperties": {
                if (mXmagicApi != null) {
                    try {
                        String jsonStr = (String) call.arguments;
                        models = new Gson().fromJson(jsonStr, XmagicModels.class);
                    } catch (Exception e) {

                    }
                }
            }
            break;
            case "setCurBeautyPro": {
                if (!isBasic) {
                    String jsonStr = (String) call.arguments;
                    XmagicModel beautyParams = new Gson().fromJson(jsonStr, XmagicModel.class);
                    // Beauty items are matched by effKey and everything else by id in the filter
                    // list; the last match wins, and with no match the previously selected
                    // property stays.
                    if (beautyParams.getCategory().equals("BEAUTY")) {
                        for (int k = 0; k < beautyProperties.size(); k++) {
                            if (beautyParams.getEffKey().equals(beautyProperties.get(k).effKey)) {
                                xmagicProperty = beautyProperties.get(k);
                            }
                        }
                    } else {
                        for (int m = 0; m < lutProperties.size(); m++) {
                            if (beautyParams.getIdStr().equals(lutProperties.get(m).id)) {
                                xmagicProperty = lutProperties.get(m);
                            }
                        }
                    }
                    // Removing the first equal entry before appending keeps a property that was
                    // listed once listed once, and puts it at the end of the selected list.
                    XmagicPanelDataManager.getInstance().getSelectedBeautyList().remove(xmagicProperty);
                    XmagicPanelDataManager.getInstance().getSelectedBeautyList().add(xmagicProperty);
                }
            }
            break;
            case "updateProperties": {
                // Needs initProperties to have stored a non-empty model list; batchHandler merges
                // those models with the beauty properties before they are applied.
                if (!isBasic && models != null && mXmagicApi != null && models.getList() != null && models.getList().size() > 0) {
                    List<XmagicProperty<?>> effList;
                    effList = XmagicPanelDataManager.getInstance().batchHandler(beautyProperties,models.getList());
                    mXmagicApi.updateProperties(effList);
                }
            }
            break;
            case "closeOrOpen": {
                if (!isBasic) {
                    List<XmagicProperty<?>> effList;
                    // The argument must be a Boolean: true applies the open item set, false the
                    // close item set, and an empty set is not sent.
                    boolean isOpenFilterOrBeauty = (boolean) call.arguments;
                    if (isOpenFilterOrBeauty) {
                        effList = XmagicPanelDataManager.getInstance().getOpenBeautyItemsNew();
                    } else {
                        effList = XmagicPanelDataManager.getInstance().getCloseBeautyItemsNew();
                    }

                    if (mXmagicApi != null && effList.size() > 0) {
                        mXmagicApi.updateProperties(effList);
                    }
                }
            }
            break;
            case "resetBeauty": {
                if (!isBasic && mXmagicApi != null) {
                    // The manager builds the reset list from both the beauty and filter
                    // properties, and the whole list is applied in one updateProperties call.
                    List<XmagicProperty<?>> beautyXmagicProperties = XmagicPanelDataManager.getInstance().reset(beautyProperties,lutProperties);
                    mXmagicApi.updateProperties(beautyXmagicProperties);
                }
            }
            break;
            default:
                result.notImplemented();
                break;
        }
    }

    /**
     * Receives pusher events; status, network and volume events go to Dart through LiveRoomHelper
     * on this instance's channel, and video frames go through XMagic when it is active.
     */
    public class MyPusherObserver extends V2TXLivePusherObserver {
        private MyPusherObserver() {
        }

        @Override
        public void onError(int code, String msg, Bundle extraInfo) {
            Log.e(TAG, "[Pusher] onError: " + msg + ", extraInfo " + extraInfo);
        }

        @Override
        public void onWarning(int code, String msg, Bundle extraInfo) {
            // Only the network-busy and OK codes are forwarded, both through onNetBusy; other
            // warnings are ignored.
            if (code == V2TXLiveCode.V2TXLIVE_WARNING_NETWORK_BUSY) {
                LiveRoomHelper.onNetBusy(mChannel, V2TXLiveCode.V2TXLIVE_WARNING_NETWORK_BUSY);
            } else if (code == V2TXLiveCode.V2TXLIVE_OK) {
                LiveRoomHelper.onNetBusy(mChannel, V2TXLiveCode.V2TXLIVE_OK);
            }
        }

        @Override
        public void onCaptureFirstAudioFrame() {
            Log.i(TAG, "[Pusher] onCaptureFirstAudioFrame");
        }

        @Override
        public void onCaptureFirstVideoFrame() {
            Log.i(TAG, "[Pusher] onCaptureFirstVideoFrame");
        }

        @Override
        public void onSnapshotComplete(Bitmap bitmap) {
        }

        @Override
        public void onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus status, String msg, Bundle extraInfo) {
            LiveRoomHelper.onPushStatusUpdate(mChannel, status.ordinal(), msg);
        }

        @Override
        public void onStatisticsUpdate(V2TXLiveDef.V2TXLivePusherStatistics statistics) {
            // The bundle is only used to build the debug log line below and is not sent over the
            // channel.
            Bundle netData = new Bundle();
            netData.putInt("VIDEO_WIDTH", statistics.width);
            netData.putInt("VIDEO_HEIGHT", statistics.height);
            // CPU values are divided by 10 with integer division, so appCpu 235 and systemCpu 480
            // give the string 23/48%.
            netData.putCharSequence("CPU_USAGE", (statistics.appCpu / 10) + "/" + (statistics.systemCpu / 10) + "%");
            // The reported speed is the sum of both bitrates, for example 1200 video plus 64 audio
            // gives 1264.
            netData.putInt("NET_SPEED", statistics.videoBitrate + statistics.audioBitrate);
            netData.putInt("AUDIO_BITRATE",  statistics.audioBitrate);
            netData.putInt("VIDEO_BITRATE",  statistics.videoBitrate);
            netData.putInt("VIDEO_FPS", statistics.fps);
            netData.putInt("VIDEO_GOP",  5);
            Log.d(TAG, "Current status, CPU:" + netData.getString("CPU_USAGE") +
                    ", RES:" + netData.getInt("VIDEO_WIDTH") + "*" + netData.getInt("VIDEO_HEIGHT") +
                    ", SPD:" + netData.getInt("NET_SPEED") + "Kbps" +
                    ", FPS:" + netData.getInt("VIDEO_FPS") +
                    ", ARA:" + netData.getInt("AUDIO_BITRATE") + "Kbps" +
                    ", VRA:" + netData.getInt("VIDEO_BITRATE") + "Kbps");
        }

        @Override
        public void onMicrophoneVolumeUpdate(int volume) {
            LiveRoomHelper.onMicrophoneVolumeUpdate(mChannel, volume);
        }

        /**
         * XMagic is released together with the GL context its textures belong to.
         */
        @Override
        public void onGLContextDestroyed() {
            super.onGLContextDestroyed();
            if (!isBasic && mXmagicApi != null) {
                mXmagicApi.onDestroy();
            }
        }

        @Override
        public int onProcessVideoFrame(V2TXLiveDef.V2TXLiveVideoFrame srcFrame, V2TXLiveDef.V2TXLiveVideoFrame dstFrame) {
            // XMagic processes the source texture at the frame's size and writes its output
            // texture id into the destination frame, which becomes the frame the pusher uses.
            if (!isBasic && mXmagicApi != null) {
                dstFrame.texture.textureId = mXmagicApi.process(
                        srcFrame.texture.textureId, srcFrame.width, srcFrame.height);
                // The source texture id is returned while the processed id is placed in dstFrame.
                return srcFrame.texture.textureId;
            } else {
                return super.onProcessVideoFrame(srcFrame, dstFrame);
            }
        }
    }

    /**
     * Creates the engine on first use with the panel layout and this instance as callback; a later
     * call only resumes the existing engine.
     */
    private void initXMagic() {
        if (mXmagicApi == null) {
            mXmagicApi = new XMagicImpl(null, panelLayout, this);
        } else {
            mXmagicApi.onResume();
        }
    }

    /**
     * Always returns false.
     */
    @Override
    public boolean onUpdateProperty(XmagicProperty property) {
        return false;
    }
}
