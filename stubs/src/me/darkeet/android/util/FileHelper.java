package me.darkeet.android.util;

import java.io.File;

/**
 * A stand-in for the unavailable darkeet library's file helper, written from the app's calls.
 */
public class FileHelper {

    private FileHelper() {
    }

    /**
     * Deletes the file or directory at path, a directory with everything in it.
     *
     * @return true when nothing is left at path
     */
    public static boolean deleteFile(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
