// Stand-in for the maker's activator bean: one device-activation limit entry, known by its id.
package com.tuya.smart.activator.core.api.bean;

public class TyDeviceActiveLimitBean {

    private final String id;

    public TyDeviceActiveLimitBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
