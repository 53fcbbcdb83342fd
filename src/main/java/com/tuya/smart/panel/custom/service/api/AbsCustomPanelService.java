package com.tuya.smart.panel.custom.service.api;

import unnamed.FirstClickEntity;

/** Custom panels of the maker's panel module (not part of this program; nothing registers one). */
public abstract class AbsCustomPanelService {

    /** Refresh after a new home-page config. */
    public abstract void refreshConfig();

    /** A pending first tap on a custom panel, or null. */
    public abstract FirstClickEntity getFirstClickEntity();
}
