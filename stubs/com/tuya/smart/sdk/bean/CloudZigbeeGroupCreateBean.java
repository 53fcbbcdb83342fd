// Stand-in for the maker's SDK bean of a new cloud Zigbee group: its id and its local (mesh) id.
package com.tuya.smart.sdk.bean;

public class CloudZigbeeGroupCreateBean {

    private final long groupId;
    private final String localId;

    public CloudZigbeeGroupCreateBean(long groupId, String localId) {
        this.groupId = groupId;
        this.localId = localId;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getLocalId() {
        return localId;
    }
}
