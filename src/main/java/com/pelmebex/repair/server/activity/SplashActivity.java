/*
 * Splash screen that shows its layout, then after 2000 ms opens the main screen if RepairContext
 * reports a logged-in user and the login screen otherwise, and finishes itself. The activity is
 * its own Runnable, posted on the image view, and onDestroy removes that callback.
 */
package com.pelmebex.repair.server.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.app.RepairContext;
import com.pelmebex.repair.server.util.IntentLauncher;

public class SplashActivity extends Activity implements Runnable {
    @Bind(R.id.id_imageView)
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // The delay is 2000 ms; posting on a view needs the bound view, so this follows
        // ButterKnife.bind.
        imageView.postDelayed(this, 2000);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending run so leaving early does not open the next screen.
        imageView.removeCallbacks(this);
        super.onDestroy();
    }

    @Override
    public void run() {
        if (RepairContext.getInstance().isLoggedIn()) {
            IntentLauncher.startMain(this);
        } else {
            IntentLauncher.startLogin(this);
        }
        // Finishing takes the splash out of the back stack after either screen is opened.
        finish();
    }
}
