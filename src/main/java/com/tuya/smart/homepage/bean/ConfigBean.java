/*
 * Immutable value holder: the constructor sets all four fields once and the getters only read them
 * back, so a changed config means a new instance.
 */
package com.tuya.smart.homepage.bean;

/** The home-page config: camera preview switch and threshold, camera auth guide. */
public class ConfigBean {

    /**
     * Read through isIpcSwitch; the bean does not link this switch to ipcThreshold or check the
     * threshold against any range, so callers decide how the two combine.
     */
    private final boolean ipcSwitch;
    private final int ipcThreshold;
    private final String authGuideCategory;
    private final String authGuideUrl;

    public ConfigBean(boolean ipcSwitch, int ipcThreshold, String authGuideCategory, String authGuideUrl) {
        this.ipcSwitch = ipcSwitch;
        this.ipcThreshold = ipcThreshold;
        this.authGuideCategory = authGuideCategory;
        this.authGuideUrl = authGuideUrl;
    }

    public boolean isIpcSwitch() {
        return ipcSwitch;
    }

    public int getIpcThreshold() {
        return ipcThreshold;
    }

    public String getAuthGuideCategory() {
        return authGuideCategory;
    }

    public String getAuthGuideUrl() {
        return authGuideUrl;
    }
}
