package unnamed;

/** The hosts whose pages may load in the app's help web view: the list shipped as {@code R.array.login_help_hosts}. */
public class HostWhitelist {

    public static boolean isAllowed(String host) {
        if (host == null) {
            return false;
        }
        for (String allowed : ServiceLocator.getAppContext().getResources().getStringArray(R.array.login_help_hosts)) {
            if (allowed.equalsIgnoreCase(host)) {
                return true;
            }
        }
        return false;
    }
}
