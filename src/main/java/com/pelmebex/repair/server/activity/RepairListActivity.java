/*
 * Shows repair orders in four swipeable tabs, each a different fragment class given a show_mode
 * string in its arguments. onCreate binds the views and fills a TabPagerAdapter through addTabs.
 * It then attaches the adapter to the pager, links the tab bar to the pager, and finally jumps to
 * the page given by the listMode extra.
 */
package com.pelmebex.repair.server.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.adapter.TabInfo;
import com.pelmebex.repair.server.adapter.TabPagerAdapter;
import com.pelmebex.repair.server.base.BaseActivity;
import com.pelmebex.repair.server.fragment.WaitCheckFragment;
import com.pelmebex.repair.server.fragment.WaitFixedFragment;
import com.pelmebex.repair.server.fragment.WaitOfferFragment;
import com.pelmebex.repair.server.fragment.WaitPayFragment;

public class RepairListActivity extends BaseActivity {

    @Bind(R.id.id_tablayout)
    TabLayout mTabLayout;

    @Bind(R.id.id_viewpager)
    ViewPager mViewPager;

    /**
     * The order of addTab calls fixes the page indices, so listMode 0 opens the first tab and 3
     * opens the last.
     */
    private void addTabs(TabPagerAdapter adapter) {
        Bundle waitOfferBundle = new Bundle();
        waitOfferBundle.putString("show_mode", "waitoffer");
        adapter.addTab(new TabInfo("待报价", WaitOfferFragment.class, waitOfferBundle));
        Bundle waitFixedBundle = new Bundle();
        waitFixedBundle.putString("show_mode", "waitfixed");
        adapter.addTab(new TabInfo("待维修", WaitFixedFragment.class, waitFixedBundle));
        Bundle waitCheckBundle = new Bundle();
        waitCheckBundle.putString("show_mode", "waitcheck");
        adapter.addTab(new TabInfo("待验收", WaitCheckFragment.class, waitCheckBundle));
        Bundle waitPayBundle = new Bundle();
        waitPayBundle.putString("show_mode", "waitpay");
        adapter.addTab(new TabInfo("待收款", WaitPayFragment.class, waitPayBundle));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_list);
        ButterKnife.bind(this);
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());
        addTabs(tabPagerAdapter);
        mViewPager.setAdapter(tabPagerAdapter);
        // MODE_FIXED spreads the four tabs across the bar's width instead of letting them scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(tabPagerAdapter);
        // get listMode
        int listMode = getIntent().getIntExtra("listMode", 0);
        mViewPager.setCurrentItem(listMode, false);
    }
}
