package unnamed;

/** Another name of {@link StoragePathUtils#getExternalPath()}. */
public class StorageUtil {

    public static String getRootDir() {
        return StoragePathUtils.getExternalPath();
    }
}
