/*
 * Launches SettingActivity and checks its version line, then creates a file in the thumbnail cache
 * directory and clicks clear. It waits for any toast before checking that it is the clear-complete
 * message and that the file is gone.
 */
package com.pelmebex.repair.server;

import com.pelmebex.repair.server.activity.SettingActivity;
import com.pelmebex.repair.server.util.AppUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 15: settings show the version and clear the cache.
 */
public class SettingTest extends AppTestCase {

    @Test
    public void settingShowsVersionAndClearsCache() throws Exception {
        SettingActivity setting = launch(SettingActivity.class, intent(SettingActivity.class));
        assertTrue(texts(setting.findViewById(R.id.id_content_base)).contains("当前版本：1.0\n"));

        File cached = new File(AppUtil.getCacheSubDirectory(setting, "thumbnail"), "a.jpg");
        assertTrue(cached.createNewFile());
        setting.findViewById(R.id.id_item_clear).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(setting.getString(R.string.str_repair_clear_cache_complete), ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
    }
}
