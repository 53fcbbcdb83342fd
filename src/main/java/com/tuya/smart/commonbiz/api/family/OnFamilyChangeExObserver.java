package com.tuya.smart.commonbiz.api.family;

import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.List;

/** Told by the family service (AbsFamilyService.registerFamilyChangeObserver) of changes to the user's homes. */
public interface OnFamilyChangeExObserver {

    /** Unused. */
    void b();

    /** noFamily: the user has no home left. */
    void onNoFamily(boolean noFamily);

    /** The home list changed; currentHome may be null. */
    void onHomeListChanged(List<HomeBean> homes, HomeBean currentHome);

    /** The user left a home; byUser is false when the home was taken from the user (the cloud said so). */
    void onHomeLeft(long homeId, String homeName, boolean byUser);

    /** The current home was renamed. */
    void onHomeNameChanged(String homeName);

    /** The current home switched. */
    void onCurrentHomeChanged(long homeId, String homeName);
}
