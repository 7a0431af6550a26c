package com.pelmebex.repair.server.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelmebex.repair.server.R;

/**
 * Binds MaterialActivity's lists, switcher and inputs, the item clicks of both lists, and the
 * search and custom-material buttons. findRequiredView fails during bind if an id is missing.
 */
public class MaterialActivity$$ViewBinder<T extends MaterialActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_listview_filter, "field 'mFilterListView' and method 'onItemClick'");
        target.mFilterListView = finder.castView(view, R.id.id_listview_filter, "field 'mFilterListView'");
        ((AdapterView<?>) view).setOnItemClickListener(new MaterialItemClickListener(this, target));
        view = finder.findRequiredView(source, R.id.id_listview_content, "field 'mContentListView' and method 'onItemClick'");
        target.mContentListView = finder.castView(view, R.id.id_listview_content, "field 'mContentListView'");
        ((AdapterView<?>) view).setOnItemClickListener(new MaterialItemClickListener(this, target));
        view = finder.findRequiredView(source, R.id.id_material_switcher, "field 'mSwitcher'");
        target.mSwitcher = finder.castView(view, R.id.id_material_switcher, "field 'mSwitcher'");
        view = finder.findRequiredView(source, R.id.id_material_name, "field 'mEditMaterialName'");
        target.mEditMaterialName = finder.castView(view, R.id.id_material_name, "field 'mEditMaterialName'");
        view = finder.findRequiredView(source, R.id.id_material_custom_name, "field 'mEditMaterialCustomName'");
        target.mEditMaterialCustomName = finder.castView(view, R.id.id_material_custom_name, "field 'mEditMaterialCustomName'");
        view = finder.findRequiredView(source, R.id.id_material_custom_price, "field 'mEditMaterialCustomPrice'");
        target.mEditMaterialCustomPrice = finder.castView(view, R.id.id_material_custom_price, "field 'mEditMaterialCustomPrice'");
        view = finder.findRequiredView(source, R.id.id_material_custom_ok, "method 'addMaterial'");
        view.setOnClickListener(new MaterialAddClickListener(this, target));
        view = finder.findRequiredView(source, R.id.id_material_search, "method 'onClick'");
        view.setOnClickListener(new MaterialClickListener(this, target));
    }

    /**
     * Only the fields are cleared; the listeners stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.mFilterListView = null;
        target.mContentListView = null;
        target.mSwitcher = null;
        target.mEditMaterialName = null;
        target.mEditMaterialCustomName = null;
        target.mEditMaterialCustomPrice = null;
    }
}
