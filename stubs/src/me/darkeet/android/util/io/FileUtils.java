package me.darkeet.android.util.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A stand-in for the unavailable darkeet library's file I/O helper, written from the app's calls:
 * reads and writes a whole file as UTF-8 text, reporting failures instead of throwing them.
 */
public class FileUtils {

    private static final String CHARSET = "UTF-8";

    private FileUtils() {
    }

    /**
     * Writes content to file, replacing what it held.
     *
     * @return false when the file could not be written
     */
    public static boolean writeString(File file, String content) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(content.getBytes(CHARSET));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * The file's whole content, or null when it could not be read.
     */
    public static String readString(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString(CHARSET);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing left to do
            }
        }
    }
}
