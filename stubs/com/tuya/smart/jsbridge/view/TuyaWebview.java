// Stand-in for the maker's JS-bridge web view: a plain android.webkit.WebView (no bridge).
package com.tuya.smart.jsbridge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class TuyaWebview extends WebView {

    public TuyaWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
