package com.tuya.smart.group.fragment;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.tuya.smart.homepage.view.api.IHomeListView;
import com.tuyasmart.stencil.base.fragment.BaseFragment;

import unnamed.DisplayUtils;
import unnamed.HomePagePresenter;
import unnamed.IconType;
import unnamed.ToastHelper;

/**
 * Base of the home page's group fragment: inflates {@link #getLayoutResId()}, owns the home-page
 * presenter (this fragment is its view), the toolbar with its icon helpers and a loading spinner,
 * and the page's visibility as the tab bar reports it.
 */
public abstract class NormalHomepageGroupFragment extends BaseFragment implements IHomeListView {

    protected HomePagePresenter homePresenter;
    /** Set by the subclass from its layout. */
    protected Toolbar toolbar;
    /** True while the page's tab is shown. */
    protected boolean pageVisible;
    private ProgressBar loadingView;

    protected abstract int getLayoutResId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        homePresenter = new HomePagePresenter(this, this);
        return view;
    }

    /** An icon at the toolbar's end (the first added is the rightmost). */
    protected ImageView addToolbarImage(int resId, View.OnClickListener listener) {
        ImageView image = new ImageView(getContext());
        image.setImageResource(resId);
        int padding = DisplayUtils.dip2px(getContext(), 8);
        image.setPadding(padding, padding, padding, padding);
        if (listener != null) {
            image.setOnClickListener(listener);
        }
        int size = DisplayUtils.dip2px(getContext(), 40);
        toolbar.addView(image, new Toolbar.LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL));
        return image;
    }

    protected ImageView addToolbarIcon(IconType type, View.OnClickListener listener) {
        return addToolbarImage(type.getResId(), listener);
    }

    /** The icon on a round light background. */
    protected ImageView addToolbarCircleIcon(IconType type, View.OnClickListener listener) {
        ImageView image = addToolbarIcon(type, listener);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFFE8F1FE);
        image.setBackground(circle);
        return image;
    }

    @Override
    public void loadStart() {
        if (toolbar == null) {
            return;
        }
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            int size = DisplayUtils.dip2px(getContext(), 24);
            toolbar.addView(loadingView, new Toolbar.LayoutParams(size, size, Gravity.CENTER));
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadFinish() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {
        if (getContext() != null) {
            ToastHelper.showToast(getContext(), msg);
        }
    }

    @Override
    public void showToast(int resId) {
        if (getContext() != null) {
            ToastHelper.showResToast(getContext(), resId);
        }
    }

    /** The tab was shown (pageVisible is set by the subclass). */
    public void onVisible() {
    }

    /** The tab was hidden. */
    public void onInvisible() {
    }

    /** A shown page brings its network tip up to date. */
    protected void onVisibilityChanged(boolean visible) {
        if (visible && homePresenter != null) {
            homePresenter.refreshNetworkState();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        homePresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        homePresenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (homePresenter != null) {
            homePresenter.onDestroy();
        }
    }
}
