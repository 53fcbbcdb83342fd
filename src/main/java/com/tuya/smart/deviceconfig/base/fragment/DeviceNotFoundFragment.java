/*
 * Shows the device-not-found page: it inflates the layout, then fills the description view with a
 * guide sentence followed by a tappable link. A tap on the link is passed to an optional
 * DeviceStateClick listener held in a field, so the host decides what the guide action does. The
 * listener is read at click time, so it may be set before or after the view is created.
 */
package com.tuya.smart.deviceconfig.base.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuyasmart.stencil.base.fragment.BaseFragment;

import unnamed.R;

/**
 * 没有发现设备页面。
 */
public class DeviceNotFoundFragment extends BaseFragment {

    private TextView descView;

    /**
     * Null until setStateClickListener is called; taps on the link are ignored while it is null.
     */
    private DeviceStateClick stateClickListener;

    public void setStateClickListener(DeviceStateClick listener) {
        stateClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bluescan_device_not_find, container, false);
        bindViews(root);
        return root;
    }

    private void bindViews(View root) {
        descView = root.findViewById(R.id.tvDeviceStateDesc);
        setupGuideText();
    }

    /**
     * 重置链接超链接
     */
    private void setupGuideText() {
        String guideText = getString(R.string.ty_activator_reset_guide_text1);
        String guideLinkText = getString(R.string.ty_activator_reset_guide_text1_link);

        // The two lengths mark the span boundaries: with a 10-character guide and a 4-character
        // link, the grey colour covers [0,10) and the clickable link covers [10,14).
        int guideTextLength = guideText.length();
        int linkTextLength = guideLinkText.length();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(guideText);
        builder.append(guideLinkText);
        //添加第一段的颜色
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(
                R.color.config_495054)), 0, guideTextLength,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //添加第二段的颜色与点击事件
        builder.setSpan(new ClickableSpan() {
            // Draws the link in the blue link colour and removes the underline that ClickableSpan
            // adds by default.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(
                        R.color.color_1989FA));
                ds.setUnderlineText(false);

            }

            @Override
            public void onClick(View widget) {
                if (stateClickListener != null) {
                    stateClickListener.onGuideClick();
                }

            }
        }, guideTextLength, guideTextLength + linkTextLength,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod routes touches to the ClickableSpan, so without it the link would not
        // react. The transparent highlight hides the background that is otherwise drawn on tap.
        descView.setMovementMethod(LinkMovementMethod.getInstance());
        descView.setHighlightColor(Color.TRANSPARENT);
        descView.setText(builder);
    }

    @Override
    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    /**
     * 指引回调。
     */
    public interface DeviceStateClick {
        /**
         * Called on the main thread when the user taps the reset guide link.
         */
        void onGuideClick();
    }
}
