// Stand-in for the shared UI library's pull-to-refresh layout: androidx SwipeRefreshLayout does the work.
package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A pull starts refreshing and calls the listener; setRefreshing(false) ends the refresh at once
 * (isRefreshing() is false) and hides the spinner after the complete delay.
 */
public class SwipeToLoadLayout extends SwipeRefreshLayout {

    private boolean refreshing;
    private int completeDelay;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final com.tuya.smart.uispecs.component.swipetoloadlayout.OnRefreshListener listener) {
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                listener.onRefresh();
            }
        });
    }

    public void setRefreshCompleteDelayDuration(int delayMs) {
        completeDelay = delayMs;
    }

    public void setRefreshEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    /** The view whose scroll position decides whether a pull may start. */
    public void setTargetView(final View target) {
        setOnChildScrollUpCallback(new OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                return target.canScrollVertically(-1);
            }
        });
    }

    @Override
    public void setRefreshing(boolean refresh) {
        refreshing = refresh;
        if (refresh || completeDelay == 0) {
            super.setRefreshing(refresh);
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    SwipeToLoadLayout.super.setRefreshing(refreshing);
                }
            }, completeDelay);
        }
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }
}
