/*
 * Checks AppUtil.highlightKeyword, AppUtil.getFileName and BitmapUtil.getThumbnailPath against
 * fixed inputs, including the empty-keyword, invalid-pattern and trailing-slash edge cases.
 */
package com.pelmebex.repair.server;

import android.graphics.BitmapFactory;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.pelmebex.repair.server.util.AppUtil;
import com.pelmebex.repair.server.util.BitmapUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The rules the screens rest on: highlighting, file names and thumbnails.
 */
public class AppUtilTest extends AppTestCase {

    @Test
    public void highlightColoursEveryMatchOfTheKeyword() {
        String text = "水管漏水，更换水管";
        // An empty keyword returns the very same object, not a copy.
        assertSame(text, AppUtil.highlightKeyword(text, ""));

        // In 水管漏水，更换水管 the keyword covers 0 to 2 and 7 to 9, so two spans are expected, and the
        // second one starts at 7.
        Spanned spanned = (Spanned) AppUtil.highlightKeyword(text, "水管");
        ForegroundColorSpan[] spans = spanned.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        assertEquals(7, spanned.getSpanStart(spans[1]));
        assertEquals(9, spanned.getSpanEnd(spans[1]));
        // The expected colour is read from the color_theme resource, not written as a literal.
        assertEquals(RuntimeEnvironment.getApplication().getResources().getColor(R.color.color_theme),
                spans[0].getForegroundColor());

        // an invalid pattern leaves the text without highlighting
        Spanned plain = (Spanned) AppUtil.highlightKeyword("价格(元)", "(");
        // A lone ( is not a valid pattern, and the text comes back unchanged with no spans of any
        // kind.
        assertEquals("价格(元)", plain.toString());
        assertEquals(0, plain.getSpans(0, plain.length(), Object.class).length);
    }

    @Test
    public void fileNameIsTheTextAfterTheLastSlash() {
        assertEquals("b.jpg", AppUtil.getFileName("/sdcard/a/b.jpg"));
        assertEquals("b.jpg", AppUtil.getFileName("b.jpg"));
        // A path ending in a slash gives the empty string, not the last directory name.
        assertEquals("", AppUtil.getFileName("/sdcard/a/"));
    }

    /**
     * A large photo is cached under its path's hash and its file name, sampled down to fit 480x800.
     */
    @Test
    public void thumbnailIsSampledDownToFit() throws Exception {
        File dir = Files.createTempDirectory("photos").toFile();
        File photo = new File(dir, "photo.png");
        // A blank 1080x1920 PNG is written with Java's ImageIO and then read back through
        // Android's BitmapFactory.
        ImageIO.write(new BufferedImage(1080, 1920, BufferedImage.TYPE_INT_RGB), "png", photo);
        String thumbnail = BitmapUtil.getThumbnailPath(photo.getPath());
        assertNotEquals(photo.getPath(), thumbnail);
        // The cache name is the hex of the path's String hashCode, an underscore and the file
        // name, inside a thumbnail folder.
        assertTrue(thumbnail.endsWith("thumbnail/" + Integer.toHexString(photo.getPath().hashCode()) + "_photo.png"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(thumbnail, bounds);
        // Both sides are halved: with a sample size of 2, 1080x1920 decodes to 540x960.
        assertEquals(540, bounds.outWidth);
        assertEquals(960, bounds.outHeight);
    }
}
