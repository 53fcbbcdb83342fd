package unnamed;

/** Event on the app bus: open the panel of this device, or of the group when devId is empty. */
public class OpenPanelModel {

    private final String devId;
    private final long groupId;

    public OpenPanelModel(String devId, long groupId) {
        this.devId = devId;
        this.groupId = groupId;
    }

    public String getDevId() {
        return devId;
    }

    public long getGroupId() {
        return groupId;
    }
}
