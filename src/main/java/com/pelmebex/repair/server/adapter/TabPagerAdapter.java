package com.pelmebex.repair.server.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments, one per added tab. Each fragment is made from its TabInfo's class and gets
 * the TabInfo's arguments; the page title is the tab's title.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final List<TabInfo> tabs = new ArrayList<>();

    public TabPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    public void addTab(TabInfo tab) {
        tabs.add(tab);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo tab = tabs.get(position);
        return Fragment.instantiate(context, tab.fragmentClass.getName(), tab.arguments);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }
}
