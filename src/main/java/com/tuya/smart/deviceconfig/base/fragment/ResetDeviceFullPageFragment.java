/*
 * Full-page reset instructions for the current link mode: it shows a step title, an animated guide
 * and a confirmation checkbox, and it lets the user continue only once the box is ticked. All
 * content comes from the shared LinkModeGuideModel, looked up by the first link mode type of the
 * current config info. The buttons hand off to ConfigNavigator, going either to the multi-step
 * guide or to the bind step, or they open a help page or the video player. Each click is reported
 * to ViewTrackerAgent before it is handled.
 */
package com.tuya.smart.deviceconfig.base.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.deviceconfig.base.activity.ConfigPlayVideoActivity;
import com.tuya.smart.deviceconfig.base.activity.DeviceConfigActivity;
import com.tuya.smart.deviceconfig.viewutil.GifPlayView;
import com.tuya.smart.uispecs.component.CheckBoxWithAnim;
import com.tuyasmart.stencil.base.fragment.BaseFragment;

import unnamed.ConfigNavigator;
import unnamed.CurrentHomeHolder;
import unnamed.R;
import unnamed.LinkModeGuideManager;
import unnamed.LinkModeGuideModel;
import unnamed.WebPageLauncher;

/**
 * 里面包含重置视频和步骤帮助说明。
 */
public class ResetDeviceFullPageFragment extends BaseFragment {
    private TextView titleView;
    private GifPlayView gifPlayView;
    private TextView switchStepView;
    private ImageView switchStepImage;
    private ImageView videoImage;

    private TextView confirmDescView;
    private CheckBoxWithAnim checkBox;
    private LinearLayout checkBoxLayout;
    private TextView nextView;

    private TextView stepView;

    /**
     * Guide data source; every lookup below is keyed by linkModeType.
     */
    private LinkModeGuideModel configModel;
    private int linkModeType;

    /**
     * True when the model has at least one step for this mode. It decides whether the switch-step
     * text opens the step guide or the help URL.
     */
    private boolean hasStepGuide;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.config_fragment_reset_device_full_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view) {

        titleView = view.findViewById(R.id.tvTitle);
        gifPlayView = view.findViewById(R.id.gifPlayView);
        switchStepView = view.findViewById(R.id.tvSwitchStep);

        checkBox = view.findViewById(R.id.checkbox);
        confirmDescView = view.findViewById(R.id.tvConfirmDesc);
        nextView = view.findViewById(R.id.tvNext);

        stepView = view.findViewById(R.id.tvStep);
        videoImage = view.findViewById(R.id.ivVideo);
        switchStepImage=view.findViewById(R.id.ivSwitchStep);
        checkBoxLayout=view.findViewById(R.id.llCheckBox);

        configModel = LinkModeGuideManager.Companion.getInstance();
        // Only the first configured link mode is used, so the list must be non-empty or get(0)
        // throws.
        linkModeType = CurrentHomeHolder.getConfigInfo().getLinkModeTypes().get(0);

        stepView.setText(configModel.getStepTitle(linkModeType));
        gifPlayView.setSource(configModel.getGifUrl(linkModeType));
        confirmDescView.setText(configModel.getConfirmText(linkModeType));//添加提示语句
        gifPlayView.play();
        hasStepGuide = !configModel.getSteps(linkModeType).isEmpty();
        stepView.setVisibility(View.VISIBLE);
        // The video entry is hidden when there is no video URL, so its click handler below only
        // fires when a URL is present.
        if(TextUtils.isEmpty(configModel.getVideoUrl(linkModeType)))
            videoImage.setVisibility(View.GONE);
        // Without steps, the switch text is relabelled as reset help, which matches its click
        // going to the help URL.
        if (!hasStepGuide) {
            switchStepView.setText(getString(R.string.ty_activator_reset_device_help));
        }
        switchStepView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                if (hasStepGuide) {
                    switchStep();
                } else {
                    openUrl(configModel.getHelpUrl(linkModeType));
                }
            }
        });
        // Unlike the text, the image always opens the multi-step guide, whatever the value of
        // hasStepGuide.
        switchStepImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                switchStep();
            }
        });
        //check box
        checkBox.setOnCheckedChangeListener(new CheckBoxWithAnim.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CheckBoxWithAnim checkBox, boolean isChecked) {
                // The Next button follows the checkbox state, so moving on to binding needs the
                // user's confirmation.
                nextView.setEnabled(isChecked);
            }
        });
        // The description text and the surrounding layout both toggle the box, which widens the
        // tap target.
        confirmDescView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                checkBox.setChecked(!checkBox.isChecked(), true);
            }
        });
        checkBoxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                checkBox.setChecked(!checkBox.isChecked(), true);
            }
        });
        videoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                // Passes the gif view to the player activity along with the video URL.
                ConfigPlayVideoActivity.Companion.start(getActivity(), configModel.getVideoUrl(linkModeType), gifPlayView);
            }
        });
        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                // Moves the config flow on to its bind step.
                ConfigNavigator.navigate(getActivity(), DeviceConfigActivity.STEP_BIND);
            }
        });
    }


    private void openUrl(String url) {
        // Opens the help page through WebPageLauncher, using this fragment's context.
        WebPageLauncher.open(getContext(), url, "");
    }

    @Override
    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    private void switchStep() {
        // Shared by both step controls; it hands the flow to the multi-step guide page.
        ConfigNavigator.navigate(getActivity(), DeviceConfigActivity.STEP_MULTI_STEP_GUIDE);
    }

}
