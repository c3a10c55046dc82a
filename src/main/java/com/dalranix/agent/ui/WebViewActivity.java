/*
 * Shows the page named by the "web_url" intent extra in a WebView, with a back bar that closes the
 * activity. JavaScript and zoom are enabled while file access and DOM storage are turned off, and
 * a page with a certificate error is not loaded.
 */
package com.dalranix.agent.ui;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.dalranix.agent.R;
import com.dalranix.agent.utils.StatusBarUtils;

public class WebViewActivity extends AppCompatActivity {

    private RelativeLayout mBackLayout;
    private WebView mWebView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        StatusBarUtils.setTextDark(this, true);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.white));
        initView();
    }

    private void initView() {
        mBackLayout = findViewById(R.id.back_layout);
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        String webUrl;

        mWebView = findViewById(R.id.public_webview);

        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        // Wide viewport plus overview mode lays the page out at its own width and zooms out so it
        // fits the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        // Pinch zoom works through the built-in controls while their on-screen buttons stay
        // hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setDomStorageEnabled(false);

        WebViewClient webViewClient = new WebViewClient(){
            // 证书校验失败时不继续加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Keeping the default means links open inside this WebView instead of being handed
                // to another app.
                return super.shouldOverrideUrlLoading(view,request);
            }
        };

        mWebView.setWebViewClient(webViewClient);

        webUrl = getIntent().getStringExtra("web_url");

        // A missing or empty extra leaves the WebView blank, with only the back bar working.
        if(!TextUtils.isEmpty(webUrl)) {
            mWebView.loadUrl(webUrl);
        }

    }
}
