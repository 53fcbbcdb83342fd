package unnamed;

/** The device home page's device cache (not part of this program; the group page never creates one). */
public class HomeDeviceManager {

    public void destroy() {
    }
}
