/*
 * Hosts a single tab. One GroupTabGetter supplies both the tab-bar view and the page fragment
 * placed in the content area. Resume and pause are passed on as tab show and hide. Each intent,
 * the first in onCreate and later ones in onNewIntent, is checked for a dialog request.
 */
package com.tuya.smart.homepage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.tuya.smart.api.tab.BaseTabWidget;
import com.tuya.smart.group.GroupTabGetter;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import unnamed.BaseActivity;
import unnamed.R;

/**
 * The home screen (launcher, route "home"): the group tab in the tab bar and its page, which is
 * shown while the screen is resumed. Started with event_type "show_dialog" it shows the dialog its
 * extras describe (dialog_title, dialog_txt, confirm_button).
 */
public class HomeActivity extends BaseActivity {

    /**
     * One instance serves both the tab view and the fragment, so the two come from the same
     * getter.
     */
    private final BaseTabWidget tab = new GroupTabGetter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_activity_home);
        View tabView = tab.getTabView(this);
        // The getter may return no view; then the bar stays empty, but the page is still placed
        // below.
        if (tabView != null) {
            tabView.setSelected(true);
            ((LinearLayout) findViewById(R.id.home_tab_bar)).addView(tabView,
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.home_content, tab.getFragment()).commit();
        showDialog(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showDialog(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        tab.onTabShow();
    }

    @Override
    protected void onPause() {
        super.onPause();
        tab.onTabHide();
    }

    private void showDialog(Intent intent) {
        Bundle extras = intent.getExtras();
        // Only intents with extras whose event_type is show_dialog open the dialog; any other
        // intent shows nothing, and the dialog is given a null callback.
        if (extras != null && "show_dialog".equals(extras.getString("event_type"))) {
            FamilyDialogUtils.showConfirmAndCancelDialog(this, extras.getString("dialog_title"), extras.getString("dialog_txt"),
                    extras.getString("confirm_button"), null);
        }
    }

    @Override
    public String getPageName() {
        return "HomeActivity";
    }
}
