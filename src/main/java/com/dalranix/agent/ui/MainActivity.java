/*
 * Hosts the Flutter UI and passes native results into it. Engine setup builds an MjlFlutterPlugin
 * from the launching intent's "notice_params" extra before registering the generated plugins.
 * onCreate resets the launcher badge and starts the beauty SDK authorization. Once that succeeds,
 * the resource path is set, and resources are copied once per process and then parsed. Scan
 * results are forwarded to Flutter as "scanResult" messages.
 */
package com.dalranix.agent.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalranix.agent.helper.MethodHelper;
import com.dalranix.agent.plugin.MjlFlutterPlugin;
import com.dalranix.agent.utils.AppUtils;
import com.dalranix.liveroom.beautymodel.XmagicResParser;
import com.dalranix.liveroom.beautysdk.XMagicImpl;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.io.File;

public class MainActivity extends FlutterActivity {
    /**
     * Static, so the copy runs at most once per process even when the activity is recreated.
     */
    public static boolean isAssetsLoad = false;

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        // Stays empty when there is no intent or no such extra; PushPopActivity fills it with a
        // notification's extra map as JSON.
        String params = "";
        Intent intent = getIntent();
        if (intent != null) {
            if(intent.hasExtra("notice_params")) {
                params = intent.getStringExtra("notice_params");
            } else {
                params = "";
            }
        }
        new MjlFlutterPlugin(this, flutterEngine, params);
        // 注册FlutterPlugin
        GeneratedPluginRegistrant.registerWith(flutterEngine);
    }

    /**
     * Only requestCode 101 with resultCode 102, the code ScanCodeActivity sets on a successful
     * scan, is forwarded; a null data intent is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            switch (requestCode) {
                // 二维码扫码结果返回
                case MethodHelper.SCAN_CODE_REQUEST:
                    if (resultCode == MethodHelper.SCAN_CODE_RESPONSE) {
                        MjlFlutterPlugin.sendMessage("scanResult", data.getStringExtra("scanResult"));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Zero clears the stored count and clears push notifications, see
        // AppUtils.setIconBadgeNum.
        AppUtils.setIconBadgeNum(this, 0);

        Intent target = new Intent(this, IMPushActivity.class);
        target.setData(Uri.parse("pushscheme://com.tencent.qcloud.tim/detail"));
        target.setAction(Intent.ACTION_VIEW);
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Log.i("pushscheme","intentUri = " + target.toUri(Intent.URI_INTENT_SCHEME));//"intent:xxxxxxxx#Intent;end"


        // Exceptions while starting authorization are logged so onCreate still completes.
        try {
            startBeautyAuth();
        } catch (Exception e) {
            Log.e("MainActivity", "err " + e.getMessage());
        }


    }

    private void asyncAuth(final AuthCallback callback) {
        // Error code 0 means success; any other code goes to onAuthFailed together with its
        // message.
        XMagicImpl.checkAuth((errorCode, msg) -> {
            if (errorCode == 0) {
                callback.onAuthSucceed();
            } else {
                callback.onAuthFailed(errorCode, msg);
            }
        }, false);
    }

    private void startBeautyAuth() {
        asyncAuth(new AuthCallback() {
            @Override
            public void onAuthSucceed() {
                // Set before copyRes and parseRes so both work on the "xmagic" folder in internal
                // storage.
                XmagicResParser.setResPath(new File(getFilesDir(), "xmagic").getAbsolutePath());
                runOnUiThread(() -> { });

                if (!isAssetsLoad) {
                    XmagicResParser.copyRes(getApplicationContext());
                    isAssetsLoad = true;
                }
                XmagicResParser.parseRes(getApplicationContext());
                runOnUiThread(() -> { });
            }

            @Override
            public void onAuthFailed(int code, String msg) {
                runOnUiThread(() -> { });
            }
        });

    }


    public interface AuthCallback {

        void onAuthSucceed();

        /**
         * 鉴权失败
         *
         * @param errorCode 错误码
         * @param msg       描述信息
         */
        void onAuthFailed(int errorCode, String msg);

    }

}
