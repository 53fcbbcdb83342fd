// Stand-in for the maker's SDK standard-schema bean: whether a product follows the standard schema.
package com.tuya.smart.sdk.bean;

public class StandSchema {

    private final boolean compatible;

    public StandSchema(boolean compatible) {
        this.compatible = compatible;
    }

    /** (sic) True when the product supports the standard group flow. */
    public boolean isProductCompatibled() {
        return compatible;
    }
}
