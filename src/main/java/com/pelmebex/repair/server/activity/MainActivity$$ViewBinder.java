package com.pelmebex.repair.server.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelmebex.repair.server.R;

/**
 * Binds MainActivity's fields and the list's item clicks. findRequiredView fails during bind if an
 * id is missing from the layout.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_main_avatar, "field 'mAvatarImageView'");
        target.mAvatarImageView = finder.castView(view, R.id.id_main_avatar, "field 'mAvatarImageView'");
        view = finder.findRequiredView(source, R.id.id_main_snackbar, "field 'mSnackBar'");
        target.mSnackBar = finder.castView(view, R.id.id_main_snackbar, "field 'mSnackBar'");
        view = finder.findRequiredView(source, R.id.id_listview, "field 'mListView' and method 'onItemClick'");
        target.mListView = finder.castView(view, R.id.id_listview, "field 'mListView'");
        ((AdapterView<?>) view).setOnItemClickListener(new MainItemClickListener(this, target));
    }

    /**
     * Only the fields are cleared; the item click listener stays on the list.
     */
    @Override
    public void unbind(T target) {
        target.mAvatarImageView = null;
        target.mSnackBar = null;
        target.mListView = null;
    }
}
