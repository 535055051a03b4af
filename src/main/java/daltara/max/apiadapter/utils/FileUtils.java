/*
 * Two helpers: one reads a whole asset file into a string, and the other turns a byte count into
 * text with binary units.
 */
package daltara.max.apiadapter.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class FileUtils {

    /**
     * Reads the asset of that name (e.g. "pollutants_info") as UTF-8 JSON text; returns null when
     * it is missing or unreadable.
     */
    public static String getAssetJsonData(Context context, String name) {
        try (InputStream inputStream = context.getAssets().open(name)) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            // The bytes are decoded once after the whole read, so a UTF-8 character split across
            // two 4096-byte reads stays whole. try-with-resources closes the stream on success and
            // on error.
            return new String(outputStream.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtil.e("asset " + name + ": " + e);
            return null;
        }
    }

    /**
     * A byte count in readable form: "512 B", "1.5 KB", "2.0 MB", "1.2 GB".
     */
    public static String getStringSizeLengthFile(long size) {
        final long kb = 1024;
        if (size < kb) {
            return size + " B";
        }
        if (size < kb * kb) {
            // Units step by 1024, and Locale.ENGLISH keeps a dot as the decimal mark. 3,145,728
            // gives "3.0 MB", and 1023 stays "1023 B".
            return String.format(Locale.ENGLISH, "%.1f KB", size / (double) kb);
        }
        if (size < kb * kb * kb) {
            return String.format(Locale.ENGLISH, "%.1f MB", size / (double) (kb * kb));
        }
        return String.format(Locale.ENGLISH, "%.1f GB", size / (double) (kb * kb * kb));
    }
}
