/*
 * Builds one reset-guide step from its arguments. The text and GIF come from the serialized
 * LinkModeStepBean. The video icon is shown only when there is a URL, and it opens the full-screen
 * player. Previous and Next call the parent ResetDeviceMutiStepFragment, except that Next on the
 * last step asks the navigator for the bind step instead.
 */
package com.tuya.smart.deviceconfig.base.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.activator.guide.api.bean.LinkModeStepBean;
import com.tuya.smart.deviceconfig.base.activity.ConfigPlayVideoActivity;
import com.tuya.smart.deviceconfig.base.activity.DeviceConfigActivity;
import com.tuya.smart.deviceconfig.viewutil.GifPlayView;
import com.tuyasmart.stencil.base.fragment.BaseFragment;

import unnamed.ConfigNavigator;
import unnamed.R;

/**
 * One page of the multi-step reset guide, from its arguments (model, isFirst, isLast, video_url).
 * Previous is hidden on the first step; Next on the last step goes on to the bind step.
 */
public class ResetDeviceSingleStepFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.config_fragment_reset_device_single_step, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws when no bundle was set, so the parent guide must always supply
        // one.
        Bundle args = requireArguments();
        LinkModeStepBean model = (LinkModeStepBean) args.getSerializable("model");
        final boolean isLast = args.getBoolean("isLast");
        final String videoUrl = args.getString("video_url");
        // The buttons call prevStep and nextStep on this parent, so the page must be hosted inside
        // the multi-step guide.
        final ResetDeviceMutiStepFragment guide = (ResetDeviceMutiStepFragment) getParentFragment();

        ((TextView) view.findViewById(R.id.tvStep)).setText(model.getDesc());
        final GifPlayView gifPlayView = view.findViewById(R.id.gifPlayView);
        gifPlayView.setSource(model.getGifUrl());
        gifPlayView.play();

        View videoImage = view.findViewById(R.id.ivVideo);
        // A null or empty URL hides the icon with GONE, so the layout closes up around it.
        videoImage.setVisibility(TextUtils.isEmpty(videoUrl) ? View.GONE : View.VISIBLE);
        videoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfigPlayVideoActivity.Companion.start(getActivity(), videoUrl, gifPlayView);
            }
        });

        View prevView = view.findViewById(R.id.tvPrev);
        // INVISIBLE rather than GONE keeps Previous's space, so Next stays in the same place on
        // the first step.
        prevView.setVisibility(args.getBoolean("isFirst") ? View.INVISIBLE : View.VISIBLE);
        prevView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guide.prevStep();
            }
        });
        view.findViewById(R.id.tvNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isLast is read once when the view is built; on the final step Next posts
                // STEP_BIND, and DeviceConfigActivity shows the bind page on its back stack.
                if (isLast) {
                    ConfigNavigator.navigate(getActivity(), DeviceConfigActivity.STEP_BIND);
                } else {
                    guide.nextStep();
                }
            }
        });
    }

    @Override
    public String getPageName() {
        return this.getClass().getSimpleName();
    }
}
