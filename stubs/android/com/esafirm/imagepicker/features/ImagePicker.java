// Stand-in for the esafirm image picker (not available here): asks for an image with a pick
// intent; the result carries the file path in EXTRA_IMAGE_PATH or as a file:// data Uri.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.esafirm.imagepicker.model.Image;

public class ImagePicker {

    public static final int RC_IMAGE_PICKER = 2000;
    public static final String EXTRA_IMAGE_PATH = "image_path";

    private final Activity activity;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker create(Activity activity) {
        return new ImagePicker(activity);
    }

    public ImagePicker single() {
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        return this;
    }

    public void start() {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), RC_IMAGE_PICKER);
    }

    public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
        return requestCode == RC_IMAGE_PICKER && resultCode == Activity.RESULT_OK && data != null;
    }

    public static Image getFirstImageOrNull(Intent data) {
        String path = data.getStringExtra(EXTRA_IMAGE_PATH);
        Uri uri = data.getData();
        if (path == null && uri != null && "file".equals(uri.getScheme())) {
            path = uri.getPath();
        }
        return path != null ? new Image(path) : null;
    }
}
