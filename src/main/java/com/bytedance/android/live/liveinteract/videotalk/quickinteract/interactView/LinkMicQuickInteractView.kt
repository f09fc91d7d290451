/*
 * Shows a linked guest's score as centered text in one TextView that is added to this frame. The
 * text size can be set, but it never drops below a given minimum.
 */
package com.bytedance.android.live.liveinteract.videotalk.quickinteract.interactView

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/** A linked guest's quick-interact view: shows the guest's score on the seat. */
class LinkMicQuickInteractView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val scoreView = TextView(context).also {
        it.gravity = Gravity.CENTER
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun showScore(score: String?) {
        scoreView.text = score ?: ""
    }

    fun setScoreTextSize(sizePx: Int, minSizeSp: Float) {
        // The minimum arrives in sp and is turned into pixels with the display metrics, so both
        // sizes are compared in pixels. For example, sizePx 20 with a 12sp minimum at scaled
        // density 3 gives max(20, 36) = 36 px.
        val minPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, minSizeSp, resources.displayMetrics)
        scoreView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxOf(sizePx.toFloat(), minPx))
    }
}
