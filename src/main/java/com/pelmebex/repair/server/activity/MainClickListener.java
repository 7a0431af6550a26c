/*
 * Plain click listener that calls IntentLauncher.startProfile with the held MainActivity on every
 * click, whichever view was tapped; unlike the binder listeners, it does no debouncing.
 */
package com.pelmebex.repair.server.activity;

import android.view.View;

import com.pelmebex.repair.server.util.IntentLauncher;

class MainClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        IntentLauncher.startProfile(activity);
    }
}
