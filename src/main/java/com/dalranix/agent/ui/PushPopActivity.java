/*
 * Popup activity for the push SDK: when a system notification is opened it restarts MainActivity
 * in a fresh task, passing the notification's extra map as JSON under "notice_params", and then
 * ends its own process.
 */
package com.dalranix.agent.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.dalranix.agent.R;

import java.util.Map;

public class PushPopActivity extends AndroidPopupActivity{

    public TextView notification_tv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_push_pop);
        notification_tv = findViewById(R.id.notification_tv);
    }

    @Override
    public void onSysNoticeOpened(String title, String summary, Map<String, String> extMap) {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // MainActivity.configureFlutterEngine reads this extra and hands it to MjlFlutterPlugin.
        intent.putExtra("notice_params", JSON.toJSONString(extMap));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
