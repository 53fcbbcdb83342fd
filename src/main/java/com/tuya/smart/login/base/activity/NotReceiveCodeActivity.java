/*
 * Shows a web page, taken from the "url" intent extra, in a TuyaWebview under the
 * not-received-code title. The page, any link it navigates to and each sub-resource request are
 * checked against HostWhitelist. Navigations to hosts off the list are dropped, and blocked
 * sub-requests get an empty plain-text response. The initial load sends the app's language as
 * Accept-Language.
 */
package com.tuya.smart.login.base.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.jsbridge.view.TuyaWebview;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import unnamed.BaseActivity;
import unnamed.HostWhitelist;
import unnamed.R;

public class NotReceiveCodeActivity extends BaseActivity {

    /**
     * Starts as "" but readUrlFromIntent overwrites it, with null when the extra is missing, which
     * is why loadPage checks for null.
     */
    private String url = "";

    private TuyaWebview webView;

    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_not_receive);
        context = this;
        // The whitelisting clients are installed here, before loadPage, so the very first load
        // already goes through them.
        initWebView();
        initToolbar();
        initTitle();
        readUrlFromIntent();
        loadPage();
        initBackButton();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean needLogin() {
        return false;
    }

    private void initTitle() {
        setTitle(context.getResources().getString(R.string.ty_not_receive));
    }

    private void initBackButton() {
        setDisplayHomeAsUpEnabled();
    }

    private void readUrlFromIntent() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
    }

    private void initWebView() {
        webView = findViewById(R.id.tuya_browser);

        // Only calls super, so page titles never replace the activity title set in initTitle.
        final WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        webView.setWebChromeClient(chromeClient);
        // Pages and their requests on hosts outside the whitelist are not loaded
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String host = Uri.parse(url).getHost();
                if (!HostWhitelist.isAllowed(host)) {
                    // Returning true tells the WebView the app handled the navigation, so a link
                    // to an unlisted host does nothing and the current page stays.
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }


            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

                String webUrl = request.getUrl().toString();
                try {
                    URL urlRequest = new URL(webUrl);
                    String host = urlRequest.getHost();
                    if (!HostWhitelist.isAllowed(host)) {
                        // A response with no data stream is used in place of the network fetch, so
                        // nothing from that host is loaded.
                        return new WebResourceResponse("text/plain", "utf-8", null);
                    }
                } catch (MalformedURLException e) {
                    // A URL that java.net.URL cannot parse is only logged and then passes on to
                    // the default handling below.
                    e.printStackTrace();
                }

                return super.shouldInterceptRequest(view, request);
            }
        });
    }

    public void loadPage() {
        // The starting URL gets the same host check; a null or unlisted URL leaves the view blank.
        if (url != null && HostWhitelist.isAllowed(Uri.parse(url).getHost())) {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Accept-Language", TyCommonUtil.getLang(this));
            webView.loadUrl(url, extraHeaders);
        }
    }

}
