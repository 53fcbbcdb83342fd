package unnamed;

/** Cache keys in a namespace: "key@space". */
public class CacheKeyUtils {

    public static String buildKey(String key, String space) {
        return key + "@" + space;
    }
}
