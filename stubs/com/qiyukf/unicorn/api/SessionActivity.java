/* Stand-in for the Qiyu customer-service SDK (not served; a customer-service service is not rebuilt): the session screen, showing its title, source and user. */
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class SessionActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("source") + " / " + getIntent().getStringExtra("user"));
        setContentView(text);
    }
}
