/*
 * Lets an activity get an image file path from the gallery or the camera, with an optional square
 * crop at a fixed size. showPickDialog records whether cropping is wanted and shows the choices,
 * and ImagePickerClickListener then calls openCamera or openGallery. Those start activities with
 * this class's request codes. The host activity must forward its onActivityResult to this same
 * instance, which sends each image to cropImage or straight to the listener and reports the crop
 * output through the listener. photoFile and cropEnabled carry state between these calls.
 */
package com.pelmebex.repair.server.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.ArrayAdapter;

import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.util.AppUtil;

import java.io.File;

import me.darkeet.android.log.DLog;
import me.darkeet.android.util.ToastUtils;
import me.darkeet.android.util.UriUtils;

/**
 * Pick Image from gallery or Capture from camera
 */
public class ImagePicker {

    private static final String TAG = ImagePicker.class.getSimpleName();
    /**
     * The host activity must not reuse these request codes for other requests, because
     * onActivityResult matches on them.
     */
    public static final int REQUEST_CODE_PICTURE_CROP = 1000;
    public static final int REQUEST_CODE_PICTURE_CHOOSE = 1001;
    public static final int REQUEST_CODE_PICTURE_TAKE = 1002;

    private Activity activity;
    /**
     * Set by openCamera and read back when the capture result arrives; the capture path comes from
     * this field, not from the returned intent.
     */
    private File photoFile;
    private OnImagePickedListener listener;
    /**
     * Set only by showPickDialog. When it is false and a listener is set, picked and captured
     * images skip the crop step.
     */
    private boolean cropEnabled;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    /**
     * Open gallery
     */
    @SuppressLint("InlinedApi")
    final void openGallery() {
        // The openable category asks for content that can be opened as a stream; the chosen Uri
        // comes back as the result intent's data.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, REQUEST_CODE_PICTURE_CHOOSE);
    }

    /**
     * Set resize source image
     *
     * @param sourceFile source image
     * @param w          width
     * @param h          height
     */
    private void cropImage(Uri sourceFile, int w, int h, int requestCode) {
        try {
            // No handler is guaranteed for this action string, so a missing crop app produces a
            // toast instead of a crash.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(sourceFile, "image/*");
            intent.putExtra("crop", "true");
            // An aspect of 1 to 1 forces a square selection, and the output size is w by h, which
            // onActivityResult always passes as 120 by 120.
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", w);
            intent.putExtra("outputY", h);
            intent.putExtra("scale", true);
            // The crop is written to the fixed file from getCropFile, not returned in the intent
            // (return-data is false), so each crop replaces the previous one.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getCropFile()));
            intent.putExtra("return-data", false);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException anfe) {
            ToastUtils.show(activity, "Can not find image crop app");
        }

    }

    final void openCamera() {
        File avatorFolder = AppUtil.getCacheSubDirectory(activity, "files");
        // The name is the current time in milliseconds, so successive captures get separate files.
        photoFile = new File(avatorFolder, System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full-size image to this file Uri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        activity.startActivityForResult(intent, REQUEST_CODE_PICTURE_TAKE);
    }

    /**
     * Returns the same path on every call, so the file the crop writes and the path reported after
     * cropping are the same.
     */
    private File getCropFile() {
        File avatorFolder = AppUtil.getCacheSubDirectory(activity, "files");
        return new File(avatorFolder, "image.jpg");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A result other than OK, such as a cancel, is only logged and the listener is not called.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PICTURE_CHOOSE:
                    // The gallery returns a content Uri, which is turned into a file path so a
                    // file Uri can be built for the crop.
                    String fileStr = UriUtils.getPath(activity, intent.getData());
                    DLog.d(TAG, "CHOOSE_PICTURE: uri = " + fileStr);
                    // Cropping runs when it was asked for or when no listener is set; otherwise
                    // the path is delivered at once.
                    if (cropEnabled || listener == null) {
                        cropImage(Uri.fromFile(new File(fileStr)), 120, 120, REQUEST_CODE_PICTURE_CROP);
                    } else {
                        listener.onImagePicked(fileStr);
                    }
                    break;
                case REQUEST_CODE_PICTURE_TAKE:
                    // Relies on photoFile having been set by openCamera on this same instance.
                    String photoStr = photoFile.getAbsolutePath();
                    DLog.d(TAG, "TAKE_PICTURE: uri = " + photoStr);
                    if (cropEnabled || listener == null) {
                        cropImage(Uri.fromFile(photoFile), 120, 120, REQUEST_CODE_PICTURE_CROP);
                    } else {
                        listener.onImagePicked(photoStr);
                    }
                    break;
                case REQUEST_CODE_PICTURE_CROP:
                    // The reported path is the fixed crop file; the result intent is not read.
                    String cropStr = getCropFile().getAbsolutePath();
                    DLog.d(TAG, "CROP_PICTURE: uri = " + cropStr);
                    if (listener != null)
                        listener.onImagePicked(cropStr);
                    break;
                default:
                    break;
            }
        } else {
            DLog.d(TAG, "requestCode = " + requestCode);
            DLog.d(TAG, "resultCode = " + resultCode);
            DLog.d(TAG, "data = " + intent);
        }
    }

    public void setListener(OnImagePickedListener listener) {
        this.listener = listener;
    }

    /**
     * ImagePickerClickListener treats index 0 as the camera and any other index as the gallery, so
     * the first entry of the string array must be the camera choice.
     */
    public void showPickDialog(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
        String[] array = activity.getResources().getStringArray(R.array.str_pick_image);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setAdapter(new ArrayAdapter<String>(activity, R.layout.widget_simple_list_item, array), new ImagePickerClickListener(this));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

}
