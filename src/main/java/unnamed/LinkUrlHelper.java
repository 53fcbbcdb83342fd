package unnamed;

/** Default links of the personal-center entries: the app's own route of the path. */
public class LinkUrlHelper {

    public static String buildLink(String path) {
        return "tuyaSmart://" + path;
    }
}
