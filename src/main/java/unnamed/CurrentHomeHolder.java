package unnamed;

/** The current home as the device-setup pages see it. */
public class CurrentHomeHolder {

    /** The pairing config: the link-mode types the guide data offers, the preferred one first. */
    public static LinkModeGuideModel getConfigInfo() {
        return LinkModeGuideManager.Companion.getInstance();
    }

    /** The current home's id, as the family service keeps it ({@link CurrentHomeManager}). */
    public static long getHomeId() {
        return CurrentHomeManager.getInstance().getCurrentHomeId();
    }
}
