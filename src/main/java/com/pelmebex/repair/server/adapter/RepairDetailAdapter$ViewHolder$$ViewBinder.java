/*
 * Binds the views of one repair-detail row to the holder's fields by id, and unbind clears the
 * same fields. Each lookup goes through findRequiredView, so a layout missing any of these ids
 * fails at bind time with the quoted field name in the message. castView then converts the found
 * view to the field's declared type. The fix photo is the only view that gets a click listener, a
 * RepairDetailClickListener built from this binder and the target.
 */
package com.pelmebex.repair.server.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelmebex.repair.server.R;

public class RepairDetailAdapter$ViewHolder$$ViewBinder<T extends RepairDetailAdapter.ViewHolder> implements ViewBinder<T> {

    @Override
    public void bind(Finder finder, final T target, Object source) {
        // Plain View fields take the found view as is. Typed fields go through castView, which
        // reports the id and field name if the view has the wrong class.
        target.divideView = finder.findRequiredView(source, R.id.id_divide_view, "field 'divideView'");

        target.textOrderTitle = finder.castView((View) finder.findRequiredView(source,
                            R.id.id_title_textview, "field 'textOrderTitle'"), R.id.id_title_textview, "field 'textOrderTitle'");

        target.textDetailDescription = finder.castView((View) finder.findRequiredView(source,
                R.id.id_detail_description, "field 'textDetailDescription'"), R.id.id_detail_description, "field 'textDetailDescription'");

        target.textDetailCount = finder.castView((View) finder.findRequiredView(source,
                R.id.id_detail_count, "field 'textDetailCount'"), R.id.id_detail_count, "field 'textDetailCount'");

        target.mFixRepairView = finder.findRequiredView(source, R.id.id_detail_fix_view, "field 'mFixRepairView'");

        // The view is looked up once and kept in a local so that the same instance gets both the
        // field assignment and the click listener. The description names both the field and the
        // viewPhoto method for the error message.
        View view = finder.findRequiredView(source, R.id.id_detail_fix_photo, "field 'imageDetailFixPhoto' and method 'viewPhoto'");
        target.imageDetailFixPhoto = finder.castView(view, R.id.id_detail_fix_photo, "field 'imageDetailFixPhoto'");
        view.setOnClickListener(new RepairDetailClickListener(this, target));

        target.mUploadView = finder.findRequiredView(source, R.id.id_detail_upload_view, "field 'mUploadView'");
        target.mUploadPhotoView = finder.castView((View) finder.findRequiredView(source,
                R.id.id_detail_images, "field 'mUploadPhotoView'"), R.id.id_detail_images, "field 'mUploadPhotoView'");

        target.mBeforeView = finder.findRequiredView(source, R.id.id_detail_repair_before_view, "field 'mBeforeView'");
        target.mBeforImageView = finder.castView((View) finder.findRequiredView(source,
                R.id.id_detail_images_before, "field 'mBeforImageView'"), R.id.id_detail_images_before, "field 'mBeforImageView'");

        target.mAfterView = finder.findRequiredView(source, R.id.id_detail_repair_after_view, "field 'mAfterView'");
        target.mAfterImageView = finder.castView((View) finder.findRequiredView(source,
                R.id.id_detail_images_after, "field 'mAfterImageView'"), R.id.id_detail_images_after, "field 'mAfterImageView'");
        target.mAfterLookImageView = finder.castView((View) finder.findRequiredView(source,
                R.id.id_detail_images_after_look, "field 'mAfterLookImageView'"), R.id.id_detail_images_after_look, "field 'mAfterLookImageView'");
    }

    /**
     * Nulls every field that bind set, so the holder no longer references the row's views. The
     * listener set on the photo view stays on the view itself, because only the holder's fields
     * are cleared.
     */
    @Override
    public void unbind(T target) {
        target.divideView = null;
        target.textOrderTitle = null;
        target.textDetailDescription = null;
        target.textDetailCount = null;
        target.mFixRepairView = null;
        target.imageDetailFixPhoto = null;
        target.mUploadView = null;
        target.mUploadPhotoView = null;

        target.mBeforeView = null;
        target.mBeforImageView = null;
        target.mAfterView = null;
        target.mAfterImageView = null;
        target.mAfterLookImageView = null;
    }

}
