package me.darkeet.android.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import me.darkeet.android.app.AppManager;

/**
 * A stand-in for the unavailable darkeet library's base activity, written from the app's calls:
 * an AppCompatActivity that the activity stack tracks from onCreate to onDestroy.
 */
public class DRBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().add(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().remove(this);
        super.onDestroy();
    }
}
