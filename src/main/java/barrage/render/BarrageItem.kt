/*
 * Defines an abstract barrage entry that draws a subclass-supplied bitmap inside padded bounds and
 * turns touch events into tap and long-press callbacks. A one-way state machine drives its life.
 * Moving to PREPARING measures the bitmap into bounds, moving to HIDDEN calls onRecycle, and any
 * step backwards throws. Drawing happens only while VISIBLE. The paint's alpha is the configured
 * alpha times a scale held in the companion object, which every instance shares.
 */
package barrage.render

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.AsyncTask
import android.view.MotionEvent
import android.view.View
import app.bitmap.pool.BitmapPool
import app.bitmap.pool.GlobalBitmapPool
import java.util.concurrent.Executor
import kotlin.math.abs

abstract class BarrageItem(val config: Config = Config()) {

    data class Config(
        var alpha: Int = 255,
        val paddingHorizontal: Int = 0,
        val paddingVertical: Int = 0,
        val bitmapProvider: BitmapPool = GlobalBitmapPool.DEFAULT,
        val workingExecutor: Executor = AsyncTask.THREAD_POOL_EXECUTOR
    )

    abstract fun getBitmap(): Bitmap?

    enum class State {
        CREATED, ADDED, PREPARING, VISIBLE, HIDDEN
    }

    /**
     * State only moves forward in declaration order, and setting the same value does nothing. The
     * new value is stored before any hook or check runs, so measure and onRecycle already see it.
     * Example: VISIBLE to HIDDEN runs onRecycle, while HIDDEN to VISIBLE throws.
     */
    @Volatile
    var state = State.CREATED
        set(value) {
            val prev = field
            field = value

            if (prev == value) return
            if (prev < value) {
                when (value) {
                    State.CREATED -> throw IllegalStateException(
                        "Shouldn't set state to CREATED."
                    )
                    State.PREPARING -> measure()
                    State.HIDDEN -> onRecycle()
                    else -> {
                    }
                }
            } else {
                throw IllegalStateException("Wrong state! Prev: $prev, Target: $value")
            }
        }

    var duration = 500L
    var downX = 0f
    var downY = 0f
    var longPressed = false

    /**
     * Posted on ACTION_DOWN to run after duration milliseconds. If it runs before ACTION_UP,
     * longPressed is set, so the tap callback is not sent.
     */
    private val longPressAction = Runnable {
        longPressed = true
        callback?.onItemLongPressed(this, downX, downY)
    }

    interface Callback {
        fun onItemTouched(barrage: BarrageItem, clickX: Float, clickY: Float)
        fun onItemLongPressed(barrage: BarrageItem, pressedX: Float, pressedY: Float)
    }

    /** A click on an item at the given point. */
    interface Callback2 {
        fun onClick(barrage: BarrageItem, x: Float, y: Float)
    }

    var callback: Callback? = null

    var ready = false
    var dirty = false

    var scale = 1f

    var index = -1

    val bounds = RectF(0f, 0f, 0f, 0f)

    var measured = false

    open fun onRecycle() {
    }

    open fun measure() {
        val bitmap = getBitmap()
        if (bitmap != null) {
            // Padding is added inside setBoundsSize, so a 100 px bitmap with
            // paddingHorizontal 4 gives a width of 108.
            setBoundsSize(
                bitmap.width.toFloat(),
                bitmap.height.toFloat()
            )
        }
        measured = true
    }

    open fun draw(canvas: Canvas) {
        val bitmap = getBitmap()
        // A recycled bitmap is skipped so drawBitmap is never handed one. Padding offsets the
        // image from the bounds' top-left corner.
        if (bitmap != null && state == State.VISIBLE && !bitmap.isRecycled) {
            canvas.drawBitmap(
                bitmap,
                bounds.left + config.paddingHorizontal,
                bounds.top + config.paddingVertical,
                paint
            )
        }
    }

    open fun onTouchEvent(event: MotionEvent, attachedView: View): Boolean {
        var consumed = true
        // Returns false only for actions other than down, move, cancel and up.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                longPressed = false
                attachedView.postDelayed(longPressAction, duration)
            }
            MotionEvent.ACTION_MOVE -> {
                // Moving more than 10 px on either axis from the down point cancels the pending
                // long press, but ACTION_UP still reports a tap.
                if (abs(event.x - downX) > 10 || abs(event.y - downY) > 10) {
                    attachedView.removeCallbacks(longPressAction)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                attachedView.removeCallbacks(longPressAction)
                longPressed = false
            }
            MotionEvent.ACTION_UP -> {
                if (!longPressed) {
                    callback?.onItemTouched(this, downX, downY)
                }
                attachedView.removeCallbacks(longPressAction)
                longPressed = false
            }
            else -> consumed = false
        }
        return consumed
    }

    companion object {
        /**
         * Shared by every item, so setAlpha on one item changes the scale that other items read
         * when they first build their paint.
         */
        var alphaScale = 1f
    }

    open fun setBoundsSize(width: Float, height: Float) {
        // Only right and bottom change, and left and top are kept, so resizing never moves the
        // item's origin.
        bounds.right = bounds.left + width + 2f * config.paddingHorizontal
        bounds.bottom = bounds.top + height + 2f * config.paddingVertical
    }

    /**
     * Built on first access without locking, so its alpha uses whatever alphaScale holds at that
     * moment. For example, a scale of 0.5 with alpha 255 gives 127.
     */
    val paint by lazy(LazyThreadSafetyMode.NONE) { Paint().also { basePaint ->
        basePaint.style = Paint.Style.FILL
        basePaint.isDither = true
        basePaint.isAntiAlias = true
        basePaint.alpha = (alphaScale * config.alpha).toInt()
    } }

    /**
     * Restores the shared scale to 1 but updates only this item's paint, so other items keep their
     * current alpha.
     */
    fun resetAlpha() {
        alphaScale = 1f
        paint.alpha = config.alpha
    }

    fun setAlpha(alpha: Float) {
        alphaScale = alpha
        paint.alpha = (alphaScale * config.alpha).toInt()
    }
}
