// Stand-in for the maker's tab-bar library: one bottom tab, its view and fragment, told when shown or hidden.
package com.tuya.smart.api.tab;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class BaseTabWidget {

    public abstract View getTabView(Context context);

    public abstract Fragment getFragment();

    public void onTabShow() {
    }

    public void onTabHide() {
    }
}
