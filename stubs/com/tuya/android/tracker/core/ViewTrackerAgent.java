// Stand-in for the maker's automatic click tracking (analytics): it only logs, and changes no behaviour.
package com.tuya.android.tracker.core;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

public class ViewTrackerAgent {

    private static final String TAG = "ViewTracker";

    public static void onClick(View view) {
        Log.v(TAG, "click " + view);
    }

    public static void onCheckedChanged(CompoundButton button, boolean checked) {
        Log.v(TAG, "checked " + button + " " + checked);
    }

    public static void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.v(TAG, "item " + position + " of " + parent);
    }
}
