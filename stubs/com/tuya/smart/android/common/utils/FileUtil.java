// Stand-in for the maker's file helper: deletes a file without throwing.
package com.tuya.smart.android.common.utils;

import java.io.File;

public class FileUtil {

    public static boolean deleteFileSafely(File file) {
        try {
            return file != null && file.delete();
        } catch (SecurityException e) {
            return false;
        }
    }
}
