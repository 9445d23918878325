/*
 * Stand-in for the ad-button library's web screen (the library can't be had): a WebView on the
 * page given as "webUriString".
 */
package com.brinedor.adbuttonlib;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class TWebBrowActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra("webUriString");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
