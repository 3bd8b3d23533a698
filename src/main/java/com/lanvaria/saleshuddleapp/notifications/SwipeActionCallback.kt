/*
 * ItemTouchHelper callback that lets a row be swiped left to show a "mark as read" button drawn
 * straight onto the canvas, and reports taps on that button through ButtonsActions. onChildDraw
 * drives the flow: while a swipe is under way it installs a touch listener on the RecyclerView.
 * When the finger lifts past buttonWidth, the button stays open and a down listener is installed.
 * The next press swaps that for a release listener, which resets the row and checks whether the
 * tap fell inside buttonRect. buttonState, needsReset, buttonRect and currentViewHolder are shared
 * by these listeners and the overrides, and setNotifications must be given the adapter's list so
 * seen rows cannot be swiped.
 */
package com.lanvaria.saleshuddleapp.notifications

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.language.LanguageActivity
import com.dorvovo.responce.profile.NotificationResponse

/*
  This class handles user swipe actions on notifications.

*/

class SwipeActionCallback(
    private val buttonsActions: ButtonsActions,
    private var context: Context
) : ItemTouchHelper.Callback() {

    /**
     * Receives the adapter position of the row whose button was tapped.
     */
    interface ButtonsActions {
        fun onButtonClick(position: Int)
    }

    /**
     * Last row drawn by onChildDraw; the release listener clears it, and drawCurrentButton draws
     * the button over it.
     */
    private var currentViewHolder: RecyclerView.ViewHolder? = null
    private var buttonState: ButtonState = ButtonState.GONE
    /**
     * Both the button width in pixels and the swipe distance needed to keep the button open.
     */
    private val buttonWidth = 300f
    /**
     * Hit area for taps; it is set only while the right button is open at draw time.
     */
    private var buttonRect: RectF? = null
    /**
     * True after the finger lifts or the touch is cancelled; while it is set,
     * convertToAbsoluteDirection reports no direction so the row is not swiped away.
     */
    private var needsReset = false
    private var notifications: List<NotificationResponse.Notification>? = null

    enum class ButtonState {
        GONE,
        LEFT_VISIBLE,
        RIGHT_VISIBLE
    }

    /**
     * The button covers the rightmost buttonWidth pixels of the row at full height; for example, a
     * row whose right edge is 1080 gets a button from 780 to 1080.
     */
    private fun drawButton(canvas: Canvas, viewHolder: RecyclerView.ViewHolder) {
        val buttonWidthWithoutPadding = buttonWidth
        val corners = 0f

        val itemView = viewHolder.itemView
        val p = Paint()

        // Draw button with the label
        val rightButton = buttonWidthWithoutPadding.let {
            RectF(
                itemView.right - it,
                itemView.top.toFloat(),
                itemView.right.toFloat(),
                itemView.bottom.toFloat()
            )
        }
        p.color = ContextCompat.getColor(context, R.color.colorButton)
        canvas.drawRoundRect(
            rightButton,
            corners,
            corners,
            p
        )
        val text = context.getString(R.string.mark_as_read)
        drawButtonText(text, canvas, rightButton, p)

        // Reset on each draw, so a tap can only hit the button while it is drawn open.
        buttonRect = null
        if (buttonState == ButtonState.RIGHT_VISIBLE) {
            buttonRect = rightButton
        }
    }

    private fun drawButtonText(text: String, canvas: Canvas, button: RectF, p: Paint) {
        val textSizeBigLanguage = 30f
        val textSizeSmallLanguage = 40f

        // The French languages use the smaller size, 30 instead of 40, presumably so the longer
        // label fits in the 300 px button.
        val textSize =
            if (App.sharedPref.language == LanguageActivity.frenchCode || App.sharedPref.language == LanguageActivity.canadaFrenchCode)
                textSizeBigLanguage
            else
                textSizeSmallLanguage

        p.color = Color.WHITE
        p.isAntiAlias = true
        p.textSize = textSize

        val textWidth = p.measureText(text)
        // Centres the text horizontally by subtracting half its measured width; the baseline at
        // centerY plus half the text size minus 6 roughly centres it vertically.
        canvas.drawText(text, button.centerX() - textWidth / 2, button.centerY() + textSize / 2 - 6, p)
    }

    /**
     * Affects only the child views currently attached to the RecyclerView.
     */
    private fun setItemsClickable(recyclerView: RecyclerView, isClickable: Boolean) {
        for (i in 0 until recyclerView.childCount) {
            recyclerView.getChildAt(i).isClickable = isClickable
        }
    }

    private fun setDownTouchListener(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // On the next press, hands over to the release listener; returning false leaves the event
        // to the RecyclerView.
        recyclerView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                setReleaseTouchListener(
                    canvas,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
            }
            false
        }
    }

    private fun setSwipeTouchListener(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        recyclerView.setOnTouchListener { v, event ->
            val logMessage = "onTouch, size: $viewHolder"
            // Recomputed on every event, so it is true only for UP or CANCEL.
            needsReset =
                event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP
            if (needsReset) {
                // A left swipe gives a negative dX: at -320 the right button opens, while at -200
                // the state stays unchanged.
                if (dX < -buttonWidth) {
                    buttonState = ButtonState.RIGHT_VISIBLE
                } else if (dX > buttonWidth) {
                    buttonState = ButtonState.LEFT_VISIBLE
                }

                if (buttonState != ButtonState.GONE) {
                    setDownTouchListener(
                        canvas,
                        recyclerView,
                        viewHolder,
                        dX,
                        dY,
                        actionState,
                        isCurrentlyActive
                    )
                    // Turns off row clicks so the tap aimed at the button does not also click the
                    // row beneath it.
                    setItemsClickable(recyclerView, false)
                }
            }
            false
        }
    }

    // after user removes his fingers from device screen
    private fun setReleaseTouchListener(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        recyclerView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // reseting unread items view to its original position
                super@SwipeActionCallback.onChildDraw(
                    canvas,
                    recyclerView,
                    viewHolder,
                    0f,
                    dY,
                    actionState,
                    isCurrentlyActive
                )

                // removing touch listener for recyclerview
                recyclerView.setOnTouchListener(NoOpTouchListener)

                // make recyclerView items clickable again
                setItemsClickable(recyclerView, true)
                needsReset = false

                val rect = buttonRect
                // Uses the rectangle stored by the last draw, so the tap only counts if the button
                // was drawn open.
                if (buttonState == ButtonState.RIGHT_VISIBLE && rect != null) {
                    if (rect.contains(
                            event.x,
                            event.y
                        )
                    ) { // we clicked mark as read button
                        buttonsActions.onButtonClick(viewHolder.adapterPosition)
                    }
                }
                buttonState = ButtonState.GONE
                currentViewHolder = null
            }
            false
        }
    }

    // redraw button in its new position
    fun drawCurrentButton(canvas: Canvas) {
        currentViewHolder?.let { drawButton(canvas, it) }
    }

    fun setNotifications(notifications: List<NotificationResponse.Notification>) {
        this.notifications = notifications
    }

    /**
     * Returning 0 means ItemTouchHelper sees no swipe direction and does not finish the swipe;
     * needsReset stays set only while a button is open.
     */
    override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
        if (needsReset) {
            needsReset = buttonState != ButtonState.GONE
            return 0
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

    /**
     * Seen rows get no movement flags; the list is read by adapter position, so it must follow the
     * adapter's order, and a null seen value throws.
     */
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val notifications = notifications
        if (notifications != null && notifications.size > 0) {
            val isSeen = notifications[viewHolder.adapterPosition].seen
            if (isSeen!!) {
                return makeMovementFlags(0, 0)
            }
        }
        return makeMovementFlags(0, ItemTouchHelper.LEFT)
    }

    // the only place, where user swipe action is managed
    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        // Local copy so dX can be clamped below.
        var dX = dX
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (buttonState != ButtonState.GONE) { // a button is already shown
                // Clamping keeps an open button fully showing: with RIGHT_VISIBLE, a dX of -100
                // becomes -300.
                if (buttonState == ButtonState.LEFT_VISIBLE) dX = Math.max(dX, buttonWidth)
                if (buttonState == ButtonState.RIGHT_VISIBLE) dX = Math.min(dX, -buttonWidth)
                super.onChildDraw(
                    canvas,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
            } else { // swiping
                // Reinstalled on every frame with the current dX, so the dX of the last frame
                // before the finger lifts decides whether the button opens.
                setSwipeTouchListener(
                    canvas,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
            }
        }
        // When a button is open, the row was already drawn above; this call covers plain swipes
        // and every other action state.
        if (buttonState == ButtonState.GONE) { // no button shown, draw the item normally
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
        // Remembered so that drawCurrentButton can draw the button over this row.
        currentViewHolder = viewHolder
    }
}
