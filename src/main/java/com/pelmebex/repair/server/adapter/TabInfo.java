package com.pelmebex.repair.server.adapter;

import android.os.Bundle;

/**
 * One tab of a TabPagerAdapter: its title, and the fragment class made for it with its arguments.
 */
public class TabInfo {

    final String title;
    final Class<?> fragmentClass;
    final Bundle arguments;

    public TabInfo(String title, Class<?> fragmentClass, Bundle arguments) {
        this.title = title;
        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
    }
}
