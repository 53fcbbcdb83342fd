/*
 * Tab widget for the group page that hands every call to whichever AbsGroupPageViewService the
 * service locator returns. Each callback looks the service up again by class name and forwards the
 * call, so the tab follows the registered implementation. When none is registered, the view and
 * fragment are null and show or hide does nothing.
 */
package com.tuya.smart.group;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tuya.smart.api.tab.BaseTabWidget;
import com.tuya.smart.group.api.AbsGroupPageViewService;

import unnamed.GoogleServiceLocator;
import unnamed.R;

/**
 * create group tab bar
 *
 * 创建分组标签栏
 */
public class GroupTabGetter  extends BaseTabWidget {
    @Override
    public View getTabView(Context context) {
        AbsGroupPageViewService absGroupPageViewService = (AbsGroupPageViewService)GoogleServiceLocator.getInstance().findService(AbsGroupPageViewService.class.getName());
        if (absGroupPageViewService != null) {
            View view= absGroupPageViewService.createView(context);
            // Sets an accessibility content description on the tab view from the
            // auto_test_tab_group string.
            view.setContentDescription(context.getString(R.string.auto_test_tab_group));
            return view;
        } else {
            return null;
        }
    }

    @Override
    public Fragment getFragment() {
        AbsGroupPageViewService absGroupPageViewService = (AbsGroupPageViewService)GoogleServiceLocator.getInstance().findService(AbsGroupPageViewService.class.getName());
        if (absGroupPageViewService != null) {
            return absGroupPageViewService.getFragment();
        } else {
            return null;
        }
    }

    @Override
    public void onTabShow() {
        // The base class handling runs first, and then the page service is told the page is shown.
        super.onTabShow();
        AbsGroupPageViewService absGroupPageViewService = (AbsGroupPageViewService)GoogleServiceLocator.getInstance().findService(AbsGroupPageViewService.class.getName());
        if (absGroupPageViewService != null) {
             absGroupPageViewService.onPageShow();
        }
    }

    @Override
    public void onTabHide() {
        // Mirrors onTabShow: the base class runs first, and then the service is told the page is
        // hidden.
        super.onTabHide();
        AbsGroupPageViewService absGroupPageViewService = (AbsGroupPageViewService)GoogleServiceLocator.getInstance().findService(AbsGroupPageViewService.class.getName());
        if (absGroupPageViewService != null) {
            absGroupPageViewService.onPageHide();
        }
    }
}
