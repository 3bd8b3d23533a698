/*
 * onCreate reads the destination, the size limit and the aspect extras, decodes the source into a
 * RotatedBitmap and hands it to CropImageView. Done calls saveCrop, which takes the frame from
 * getCropRect in rotated-image coordinates and draws that part of the bitmap through the same
 * transform matrix the view uses for display. The outcome is a RESULT_OK carrying the destination,
 * or RESULT_CANCELED, and the activity finishes either way. The decoded bitmap lives as long as
 * the activity and is recycled in onDestroy.
 */
package com.lanvaria.saleshuddleapp.croping;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.lanvaria.SaleshuddleApp.R;
import com.lanvaria.saleshuddleapp.ViewIds;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows the image of the intent's data Uri, lets the user place the crop frame and writes the
 * cropped part as a JPEG to the Uri in MediaStore.EXTRA_OUTPUT. Started through ImageCropper.
 */
public class CropImageActivity extends LifecycleActivity {

    /** The image is decoded at most this many pixels a side for display and cropping. */
    private static final int MAX_DECODE_SIZE = 2048;
    /**
     * Compression quality on the 0 to 100 scale taken by Bitmap.compress.
     */
    private static final int JPEG_QUALITY = 90;

    private RotatedBitmap image;
    private CropImageView cropView;
    private Uri destination;
    /**
     * 0 when the extra is absent, which saveCrop treats as no limit on the output size.
     */
    private int maxSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image_activity);
        Intent intent = getIntent();
        destination = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        maxSize = intent.getIntExtra(ImageCropper.EXTRA_MAX_SIZE, 0);
        image = loadImage(intent.getData());
        // A missing source, an unreadable image or a missing destination ends the activity at
        // once, before any view is wired.
        if (image == null || destination == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        cropView = findViewById(ViewIds.crop_image);
        // The aspect parts default to 1:1, and CropImageView also turns zero or negative values
        // into 1.
        cropView.setImage(image, intent.getIntExtra(ImageCropper.EXTRA_ASPECT_X, 1),
                intent.getIntExtra(ImageCropper.EXTRA_ASPECT_Y, 1));
        findViewById(ViewIds.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(ViewIds.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCrop();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // image stays null when onCreate bailed out early; recycling frees the pixels, so nothing
        // may draw this bitmap afterwards.
        if (image != null) {
            image.recycle();
        }
    }

    /**
     * Decodes the source downsampled to MAX_DECODE_SIZE, with the rotation its EXIF data asks for;
     * null when it can't be read.
     */
    private RotatedBitmap loadImage(Uri source) {
        if (source == null) return null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the dimensions and no pixels; when decoding fails outWidth
            // becomes -1, and it stays 0 if no stream opened, so either case returns null here.
            bounds.inJustDecodeBounds = true;
            decode(source, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Doubles the sample size until the longer side fits. For example, 5000x3000 gives
            // 5000 and then 2500, both above 2048, then 1250, so inSampleSize ends at 4 and the
            // bitmap is about 1250x750.
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_DECODE_SIZE) {
                options.inSampleSize *= 2;
            }
            // A second stream is opened because decode closed the first one.
            Bitmap bitmap = decode(source, options);
            if (bitmap == null) return null;
            // The rotation is kept beside the bitmap, and the pixels themselves are not turned.
            return new RotatedBitmap(bitmap, exifRotation(source));
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    private Bitmap decode(Uri source, BitmapFactory.Options options) throws IOException {
        // openInputStream can throw FileNotFoundException, an IOException, which loadImage
        // catches.
        InputStream input = getContentResolver().openInputStream(source);
        if (input == null) return null;
        try {
            return BitmapFactory.decodeStream(input, null, options);
        } finally {
            input.close();
        }
    }

    private int exifRotation(Uri source) {
        try {
            ExifInterface exif;
            // A file Uri can be read by path, but other schemes need the stream constructor, which
            // exists only from API 24; earlier versions fall back to 0 rotation.
            if ("file".equals(source.getScheme())) {
                exif = new ExifInterface(source.getPath());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                InputStream input = getContentResolver().openInputStream(source);
                if (input == null) return 0;
                try {
                    exif = new ExifInterface(input);
                } finally {
                    input.close();
                }
            } else {
                return 0;
            }
            // Only the three pure rotations are mapped. Flipped or transposed orientations, and
            // any read failure, give 0, so the image shows as stored.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Draws the framed part of the upright image, scaled down to maxSize when that is set, and
     * writes it to the destination.
     */
    private void saveCrop() {
        // The rectangle is in the coordinates of the decoded, downsampled bitmap after rotation
        // and not of the source file, so the output can't hold more detail than that bitmap.
        RectF crop = cropView.getCropRect();
        // Rounding a sliver of a frame can give 0, and createBitmap needs at least 1.
        int width = Math.max(1, Math.round(crop.width()));
        int height = Math.max(1, Math.round(crop.height()));
        float outScale = 1f;
        // For example, with maxSize 512 and a 1200x900 crop, outScale is 512/1200, about 0.427,
        // and the output is 512x384.
        if (maxSize > 0 && Math.max(width, height) > maxSize) {
            outScale = (float) maxSize / Math.max(width, height);
        }
        Bitmap output = Bitmap.createBitmap(Math.max(1, Math.round(width * outScale)),
                Math.max(1, Math.round(height * outScale)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // The canvas maps each bitmap pixel through the transform matrix into upright coordinates,
        // shifts by the crop origin and then scales. The frame's top left corner therefore lands
        // at 0,0 and everything outside the frame falls off the output.
        canvas.scale(outScale, outScale);
        canvas.translate(-crop.left, -crop.top);
        canvas.drawBitmap(image.getBitmap(), image.createTransformMatrix(), new Paint(Paint.FILTER_BITMAP_FLAG));
        try {
            OutputStream out = getContentResolver().openOutputStream(destination);
            if (out == null) throw new IOException("No output stream for " + destination);
            try {
                output.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            } finally {
                out.close();
            }
            // ImageCropper.getOutput reads this extra back.
            setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, destination));
        } catch (IOException e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
        } finally {
            // The output bitmap is only needed for compress, so it is freed whether the write
            // worked or not.
            output.recycle();
        }
        finish();
    }
}
