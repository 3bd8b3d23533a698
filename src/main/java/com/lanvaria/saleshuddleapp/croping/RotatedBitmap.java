/*
 * Pairs a bitmap with a rotation in degrees and derives the width, height and drawing matrix the
 * image has once turned, so callers can lay it out and draw it as displayed. The size getters and
 * the matrix all depend on isSideways. After recycle drops the bitmap, they report zero sizes and
 * an identity matrix.
 */
package com.lanvaria.saleshuddleapp.croping;

import android.graphics.Bitmap;
import android.graphics.Matrix;

class RotatedBitmap {
    private Bitmap bitmap;
    private int rotation;

    public RotatedBitmap(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        // The remainder keeps the sign: 450 becomes 90 and -90 stays -90. setRotation stores its
        // argument without this step.
        this.rotation = rotation % 360;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * 回転後の画像の高さ
     */
    public int getDisplayHeight() {
        if (bitmap == null) return 0;
        return isSideways() ? bitmap.getWidth() : bitmap.getHeight();
    }

    /**
     * 回転を保持したビットマップを描画するための行列を返却
     */
    public Matrix createTransformMatrix() {
        Matrix matrix = new Matrix();
        if (bitmap != null && rotation != 0) {
            // The centre is moved to the origin, the image is rotated, and the centre is then
            // moved to the middle of the turned size, so the result stays in positive coordinates.
            // For example, a 200x100 bitmap at 90 degrees shifts by (-100,-50), rotates, then
            // shifts by (50,100).
            matrix.preTranslate(-(bitmap.getWidth() / 2), -(bitmap.getHeight() / 2));
            matrix.postRotate(rotation);
            matrix.postTranslate(getDisplayWidth() / 2, getDisplayHeight() / 2);
        }
        return matrix;
    }

    /**
     * 回転角度（度）を返す。
     */
    public int getRotation() {
        return rotation;
    }

    /**
     * 回転後の画像の幅
     */
    public int getDisplayWidth() {
        if (bitmap == null) return 0;
        return isSideways() ? bitmap.getHeight() : bitmap.getWidth();
    }

    /**
     * 向きの変換後の画像の縦、横を入れ替えるかどうかを返す
     */
    public boolean isSideways() {
        // Counts quarter turns by integer division. 90 and 270 give 1 and 3, which are odd, so the
        // image is sideways. 180 gives 2, which is not. -90 gives -1, whose remainder -1 is also
        // non-zero.
        return (rotation / 90 % 2 != 0);
    }

    /**
     * リサイクルを行い、内部で保持するビットマップを nullにします。
     */
    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

}
