package com.bytedance.android.livesdk.ktvimpl.ktvroom.view.challenge

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The challenge progress bar: its image is shown from the left edge up to the bar's head. The
 * head moves from the left clip padding (progress 0) to the width less the right clip padding
 * (progress 100), and each new head position is told to the callback, which places the light on it.
 */
class ClipProgressImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /** Told the head's x in px, within this view, whenever it moves. */
    interface ProgressPositionCallback {
        fun onPositionChanged(progressX: Int)
    }

    private var callback: ProgressPositionCallback? = null
    private var clipLeftPadding = 0
    private var clipRightPadding = 0
    private var progress = 0

    fun setProgressPositionCallback(callback: ProgressPositionCallback?) {
        this.callback = callback
    }

    fun setClipLeftPadding(padding: Int) {
        clipLeftPadding = padding
        updatePosition()
    }

    fun setClipRightPadding(padding: Int) {
        clipRightPadding = padding
        updatePosition()
    }

    /** Progress in percent, 0 to 100. */
    fun setProgress(progress: Int) {
        this.progress = progress.coerceIn(0, 100)
        updatePosition()
    }

    private fun headX(): Int =
        clipLeftPadding + (width - clipLeftPadding - clipRightPadding).coerceAtLeast(0) * progress / 100

    private fun updatePosition() {
        invalidate()
        callback?.onPositionChanged(headX())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        callback?.onPositionChanged(headX())
    }

    override fun onDraw(canvas: Canvas) {
        val save = canvas.save()
        canvas.clipRect(0, 0, headX(), height)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}
