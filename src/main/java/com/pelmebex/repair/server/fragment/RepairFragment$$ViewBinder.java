/*
 * Fills a RepairFragment's two view fields from an inflated layout and clears them again on
 * unbind. bind looks up each view by id, casts it into its field, and hooks item clicks on the
 * list.
 */
package com.pelmebex.repair.server.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelmebex.repair.server.R;

public class RepairFragment$$ViewBinder<T extends RepairFragment> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_listview, "field 'mListView' and method 'onItemClick'");
        target.mListView = finder.castView(view, R.id.id_listview, "field 'mListView'");
        ((AdapterView<?>) view).setOnItemClickListener(new ItemClickForwarder(this, target));
        target.mRefreshLayout = finder.castView(finder.<View>findRequiredView(source, R.id.id_swipefresh, "field 'mRefreshLayout'"), R.id.id_swipefresh, "field 'mRefreshLayout'");
    }

    @Override public void unbind(T target) {
        target.mListView = null;
        target.mRefreshLayout = null;
    }
}
