// Stand-in for the maker's tab-bar library: the widget of one tab (title, icons and colours per selected state).
package com.tuya.smart.api.tab.bar;

import android.view.View;

public interface ITabItemUi {

    void setTitle(String title);

    void setIcons(int normalRes, int selectedRes);

    void setTitleColors(int normalColor, int selectedColor);

    /** The tab's view; View.setSelected switches it between the normal and the selected look. */
    View getContentView();
}
