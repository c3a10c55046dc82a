/*
 * Stand-in for the Alibaba cloud push SDK (not served; a push service is not rebuilt): the popup
 * activity the push service opens when a system notification is tapped. As the service would, it hands the notification's "title",
 * "summary" and "ext" (a JSON object of extras) from its intent to onSysNoticeOpened once the
 * activity is created.
 */
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = getIntent();
        if (intent.hasExtra("ext")) {
            Map<String, String> ext = new HashMap<>();
            try {
                JSONObject json = new JSONObject(intent.getStringExtra("ext"));
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    ext.put(key, json.getString(key));
                }
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            onSysNoticeOpened(intent.getStringExtra("title"), intent.getStringExtra("summary"), ext);
        }
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
