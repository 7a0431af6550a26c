/*
 * Deletes the cache path given as the first execute() argument on a background thread, then shows
 * a cache-cleared toast on the owning SettingActivity once the task finishes on the main thread.
 */
package com.pelmebex.repair.server.activity;

import android.os.AsyncTask;

import com.pelmebex.repair.server.R;

import me.darkeet.android.util.FileHelper;
import me.darkeet.android.util.ToastUtils;

class ClearCacheTask extends AsyncTask<String, Void, Boolean> {
    final SettingActivity activity;

    ClearCacheTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // 清除缓存
        FileHelper.deleteFile(params[0]);
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        ToastUtils.show(activity, R.string.str_repair_clear_cache_complete);
    }
}
