package com.tuya.smart.login.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import unnamed.LoginR;

@RunWith(RobolectricTestRunner.class)
public class NotReceiveCodeActivityTest {

    private ShadowWebView open(String url) {
        Intent intent = new Intent().putExtra("url", url);
        NotReceiveCodeActivity activity = Robolectric.buildActivity(NotReceiveCodeActivity.class, intent).setup().get();
        return shadowOf((WebView) activity.findViewById(LoginR.id.tuya_browser));
    }

    @Test
    public void whitelistedUrlLoadsWithAcceptLanguage() {
        ShadowWebView web = open("https://help.example.com/code");
        assertEquals("https://help.example.com/code", web.getLastLoadedUrl());
        assertEquals("en-US", web.getLastAdditionalHttpHeaders().get("Accept-Language"));
    }

    @Test
    public void otherHostsNeverLoad() {
        assertNull(open("https://elsewhere.example.org/code").getLastLoadedUrl());
        ShadowWebView web = open(null);
        assertNull(web.getLastLoadedUrl());
        // navigating to another host is cancelled, a whitelisted one goes on
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(null, "https://elsewhere.example.org/"));
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(null, "https://support.example.com/faq"));
    }
}
