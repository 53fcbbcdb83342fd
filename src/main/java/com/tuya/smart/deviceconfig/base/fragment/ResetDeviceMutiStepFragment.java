/*
 * Hosts the multi-step reset guide: each step of the current link mode becomes a page in a pager
 * whose swipe paging is disabled, and a step indicator is kept in sync with it. Pages move only
 * when the host calls prevStep or nextStep, each of which shifts the pager by one item. The step
 * data and the video URL come from the shared LinkModeGuideModel for the first configured link
 * mode type.
 */
package com.tuya.smart.deviceconfig.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.tuya.smart.activator.guide.api.bean.LinkModeStepBean;
import com.tuya.smart.deviceconfig.viewutil.CustomViewPager;
import com.tuya.smart.deviceconfig.viewutil.StepIndicator;
import com.tuyasmart.stencil.base.fragment.BaseFragment;

import java.util.List;

import unnamed.CurrentHomeHolder;
import unnamed.R;
import unnamed.LinkModeGuideManager;
import unnamed.LinkModeGuideModel;
import unnamed.ResetStepPagerAdapter;

/**
 * the fragment of guide page
 *
 * 指引页的fragment
 * 里面包含指导步骤
 *
 * ResetDeviceMutiStepFragment
 * 指南界面
 */
public class ResetDeviceMutiStepFragment extends BaseFragment {
    private CustomViewPager viewPager;
    private StepIndicator stepIndicator;
    /**
     * Not created when there are no steps, which leaves the pager without an adapter.
     */
    private ResetStepPagerAdapter adapter;

    private LinkModeGuideModel configModel;
    private int linkModeType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.config_fragment_reset_device_step_container, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view) {
        viewPager = view.findViewById(R.id.mViewPager);
        stepIndicator = view.findViewById(R.id.mStepIndicator);
        configModel = LinkModeGuideManager.Companion.getInstance();
        linkModeType = CurrentHomeHolder.getConfigInfo().getLinkModeTypes().get(0);

        List<LinkModeStepBean> datas = configModel.getSteps(linkModeType);
        // With no steps, the pager gets no adapter and the indicator gets no count, so prevStep
        // and nextStep do nothing.
        if (datas == null || datas.isEmpty()) {
            return;
        }

        adapter = new ResetStepPagerAdapter(getChildFragmentManager(), datas, configModel.getVideoUrl(linkModeType), linkModeType);
        viewPager.setAdapter(adapter);
        // Swiping is turned off so that only prevStep and nextStep drive the step order.
        viewPager.setPagingEnabled(false);
        // A limit equal to the step count keeps every step page alive, so leaving a page does not
        // recreate it.
        viewPager.setOffscreenPageLimit(datas.size());
        stepIndicator.setCount(datas.size());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors the selected page in the indicator; for example, with 3 steps on page 1,
                // nextStep selects page 2 and the indicator moves to 2.
                stepIndicator.setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 上一步
     */
    public void prevStep() {
        switchPage(false);
    }

    private void switchPage(boolean isNext) {
        if (viewPager.getAdapter() == null) {
            return;
        }
        // The target is not range-checked here; it is simply the current item plus or minus one.
        int currentItem = isNext ? viewPager.getCurrentItem() + 1
                : viewPager.getCurrentItem() - 1;
        viewPager.setCurrentItem(currentItem);
    }

    /**
     * 下一步
     */
    public void nextStep() {
        switchPage(true);
    }

    /**
     * 获取页面名字。
     *
     * @return 页面名字.
     */
    @Override
    public String getPageName() {
        return this.getClass().getSimpleName();
    }
}
