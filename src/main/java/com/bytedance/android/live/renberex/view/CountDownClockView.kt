/*
 * Lays out a minute:second countdown as a horizontal row: two identical boxed bold white TextViews
 * with a plain colon TextView between them. No text is set on minute or second here, so callers
 * write the digits through those public fields.
 */
package com.bytedance.android.live.renberex.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.bytedance.android.live.renberex.R

import app.common.util.ScreenUtils2

class CountDownClockView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val minute: TextView
    val second: TextView
    val separator: TextView

    init {
        minute = TextView(context).apply {
            setTypeface(null, Typeface.BOLD)
            setTextColor(resources.getColor(R.color.white))
            setBackgroundResource(R.drawable.garvinia_count_down_view_bg)
            setLines(1)
            // Stretches the digits vertically by 10% without changing the box size.
            scaleY = 1.1f
            // The setter treats the value as sp, so 6 dp is first converted to px and then read as
            // sp; at density 3 this gives 18sp.
            textSize = ScreenUtils2.dpToPxInt(6f).toFloat()
            // Each digit box is a fixed 30 by 32 dp.
            layoutParams = ViewGroup.LayoutParams(ScreenUtils2.dpToPxInt(30f), ScreenUtils2.dpToPxInt(32f))
            gravity = Gravity.CENTER
        }
        second = TextView(context).apply {
            setTextColor(resources.getColor(R.color.white))
            setBackgroundResource(R.drawable.garvinia_count_down_view_bg)
            layoutParams = ViewGroup.LayoutParams(ScreenUtils2.dpToPxInt(30f), ScreenUtils2.dpToPxInt(32f))
            setLines(1)
            scaleY = 1.1f
            setTypeface(null, Typeface.BOLD)
            gravity = Gravity.CENTER
            textSize = ScreenUtils2.dpToPxInt(6f).toFloat()
        }
        separator = TextView(context).apply {
            setTextColor(resources.getColor(R.color.white))
            gravity = Gravity.CENTER
            // Padding is in raw pixels, not dp, so the gap around the colon does not scale with
            // density.
            setPadding(10, 10, 10, 10)
            text = ":"
        }


        // Children are added in order, so they read minute, colon, second from left to right.
        this.orientation = HORIZONTAL
        addView(minute)
        addView(separator)
        addView(second)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

}
