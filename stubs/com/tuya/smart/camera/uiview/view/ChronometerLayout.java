// Stand-in for the camera UI library's record timer (ChronometerLayout): an android.widget.Chronometer shown while recording.
package com.tuya.smart.camera.uiview.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Chronometer;

/** The record timer: shown and counting from zero while a record runs, hidden when it stops. */
public class ChronometerLayout extends Chronometer {

    public ChronometerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startRecordRefresh(Context context) {
        setBase(SystemClock.elapsedRealtime());
        setVisibility(View.VISIBLE);
        start();
    }

    public void stopRecordRefresh() {
        stop();
        setVisibility(View.GONE);
    }
}
