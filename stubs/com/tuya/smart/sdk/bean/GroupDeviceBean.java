// Stand-in for the maker's SDK bean of a device offered for a group: the device and whether it is in the group.
package com.tuya.smart.sdk.bean;

public class GroupDeviceBean {

    private final DeviceBean deviceBean;
    private boolean checked;

    public GroupDeviceBean(DeviceBean deviceBean, boolean checked) {
        this.deviceBean = deviceBean;
        this.checked = checked;
    }

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public String getProductId() {
        return deviceBean.getProductId();
    }

    public boolean isOnline() {
        return deviceBean.getIsOnline();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
