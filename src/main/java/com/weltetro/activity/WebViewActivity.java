/*
 * Shows a page in a full-screen WebView built in code, loading it either by GET or by POST with
 * the session's API token as the form body, as an intent extra chooses. Load errors appear as a
 * short toast, and the back key walks back through the page history before closing.
 */
package com.weltetro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.apache.http.util.EncodingUtils;

import app.common.AppConstants;

import session.SessionManager;

import logging.Logger;

public class WebViewActivity extends AppCompatActivity {

    public WebView webView;
    /**
     * Default page when no extras are supplied; when extras exist, it is replaced by the keyEkoBid
     * extra.
     */
    public String url = "https://www.google.com/";
    /**
     * Compared with "true" in onCreate to choose POST, so the default "post" loads by GET.
     */
    public String postEnabled = "post";
    public SessionManager sessionManager;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new SessionManager(WebViewActivity.this);

        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                url = (String) extras.get(AppConstants.keyEkoBid);
                postEnabled = (String) extras.get(AppConstants.keyAccountName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().recordException(e);
        }

        webView = new WebView(this);
        // Pages can run JavaScript and always load from the network rather than the cache.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        final Activity activity = this;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(activity, description + " " + failingUrl + " " + errorCode, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                // The request-based callback forwards to the older overload, so both kinds of
                // error reach the same toast.
                onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
            }
        });
        // Only the exact string "true" selects POST, with api_token=<token> as the body; any other
        // value loads the URL by a plain GET.
        if (postEnabled.equals("true")) {
            String postData = "api_token=" + sessionManager.getApiToken();
            webView.postUrl(url, EncodingUtils.getBytes(postData, "BASE64"));

        } else {
            webView.loadUrl(url);
        }

        // The WebView made in code becomes the whole content view, with no layout file.
        setContentView(webView);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {

                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().recordException(e);
        }

        return super.onKeyDown(keyCode, event);
    }
}
