package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** Compresses bitmaps to JPEG bytes. */
public class BitmapCompressUtils {

    /** Lowers the JPEG quality in steps of 10 until the bytes fit in maxKb kilobytes (or quality 10 is reached). */
    public static byte[] compressToBytes(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }
}
