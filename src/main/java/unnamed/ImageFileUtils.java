package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

/** Where an image behind a URI lives. */
public class ImageFileUtils {

    /** The file path of a file URI; for any other URI the given path. */
    public static String getImagePath(String path, Uri uri, Context context) {
        if (uri != null && ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        return path;
    }
}
