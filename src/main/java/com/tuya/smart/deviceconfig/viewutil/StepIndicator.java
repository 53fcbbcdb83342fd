package com.tuya.smart.deviceconfig.viewutil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.R;

/** A row of step dots; the dot of the current step is shown selected. */
public class StepIndicator extends LinearLayout {

    public StepIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One dot per step, the first one selected. */
    public void setCount(int count) {
        removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.config_step_dot_size);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            dot.setBackgroundResource(R.drawable.config_step_dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        setSelected(0);
    }

    public void setSelected(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }
}
