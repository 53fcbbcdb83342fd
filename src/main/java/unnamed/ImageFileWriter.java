package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes image bytes to a file. */
public class ImageFileWriter {

    /** False for null bytes or when the file cannot be written. */
    public static boolean writeBytes(byte[] bytes, String path) {
        if (bytes == null) {
            return false;
        }
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
