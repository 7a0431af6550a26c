/*
 * Settings screen that shows the installed app's version name and, when the clear item is tapped,
 * starts a ClearCacheTask on the path of the app's cache directory. Views are bound in onCreate
 * before the version text is set.
 */
package com.pelmebex.repair.server.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.base.BaseActivity;
import com.pelmebex.repair.server.util.AppUtil;

import me.darkeet.android.util.PackageUtils;

public class SettingActivity extends BaseActivity {
    @Bind(R.id.id_item_version)
    TextView mVersionTextView;

    private void clearCache() {
        // The task gets this activity and the directory path as a string.
        new ClearCacheTask(this).execute(AppUtil.getCacheDirectory(this).getPath());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // The version name from PackageUtils is put into the str_repair_version_text format
        // string.
        mVersionTextView.setText(getString(R.string.str_repair_version_text, PackageUtils.getVersionName(this)));
    }

    @OnClick(R.id.id_item_clear)
    public void onClick(View v) {
        clearCache();
    }
}
