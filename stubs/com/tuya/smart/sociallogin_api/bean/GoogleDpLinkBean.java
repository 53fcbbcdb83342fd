// Stand-in for the maker's Google Home deep-link state (never made here: the stand-in has no deep link).
package com.tuya.smart.sociallogin_api.bean;

public class GoogleDpLinkBean {

    private boolean supportDeepLink;
    private boolean bind;
    private String linkUrl;
    private String skillName;

    public boolean isSupportDeepLink() {
        return supportDeepLink;
    }

    public boolean isBind() {
        return bind;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getSkillName() {
        return skillName;
    }
}
