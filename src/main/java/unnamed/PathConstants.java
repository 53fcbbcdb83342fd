package unnamed;

/** Another name of {@link StorageConstants}. */
public class PathConstants {

    public static final String IMAGE_DIR = StorageConstants.FOLDER_NAME;
}
