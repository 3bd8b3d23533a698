package com.lanvaria.saleshuddleapp.croping;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Starts CropImageActivity for an image and reads its result. The activity answers request code
 * REQUEST_CROP (6709) with RESULT_OK and the destination Uri in the result, or RESULT_CANCELED.
 */
public class ImageCropper {

    public static final int REQUEST_CROP = 6709;

    static final String EXTRA_ASPECT_X = "aspect_x";
    static final String EXTRA_ASPECT_Y = "aspect_y";
    static final String EXTRA_MAX_SIZE = "max_size";

    /**
     * Square crops, and the saved image at most this many pixels a side.
     */
    private static final int DEFAULT_MAX_SIZE = 512;

    private final Intent cropIntent;

    private ImageCropper(Uri source, Uri destination) {
        cropIntent = new Intent();
        cropIntent.setData(source);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
    }

    /**
     * @param source      the image to crop
     * @param destination where the cropped JPEG is written
     */
    public static ImageCropper of(Uri source, Uri destination) {
        return new ImageCropper(source, destination);
    }

    /**
     * A square crop frame and an output of at most DEFAULT_MAX_SIZE pixels a side.
     */
    public ImageCropper applyDefaults() {
        cropIntent.putExtra(EXTRA_ASPECT_X, 1);
        cropIntent.putExtra(EXTRA_ASPECT_Y, 1);
        cropIntent.putExtra(EXTRA_MAX_SIZE, DEFAULT_MAX_SIZE);
        return this;
    }

    /**
     * The result arrives in the activity's onActivityResult with REQUEST_CROP.
     */
    public void start(Activity activity) {
        cropIntent.setClass(activity, CropImageActivity.class);
        activity.startActivityForResult(cropIntent, REQUEST_CROP);
    }

    /**
     * The Uri of the cropped image, or null when the result carries none.
     */
    public static Uri getOutput(Intent result) {
        if (result == null) return null;
        return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }
}
