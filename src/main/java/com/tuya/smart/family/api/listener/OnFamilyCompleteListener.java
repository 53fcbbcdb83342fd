package com.tuya.smart.family.api.listener;

import java.util.List;

/** Told after a home was created or edited. */
public interface OnFamilyCompleteListener {
    void onFamilyUpdated(long homeId, String name, double lat, double lon, String geoName, List<String> rooms);
}
