// Stand-in for the maker's remote app config: a value under path and key is read from the SDK's key/value store
// (StorageHelper, key "<path>/<key>"), so the app or a test sets it there.
package com.tuya.smart.android.tangram.api;

import com.tuya.smart.android.base.database.StorageHelper;

public class TuyaConfig {

    private final String path;

    private TuyaConfig(String path) {
        this.path = path;
    }

    public static TuyaConfig path(String path) {
        return new TuyaConfig(path);
    }

    public boolean valueBoolean(String key, boolean def) {
        return StorageHelper.getBooleanValue(path + "/" + key, def);
    }
}
