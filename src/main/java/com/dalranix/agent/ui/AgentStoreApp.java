/*
 * The application. It keeps its context for SpUtil and the upload helper, and starts the SDKs that
 * need the user's privacy agreement (push and customer service) once that agreement is stored,
 * at start-up or when initAllSdk stores it.
 */
package com.dalranix.agent.ui;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.dalranix.agent.helper.GlideImageLoader;
import com.dalranix.agent.utils.SpUtil;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;

/**
 * Starts push and customer service only once the stored agreement flag is true;
 * initAfterAgreePrivacy is public so the same start-up can run later in the process after the flag
 * is set. The customer-service options are built once and shared through getQyOptions.
 */
public class AgentStoreApp extends Application {
    /**
     * Assigned before the agreement check, which reads its flag through SpUtil.
     */
    public static Context appContext;
    private static YSFOptions qyOptions;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        // With no stored value the default false skips all SDK start-up.
        if (SpUtil.getBoolean(SpUtil.SIGN_AGREEMENT, false)) {
            initAfterAgreePrivacy();
        }
    }

    public void initAfterAgreePrivacy() {
        PushServiceFactory.init(this);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // The registration result is only logged; a failure does not stop the customer-service
        // init below.
        pushService.register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.i("PUSH_INIT", "init cloudchannel success " + response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e("PUSH_INIT", "init cloudchannel failed " + errorCode + "," + errorMessage);
            }
        });
        Unicorn.init(this, "QY_APP_KEY_PLACEHOLDER", getQyOptions(this), new GlideImageLoader(this));
    }

    public static YSFOptions getQyOptions(Context context) {
        // Built lazily once; later calls return the same object, whose image loader keeps the
        // context from the first call.
        if (qyOptions == null) {
            qyOptions = new YSFOptions();
            qyOptions.uiCustomization = new UICustomization();
            qyOptions.gifImageLoader = new GlideImageLoader(context);
        }
        return qyOptions;
    }
}
