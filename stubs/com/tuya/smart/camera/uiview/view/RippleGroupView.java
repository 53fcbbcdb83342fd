// Stand-in for the camera UI library's talk indicator (RippleGroupView): a dot with an optional widening ripple ring.
package com.tuya.smart.camera.uiview.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The talk indicator: a dot while shown, and a ring that widens over and over while the wave runs. */
public class RippleGroupView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean indicator;
    private ValueAnimator wave;

    public RippleGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(4);
    }

    public void showMonidicator() {
        indicator = true;
        invalidate();
    }

    public void dismissMonidicator() {
        indicator = false;
        clearWaveAnimation();
    }

    public void showWaveAnimation() {
        if (wave != null) {
            return;
        }
        wave = ValueAnimator.ofFloat(0f, 1f);
        wave.setDuration(1000);
        wave.setRepeatCount(ValueAnimator.INFINITE);
        wave.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
        wave.start();
    }

    public void clearWaveAnimation() {
        if (wave != null) {
            wave.cancel();
            wave = null;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float max = Math.min(cx, cy);
        if (indicator) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy, max / 3, paint);
        }
        if (wave != null) {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(cx, cy, max / 3 + max * 2 / 3 * (float) wave.getAnimatedValue(), paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        clearWaveAnimation();
        super.onDetachedFromWindow();
    }
}
