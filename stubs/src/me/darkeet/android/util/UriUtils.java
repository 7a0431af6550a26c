package me.darkeet.android.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * A stand-in for the unavailable darkeet library's Uri helper, written from the app's calls:
 * turns a gallery pick's Uri into a file path.
 */
public class UriUtils {

    private UriUtils() {
    }

    /**
     * The file path behind uri: the MediaStore DATA column for a content:// Uri, the path of a
     * file:// Uri; null when there is none.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        if (index >= 0) {
                            return cursor.getString(index);
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return null;
    }
}
