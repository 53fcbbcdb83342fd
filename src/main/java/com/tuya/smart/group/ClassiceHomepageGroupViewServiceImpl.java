/*
 * Supplies the group tab for the classic home layout: a tab item view whose title, icons and
 * colours come from TabItemUiProvider, and a device-list fragment created once in the constructor.
 * Show and hide events are forwarded to that fragment as onVisible and onInvisible until onDestroy
 * clears it.
 */
package com.tuya.smart.group;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tuya.smart.api.tab.bar.ITabItemUi;
import com.tuya.smart.group.api.AbsGroupPageViewService;
import com.tuya.smart.group.fragment.GroupClassicDeviceListFragment;

import unnamed.R;
import unnamed.TabItemUiProvider;

/**
 * The group page implementation of the classic layout
 *
 * 经典布局组模块的实现
 */
public class ClassiceHomepageGroupViewServiceImpl extends AbsGroupPageViewService {
    private GroupClassicDeviceListFragment groupClassicDeviceListFragment;

    public ClassiceHomepageGroupViewServiceImpl() {
        // Created eagerly so that the same instance serves getFragment and the visibility
        // callbacks.
        groupClassicDeviceListFragment = GroupClassicDeviceListFragment.newInstance();
    }

    @Override
    public View createView(Context context) {
        ITabItemUi titleView = TabItemUiProvider.getInstance().createTabItemUi(context);
        titleView.setTitle(context.getString(R.string.jasco_group));
        titleView.setIcons(R.drawable.group_tab_normal, R.drawable.group_tab_select);
        titleView.setTitleColors(TabItemUiProvider.getInstance().getNormalTitleColor(),TabItemUiProvider.getInstance().getSelectedTitleColor());
        return titleView.getContentView();
    }

    @Override
    public Fragment getFragment() {
        // After onDestroy, each call returns a fresh fragment that is not kept, so later show and
        // hide events do not reach it.
        if (null != groupClassicDeviceListFragment) {
            return groupClassicDeviceListFragment;
        } else {
            return GroupClassicDeviceListFragment.newInstance();
        }
    }

    @Override
    public void onDestroy() {
        groupClassicDeviceListFragment = null;
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        if (null != groupClassicDeviceListFragment) {
               groupClassicDeviceListFragment.onVisible();
        }
    }

    @Override
    public void onPageHide() {
        super.onPageHide();
        if (null != groupClassicDeviceListFragment) {
                   groupClassicDeviceListFragment.onInvisible();
        }
    }
}
