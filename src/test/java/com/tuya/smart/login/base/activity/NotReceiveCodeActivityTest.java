/*
 * Checks that NotReceiveCodeActivity loads its url extra into the tuya_browser WebView only for
 * allowed hosts. open builds the activity with that extra and returns the WebView's shadow, which
 * records the last loaded URL and its extra headers. The tests then call the installed
 * WebViewClient directly with null views: navigation to another host must be overridden, and a
 * request from another host must get a non-null response, while allowed hosts fall through to
 * normal loading.
 */
package com.tuya.smart.login.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.Map;

import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class NotReceiveCodeActivityTest {

    private ShadowWebView open(String url) {
        Intent intent = new Intent().putExtra("url", url);
        NotReceiveCodeActivity activity = Robolectric.buildActivity(NotReceiveCodeActivity.class, intent).setup().get();
        return shadowOf((WebView) activity.findViewById(R.id.tuya_browser));
    }

    @Test
    public void whitelistedUrlLoadsWithAcceptLanguage() {
        // An allowed URL is loaded unchanged, with en-US as its Accept-Language header.
        ShadowWebView web = open("https://help.example.com/code");
        assertEquals("https://help.example.com/code", web.getLastLoadedUrl());
        assertEquals("en-US", web.getLastAdditionalHttpHeaders().get("Accept-Language"));
    }

    @Test
    public void otherHostsNeverLoad() {
        assertNull(open("https://elsewhere.example.org/code").getLastLoadedUrl());
        // A null url extra loads nothing; this screen's client is then probed directly.
        ShadowWebView web = open(null);
        assertNull(web.getLastLoadedUrl());
        // navigating to another host is cancelled, a whitelisted one goes on
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(null, "https://elsewhere.example.org/"));
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(null, "https://support.example.com/faq"));
        // a script or frame from another host gets an empty answer instead of loading
        assertNotNull(web.getWebViewClient().shouldInterceptRequest(null, request("https://elsewhere.example.org/x.js")));
        assertNull(web.getWebViewClient().shouldInterceptRequest(null, request("https://support.example.com/app.js")));
    }

    private static WebResourceRequest request(final String url) {
        // A GET request that is not for the main frame and has no gesture, redirect or headers;
        // only getUrl differs between calls, so the URL alone sets the client's answer.
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return false;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
