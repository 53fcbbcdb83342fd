package com.tuya.smart.homepage.view.classic.manager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets a pull refresh only when the list allows it (OnListStatusListener.canRefresh): asked again
 * whenever the list scrolls or its content changes (the SlideListener the adapter calls).
 */
public class SwipeSlideManager {

    public interface OnSwipeRefreshEnable {
        void setRefreshEnable(boolean enable);
    }

    public interface OnListStatusListener {
        boolean canRefresh();
    }

    public interface SlideListener {
        void onSlide();
    }

    private final SlideListener slideListener;

    public SwipeSlideManager(View root, View listView, final OnSwipeRefreshEnable refreshEnable, final OnListStatusListener status) {
        slideListener = new SlideListener() {
            @Override
            public void onSlide() {
                refreshEnable.setRefreshEnable(status.canRefresh());
            }
        };
        ((RecyclerView) listView).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                slideListener.onSlide();
            }
        });
    }

    public SlideListener getSlideListener() {
        return slideListener;
    }
}
