package me.darkeet.android.base;

import android.support.v4.app.Fragment;

/**
 * A stand-in for the unavailable darkeet library's base fragment, written from the app's calls:
 * a support-library Fragment that the app's fragments extend.
 */
public class DRBaseFragment extends Fragment {
}
