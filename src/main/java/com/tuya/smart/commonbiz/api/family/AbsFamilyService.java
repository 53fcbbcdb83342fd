package com.tuya.smart.commonbiz.api.family;

import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.List;

/**
 * The current home (family) of the user: its id (0 = none) and name, the home list, and observers
 * told of a switch, a removal and a rename.
 */
public abstract class AbsFamilyService {

    public abstract long getCurrentHomeId();

    public abstract String getCurrentHomeName();

    public abstract List<HomeBean> getHomeList();

    /** Makes the home current and tells the observers. */
    public abstract void switchHome(long homeId);

    /** Whether the home list shows its "manage homes" entry. */
    public abstract void setShowHomeFuncManager(boolean show);

    /** Registers an observer. */
    public abstract void registerFamilyChangeObserver(OnFamilyChangeExObserver observer);

    /** Unregisters an observer. */
    public abstract void unregisterFamilyChangeObserver(OnFamilyChangeExObserver observer);
}
