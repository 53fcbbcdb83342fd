package unnamed;

/** Folder names under the app's base directories. */
public class StorageConstants {

    public static final String FOLDER_NAME = "images";
}
