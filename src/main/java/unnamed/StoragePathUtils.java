package unnamed;

import android.content.Context;

import java.io.File;

/** Base directories of the app's files; each path ends with a separator. */
public class StoragePathUtils {

    /** The app's own folder on external storage (no permission needed), or its internal files folder without one. */
    public static String getExternalPath() {
        Context context = ServiceLocator.getAppContext();
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath() + File.separator;
    }

    public static String getCachePath(Context context, String sub) {
        return context.getCacheDir().getAbsolutePath() + File.separator + sub;
    }
}
