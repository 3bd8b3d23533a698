/*
 * Lets a two-finger gesture lift a tagged view out of the activity's layout into a fullscreen
 * dialog, scale and drag it with the fingers, then animate it back to its place. handleTouch
 * drives every step. The first two-pointer event finds a view and sets up the dialog, the
 * placeholder and the gesture baselines. Later two-pointer events scale and move the view. Any
 * other pointer count starts the return animation, whose end or cancel calls restoreView. The
 * fields carry the view's original parent, index and layout params between these steps.
 */
package com.lanvaria.saleshuddleapp.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.lanvaria.SaleshuddleApp.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PinchZoomController {

    /**
     * Held weakly so the controller does not keep the activity alive; once the activity is
     * collected, handleTouch returns false and does nothing.
     */
    private WeakReference<Activity> activityRef;
    /**
     * childIndex, parentView and originalLayoutParams are captured before the target moves, so
     * restoreView can put it back into the same slot with the same params.
     */
    private int childIndex;
    private View target = null;
    private Dialog dialog;
    private View overlay;
    private ViewGroup parentView;
    /**
     * An empty view that sits in the target's old slot while the target is in the dialog, keeping
     * the siblings' positions.
     */
    private View placeholder;
    private ViewGroup.LayoutParams originalLayoutParams;
    private FrameLayout.LayoutParams zoomLayoutParams;
    /**
     * initialDistance and initialCenter hold the finger spacing and midpoint from the first
     * two-pointer event; every later event is measured against them.
     */
    private double initialDistance;
    private int[] initialCenter;
    /**
     * The target's location in the activity window when the zoom starts. It is used as the first
     * dialog margins and as the margins the return animation ends at.
     */
    private int[] windowLocation;
    private int pivotX = 0;
    private int pivotY = 0;
    /**
     * True from the start of the return animation until restoreView finishes, so further
     * single-pointer events do not start a second animation.
     */
    private boolean animating = false;
    private List<PinchZoomListener> listeners = new ArrayList<>();
    public PinchZoomController(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }
    /**
     * onZoomStarted receives the target after it has moved into the dialog. onZoomEnded is called
     * before the target goes back and can receive null if no target remains.
     */
    public interface PinchZoomListener {
        void onZoomStarted(View currentView);

        void onZoomEnded(View currentView);
    }
    /**
     * Dismisses the dialog and drops the overlay and the target, so the next two-pointer event
     * searches for a new view. parentView, placeholder and the other captured fields keep their
     * old values until the next zoom overwrites them.
     */
    private void reset() {
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
        this.overlay = null;
        this.clearZoomTarget();
    }

    private void restoreView() {
        this.notifyZoomListeners(target, false);
        if (this.target != null) {
            this.target.setVisibility(View.VISIBLE);
            this.target.setDrawingCacheEnabled(true);
            // The target is snapshotted into the placeholder background, so the old slot shows the
            // view's current look while it is being moved back.
            final BitmapDrawable drawable =
                    new BitmapDrawable(this.target.getResources(), Bitmap.createBitmap(this.target.getDrawingCache()));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.placeholder.setBackground(drawable);
            } else {
                this.placeholder.setBackgroundDrawable(drawable);
            }
            // The target must leave the dialog's layout first, because a view that still has a
            // parent cannot be added to another one.
            final ViewParent parent = this.target.getParent();
            ((ViewGroup)parent).removeView(this.target);

            // Re-adding the target at childIndex pushes the placeholder one slot to the right, so
            // the placeholder is then removed by reference, not by index.
            this.parentView.addView(this.target, this.childIndex, this.originalLayoutParams);
            this.parentView.removeView(this.placeholder);
            // reset() sets target to null, so a local copy is kept to turn off the drawing cache
            // and invalidate the view afterwards.
            final View t = this.target;
            t.setDrawingCacheEnabled(false);
            this.reset();
            t.invalidate();
        } else {
            this.reset();
        }
        // Cleared on both paths, so a later gesture can animate again.
        this.animating = false;
    }
    /**
     * Walks the children in order, skips any tagged unzoomable, and picks the first child whose
     * on-screen rectangle holds both pointers. If that child is tagged zoomable it is returned.
     * Otherwise the search goes only into that child and its result, even null, is final, so later
     * siblings are never tried. A view that is not a ViewGroup gives null.
     */
    private View findZoomableView(final MotionEvent event, final View view) {
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup)view;
            final int count = group.getChildCount();
            final MotionEvent.PointerCoords a = new MotionEvent.PointerCoords();
            // Only pointers 0 and 1 are read; handleTouch calls this only when there are exactly
            // two pointers.
            event.getPointerCoords(0, a);
            final MotionEvent.PointerCoords b = new MotionEvent.PointerCoords();
            event.getPointerCoords(1, b);
            for (int i = 0; i < count; i++) {
                final View v = group.getChildAt(i);
                if (v.getTag(R.id.unzoomable) != null) {
                    continue;
                }
                final Rect bounds = new Rect();
                final int[] pos = new int[2];
                v.getLocationOnScreen(pos);
                bounds.left = pos[0];
                bounds.top = pos[1];
                bounds.right = bounds.left  + v.getWidth();
                bounds.bottom = bounds.top + v.getHeight();
                if (bounds.contains((int) a.x, (int) a.y) && bounds.contains((int) b.x, (int) b.y)) {
                    if (v.getTag(R.id.zoomable) != null) {
                        return v;
                    } else {
                        return this.findZoomableView(event, v);
                    }
                }
            }
        }
        return null;
    }

    /**
     * The arguments are ordered x1, x2, y1, y2; for example, (0, 3, 0, 4) gives 5.
     */
    private double distance(final double x1, final double x2, final double y1, final double y2) {
        return Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
    }

    private void clearZoomTarget() {
        if (this.target != null) {
            this.target.invalidate();
            this.target = null;
        }
    }

    /**
     * Calls onZoomStarted or onZoomEnded on each listener, in list order, depending on start.
     */
    private void notifyZoomListeners(final View v, final boolean start) {
        for (final PinchZoomListener listener: this.listeners) {
            String x = "onImageZoomStarted" + start;
            if (start) {
                listener.onZoomStarted(v);
            } else {
                listener.onZoomEnded(v);
            }
        }
    }

    /**
     * findZoomableView only checks whether the tag is non-null, so any object works as the tag.
     */
    public static void markZoomable(final View v) {
        v.setTag(R.id.zoomable, new Object());
    }

    /**
     * When remove is true the tag is cleared, so the view is searched again. When it is false the
     * tag is set, so findZoomableView skips this view and everything inside it.
     */
    public static void setUnzoomable(View v, final boolean remove) {
        v.setTag(R.id.unzoomable, remove ? null : new Object());
    }

    /**
     * Blends linearly from the start values to the end values by amt in the range 0 to 1. For
     * example, amt 0.5 with a start scale of 2.0 and an end scale of 1.0 gives 1.5, and margins
     * going from 120 to 100 give 110. startScaleY comes before startScaleX in the parameter list.
     */
    private void applyZoomState(final float amt, final float startScaleY, final float startScaleX, final int marginLeft, final int marginTop, final float scaleX, final float scaleY, final int endLeftMargin, final int endTopMargin) {
        this.target.setScaleX(startScaleX + (scaleX - startScaleX) * amt);
        this.target.setScaleY(startScaleY + (scaleY - startScaleY) * amt);
        this.setZoomMargins(marginLeft + (endLeftMargin - marginLeft) * amt, marginTop + (endTopMargin - marginTop) * amt);
    }
    /**
     * Returns true when the event was used for zooming. It returns false when the activity is
     * gone, when two pointers touch no zoomable view, or when another pointer count arrives with
     * no target or while the return animation runs.
     */
    public boolean handleTouch(final MotionEvent event) {
        final Activity a = activityRef.get();
        if (a == null) {
            return false;
        }
        if (event.getPointerCount() == 2) {
            if (this.target != null) {
                final MotionEvent.PointerCoords pos1 = new MotionEvent.PointerCoords();
                event.getPointerCoords(0, pos1);
                final MotionEvent.PointerCoords pos2 = new MotionEvent.PointerCoords();
                event.getPointerCoords(1, pos2);
                final int[] mid = new int[2];
                mid[0] = (int) ((pos1.x + pos2.x) / 2);
                mid[1] = (int) ((pos1.y + pos2.y) / 2);
                // The distance is truncated to an int like the baseline. Worked example: with
                // initialDistance 200 and a current distance of 300, scaleAdd is 0.5, so the scale
                // is 1.5 and the overlay alpha is 0.0625; pinching in to 100 gives a scale of 0.5.
                final double distance = (int)this.distance(pos1.x, pos2.x, pos1.y, pos2.y);
                final double scaleAdd = (distance - this.initialDistance) / this.initialDistance;
                this.target.setPivotX(this.pivotX);
                this.target.setPivotY(this.pivotY);
                this.target.setScaleX((float) (1 + scaleAdd));
                this.target.setScaleY((float) (1 + scaleAdd));
                // Shifting the margins by how far the midpoint has moved drags the view with the
                // fingers. For example, window location (100, 300), start centre (500, 800) and
                // current midpoint (520, 780) give margins (120, 280).
                this.setZoomMargins(this.windowLocation[0] + (mid[0] - this.initialCenter[0]), this.windowLocation[1] + (mid[1] - this.initialCenter[1]));
                this.overlay.setAlpha((float) (scaleAdd / 8));
                return true;
            } else {
                final View view = this.findZoomableView(event, a.findViewById(android.R.id.content));
                if (view != null) {
                    this.target = view;
                    this.windowLocation = new int[2];
                    view.getLocationInWindow(this.windowLocation);
                    // A black full-size overlay that starts fully transparent and darkens as the
                    // two-pointer branch raises its alpha.
                    final FrameLayout content = new FrameLayout(view.getContext());
                    this.overlay = new View(view.getContext());
                    this.overlay.setBackgroundColor(Color.BLACK);
                    this.overlay.setAlpha(0);
                    content.addView(this.overlay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    this.dialog = new Dialog(a, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    this.dialog.addContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    this.dialog.show();
                    // The parent, index and params must be read before removeView below, while the
                    // target is still in its original layout.
                    this.parentView = (ViewGroup)this.target.getParent();
                    this.childIndex = this.parentView.indexOfChild(this.target);
                    this.originalLayoutParams = this.target.getLayoutParams();
                    // Sized to the view's current width and height and placed at its window
                    // location, so it starts where it was.
                    this.zoomLayoutParams = new FrameLayout.LayoutParams(view.getWidth(), view.getHeight());
                    this.zoomLayoutParams.leftMargin = this.windowLocation[0];
                    this.zoomLayoutParams.topMargin = this.windowLocation[1];
                    this.placeholder = new View(a);
                    // The snapshot goes into the placeholder so the old slot keeps its look while
                    // the view moves.
                    this.target.setDrawingCacheEnabled(true);
                    final BitmapDrawable drawable =
                            new BitmapDrawable(a.getResources(), Bitmap.createBitmap(this.target.getDrawingCache()));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        this.placeholder.setBackground(drawable);
                    } else {
                        this.placeholder.setBackgroundDrawable(drawable);
                    }
                    // The placeholder is added at the same index first, which pushes the target
                    // one slot to the right before the target is removed, so the siblings keep
                    // their order.
                    this.parentView.addView(this.placeholder, this.childIndex, originalLayoutParams);
                    this.parentView.removeView(this.target);
                    content.addView(this.target, this.zoomLayoutParams);
                    // When the posted runnable runs, it clears the snapshot, leaving an empty slot
                    // of the same size, and turns the drawing cache off. It does nothing if the
                    // zoom has already ended and dialog is null.
                    this.target.post(new Runnable() {
                        @Override
                        public void run() {
                            if (PinchZoomController.this.dialog != null) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    PinchZoomController.this.placeholder.setBackground(null);
                                } else {
                                    PinchZoomController.this.placeholder.setBackgroundDrawable(null);
                                }
                                PinchZoomController.this.target.setDrawingCacheEnabled(false);
                            }
                        }
                    });
                    final MotionEvent.PointerCoords pos1 = new MotionEvent.PointerCoords();
                    event.getPointerCoords(0, pos1);
                    final MotionEvent.PointerCoords pos2 = new MotionEvent.PointerCoords();
                    event.getPointerCoords(1, pos2);
                    // Baselines for the two-pointer branch; the distance is truncated to an int
                    // the same way as in later events.
                    this.initialDistance = (int) this.distance(pos1.x, pos2.x, pos1.y, pos2.y);
                    this.initialCenter = new int[] { (int) ((pos1.x + pos2.x) / 2), (int) ((pos1.y + pos2.y) / 2) };
                    // The pivot is the first pointer's raw position minus the target's window
                    // location. For example, raw (250, 420) with location (100, 300) gives a pivot
                    // of (150, 120).
                    this.pivotX = (int) event.getRawX() - this.windowLocation[0];
                    this.pivotY = (int) event.getRawY() - this.windowLocation[1];
                    this.notifyZoomListeners(this.target, true);
                    return true;
                }
            }
        } else if (this.target != null && !this.animating) {
            this.animating = true;
            // Start values are captured once; the animation blends from them to scale 1, the
            // original window location and overlay alpha 0.
            final float startScaleY = this.target.getScaleY();
            final float startScaleX = this.target.getScaleX();
            final int marginLeft = this.zoomLayoutParams.leftMargin;
            final int marginTop = this.zoomLayoutParams.topMargin;
            final float startAlpha = this.overlay.getAlpha();
            final int endLeftMargin = this.windowLocation[0];
            final int endTopMargin = this.windowLocation[1];
            final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            // The duration comes from the platform's short animation time resource.
            animator.setDuration(a.getResources().getInteger(android.R.integer.config_shortAnimTime));
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(final ValueAnimator anim) {
                    final float amt = anim.getAnimatedFraction();
                    // Updates skip the target or overlay once either has been cleared.
                    if (PinchZoomController.this.target != null) {
                        PinchZoomController.this.applyZoomState(amt, startScaleY, startScaleX, marginLeft, marginTop, 1.0f, 1.0f, endLeftMargin, endTopMargin);
                    }
                    if (PinchZoomController.this.overlay != null) {
                        PinchZoomController.this.overlay.setAlpha(startAlpha + (0.0f - startAlpha) * amt);
                    }
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(final Animator animation) {
                    super.onAnimationCancel(animation);
                    this.finishZoom();
                }

                @Override
                public void onAnimationEnd(final Animator animation) {
                    super.onAnimationEnd(animation);
                    this.finishZoom();
                }

                // Shared by end and cancel. It snaps to the final state in case the last update
                // stopped short of 1.0, then restores the view. Removing the listeners keeps the
                // end callback that follows a cancel from running this a second time.
                void finishZoom() {
                    if (PinchZoomController.this.target != null) {
                        PinchZoomController.this.applyZoomState(1.0f, startScaleY, startScaleX, marginLeft, marginTop, 1.0f, 1.0f, endLeftMargin, endTopMargin);
                    }
                    PinchZoomController.this.restoreView();
                    animator.removeAllListeners();
                    animator.removeAllUpdateListeners();
                }
            });
            animator.start();
            return true;
        }
        return false;
    }

    /**
     * Truncates both values to ints and reapplies the shared zoom params, so the dialog layout
     * moves the target. It does nothing when there is no target or no zoom params.
     */
    void setZoomMargins(final float leftMargin, final float topMargin) {
        if (this.target != null && this.zoomLayoutParams != null) {
            this.zoomLayoutParams.leftMargin = (int) leftMargin;
            this.zoomLayoutParams.topMargin = (int) topMargin;
            this.target.setLayoutParams(this.zoomLayoutParams);
        }
    }

}
