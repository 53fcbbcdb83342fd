package com.tuya.smart.familylist.api;

import android.app.Activity;
import android.content.Context;

/** The home switcher: a tap on the family name lists the homes; choosing one makes it current. */
public abstract class AbsFamilyListService {

    public abstract void showFamilyList(Context context, Activity activity);

    public abstract void onDestroy();
}
