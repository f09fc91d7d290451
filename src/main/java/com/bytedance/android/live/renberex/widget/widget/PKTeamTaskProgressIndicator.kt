/*
 * Draws one filled rounded bar whose height and color setupParams switches between two states. An
 * active bar is 30dp tall in the link color, and an inactive bar is 20dp tall in white. The paint
 * and rect are reused on every draw. Until setupParams is first called, barHeight stays 0, so the
 * bar has no height.
 */
package com.bytedance.android.live.renberex.widget.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ScreenUtils2

class PKTeamTaskProgressIndicator(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    companion object {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Sizes are converted to pixels once and shared by every instance.
         */
        private val cornerRadius = ScreenUtils2.dpToPxInt(3.0f)
        private val minBarHeight = ScreenUtils2.dpToPxInt(20.0f)
        private val maxBarHeight = ScreenUtils2.dpToPxInt(30.0f)

        private val activeColor = ScreenUtils2.getColor3(
            R.color.garvinia_douyin_dark_Link
        )
    }

    private val paint = Paint()
    private val progressRect = RectF()
    private var barHeight = 0

    init {
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 27028).isSupported) {
            paint.apply {
                isAntiAlias = true
                style = Paint.Style.FILL
                color = ScreenUtils2.getColor3(R.color.garvinia_white)
            }
        }
    }

    override fun onDraw(canvas: Canvas?) {
        if (PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 27032).isSupported) {
            return
        }
        super.onDraw(canvas)

        // The bar is cornerRadius wide (3dp) and barHeight tall, anchored at the top-left corner,
        // so its rounded ends span its full width.
        progressRect.apply {
            left = 0f
            right = cornerRadius.toFloat()
            top = 0f
            bottom = barHeight.toFloat()
        }
        canvas?.drawRoundRect(progressRect, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
    }

    fun setupParams(active: Boolean) {
        if (PatchProxy.proxy(arrayOf(active), this, changeQuickRedirect, false, 27031).isSupported) {
            return
        }
        if (active) {
            barHeight = maxBarHeight
            paint.color = activeColor
        } else {
            barHeight = minBarHeight
            paint.color = ScreenUtils2.getColor3(R.color.garvinia_white)
        }

        // postInvalidate requests a redraw that also works when called off the UI thread.
        postInvalidate()
    }

}
