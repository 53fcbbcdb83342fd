/*
 * Abstract group page service that hands out the page both as a View built from a Context and as a
 * Fragment; onPageShow and onPageHide are empty hooks a subclass may override.
 */
package com.tuya.smart.group.api;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import unnamed.BaseGroupService;

/**
 * 群组
 */
public abstract class AbsGroupPageViewService extends BaseGroupService {
    /**
     * Create View
     *
     * @param context 上下文
     */
    public abstract View createView(Context context);

    public abstract Fragment getFragment();

    public void onPageShow() {
    }

    public void onPageHide() {
    }

}
