/*
 * Holds one found device for a bind-page row. The id, icon and type are fixed at construction;
 * only the name can change, which lets the page rename a row once its device is bound.
 */
package com.tuya.smart.deviceconfig.base.bean;

/** One row of the bind page: a found device's id, name, icon URL and type (3 = gateway). */
public class DeviceScanConfigBean {

    private final String deviceConfigId;
    private String deviceConfigName;
    private final String deviceConfigIcon;
    private final int deviceType;

    public DeviceScanConfigBean(String id, String name, String icon, int type) {
        deviceConfigId = id;
        deviceConfigName = name;
        deviceConfigIcon = icon;
        deviceType = type;
    }

    public String getDeviceConfigId() {
        return deviceConfigId;
    }

    public String getDeviceConfigName() {
        return deviceConfigName;
    }

    /**
     * The only setter; the bind page uses it to give a bound device's row its new name.
     */
    public void setDeviceConfigName(String name) {
        deviceConfigName = name;
    }

    public String getDeviceConfigIcon() {
        return deviceConfigIcon;
    }

    public int getDeviceType() {
        return deviceType;
    }
}
