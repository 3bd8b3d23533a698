/*
 * layoutImage derives displayMatrix, imageBounds, scale and a fresh frame whenever the image or
 * the view size changes. onDraw paints the bitmap through displayMatrix, dims the image outside
 * the frame and strokes the frame. onTouchEvent edits frame in view coordinates, clamped to
 * imageBounds, and getCropRect takes out the offset and scale for CropImageActivity. Nothing draws
 * or responds to touch until setImage has been called.
 */
package com.lanvaria.saleshuddleapp.croping;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a RotatedBitmap fitted into the view with a crop frame of a fixed aspect ratio on top. A
 * drag inside the frame moves it; a drag that starts near its lower right corner resizes it. The
 * frame never leaves the image.
 */
public class CropImageView extends View {

    /**
     * Smallest frame width, turned into pixels by density in resizeFrame; the height follows from
     * the aspect ratio.
     */
    private static final float MIN_FRAME_DP = 48f;
    /**
     * Half the side of the square around the lower right corner where a touch starts a resize.
     */
    private static final float CORNER_TOUCH_DP = 32f;

    private RotatedBitmap image;
    private int aspectX = 1;
    private int aspectY = 1;

    /** Image to view coordinates: the rotation, then the fit into the view. */
    private final Matrix displayMatrix = new Matrix();
    /** Where the image lies on screen. */
    private final RectF imageBounds = new RectF();
    /** The crop frame, in view coordinates. */
    private final RectF frame = new RectF();
    /**
     * View pixels per pixel of the rotated image; layoutImage sets it and getCropRect divides by
     * it.
     */
    private float scale = 1f;

    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Path dimPath = new Path();

    private boolean resizing;
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(Color.argb(160, 0, 0, 0));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    void setImage(RotatedBitmap image, int aspectX, int aspectY) {
        this.image = image;
        // Zero or negative parts fall back to 1, so the aspect divisions in layoutImage and
        // resizeFrame never divide by zero.
        this.aspectX = aspectX > 0 ? aspectX : 1;
        this.aspectY = aspectY > 0 ? aspectY : 1;
        // Before the first layout the view's width is 0, so this returns early and onSizeChanged
        // does the layout once the size is known.
        layoutImage();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Any size change rebuilds the mapping and resets the frame, which discards where the user
        // had put it.
        layoutImage();
    }

    /**
     * Fits the rotated image into the view and starts with the largest centred frame.
     */
    private void layoutImage() {
        if (image == null || image.getBitmap() == null || getWidth() == 0 || getHeight() == 0) return;
        float imageWidth = image.getDisplayWidth();
        float imageHeight = image.getDisplayHeight();
        // Fits by the tighter side. For example, a 1080x1500 view and a 2000x1000 image give scale
        // min(0.54, 1.5) = 0.54, an image of 1080x540 on screen, left 0 and top (1500 - 540) / 2 =
        // 480.
        scale = Math.min(getWidth() / imageWidth, getHeight() / imageHeight);
        float left = (getWidth() - imageWidth * scale) / 2f;
        float top = (getHeight() - imageHeight * scale) / 2f;
        displayMatrix.set(image.createTransformMatrix());
        displayMatrix.postScale(scale, scale);
        displayMatrix.postTranslate(left, top);
        imageBounds.set(left, top, left + imageWidth * scale, top + imageHeight * scale);

        float frameWidth = imageBounds.width();
        // The frame first takes the full width and falls back to the full height if that is too
        // tall. Continuing the example with a 1:1 ratio, a height of 1080 is more than 540, so the
        // frame becomes 540x540 and spans x 270 to 810.
        float frameHeight = frameWidth * aspectY / aspectX;
        if (frameHeight > imageBounds.height()) {
            frameHeight = imageBounds.height();
            frameWidth = frameHeight * aspectX / aspectY;
        }
        frame.set(imageBounds.centerX() - frameWidth / 2f, imageBounds.centerY() - frameHeight / 2f,
                imageBounds.centerX() + frameWidth / 2f, imageBounds.centerY() + frameHeight / 2f);
    }

    /**
     * The crop frame in the coordinates of the rotated image (getDisplayWidth x getDisplayHeight).
     */
    RectF getCropRect() {
        // In the example above, a frame left of 270 with the image left at 0 and scale 0.54 gives
        // an image x of 500.
        return new RectF((frame.left - imageBounds.left) / scale, (frame.top - imageBounds.top) / scale,
                (frame.right - imageBounds.left) / scale, (frame.bottom - imageBounds.top) / scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image == null || image.getBitmap() == null) return;
        canvas.drawBitmap(image.getBitmap(), displayMatrix, bitmapPaint);
        dimPath.reset();
        // With the path's default nonzero winding fill, the outer rectangle drawn clockwise and
        // the frame drawn counter-clockwise cancel inside the frame, so only the area around it is
        // dimmed.
        dimPath.addRect(imageBounds, Path.Direction.CW);
        dimPath.addRect(frame, Path.Direction.CCW);
        canvas.drawPath(dimPath, dimPaint);
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (image == null) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float corner = CORNER_TOUCH_DP * getResources().getDisplayMetrics().density;
                // A touch near the lower right corner resizes even when it lands just outside the
                // frame. Any other touch has to land inside the frame; otherwise returning false
                // refuses the gesture, and its later events are not delivered here.
                resizing = Math.abs(x - frame.right) < corner && Math.abs(y - frame.bottom) < corner;
                if (!resizing && !frame.contains(x, y)) return false;
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (resizing) {
                    // The finger's distance from the frame's left edge becomes the new width, and
                    // its vertical position is ignored.
                    resizeFrame(x - frame.left);
                } else {
                    // Moves by the change since the previous event, so the frame keeps its offset
                    // under the finger.
                    moveFrame(x - lastX, y - lastY);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                // Up, cancel and other actions are consumed without changing any state.
                return true;
        }
    }

    private void moveFrame(float dx, float dy) {
        // Clamps each step to the room left on that side. For example, with the frame 10 px from
        // the image's left edge, a dx of -30 becomes -10.
        dx = Math.max(imageBounds.left - frame.left, Math.min(dx, imageBounds.right - frame.right));
        dy = Math.max(imageBounds.top - frame.top, Math.min(dy, imageBounds.bottom - frame.bottom));
        frame.offset(dx, dy);
    }

    /**
     * Keeps the top left corner and the aspect ratio, within the image and above a minimum size.
     */
    private void resizeFrame(float width) {
        float minWidth = MIN_FRAME_DP * getResources().getDisplayMetrics().density;
        // The width is capped by the room up to the image's right edge first and then raised to at
        // least minWidth.
        width = Math.max(minWidth, Math.min(width, imageBounds.right - frame.left));
        float height = width * aspectY / aspectX;
        // When the ratio's height would pass the image's bottom, the height is capped and the
        // width recomputed from it, so the ratio still holds.
        if (frame.top + height > imageBounds.bottom) {
            height = imageBounds.bottom - frame.top;
            width = height * aspectX / aspectY;
        }
        frame.right = frame.left + width;
        frame.bottom = frame.top + height;
    }
}
