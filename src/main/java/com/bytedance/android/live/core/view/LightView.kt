/*
 * A View that never draws children and draws itself only while needDraw is true; otherwise nothing
 * is drawn, not even a background.
 */
package com.bytedance.android.live.core.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/**
 * 不绘制任何子元素的View，只有[needDraw]为true时才绘制自身。
 * */
class LightView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    var needDraw = false

    override fun dispatchDraw(canvas: Canvas?) {
        // LightView不绘制子元素。
    }

    @SuppressLint("MissingSuperCall")
    override fun draw(canvas: Canvas?) {
        // When needDraw is false, super.draw is skipped, so the background, onDraw and foreground
        // are all suppressed. Setting needDraw does not invalidate by itself.
        if(needDraw) {
            super.draw(canvas)
        }
    }
}
