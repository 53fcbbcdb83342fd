// Stand-in for the maker's activator bean: one device-activation limit entry, known by its id.
package com.tuya.smart.activator.core.api.bean;

public class TyDeviceActiveLimitBean {

    private String id;

    public String getId() {
        return id;
    }
}
