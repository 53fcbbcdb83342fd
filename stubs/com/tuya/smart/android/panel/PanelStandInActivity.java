// Stand-in for a device's or group's control panel (the device's own UI): a plain screen saying what was opened.
package com.tuya.smart.android.panel;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Extras: "title" (the device's or group's name) and "panel" (what was opened, e.g. "group 3001"). */
public class PanelStandInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("title") + "\n" + getIntent().getStringExtra("panel"));
        setContentView(text);
    }
}
