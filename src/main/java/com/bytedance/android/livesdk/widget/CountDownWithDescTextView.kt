/*
 * Pairs a description text with a countdown text, both inflated from a layout into this
 * LinearLayout. Every setter looks the children up by id on each call, so the layout must contain
 * desc_text and count_down_text. setDescAndCountDown makes the countdown VISIBLE and setDescText
 * makes it GONE, so these two calls switch between the paired and the description-only display.
 */
package com.bytedance.android.livesdk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.android.live.ui.R

class CountDownWithDescTextView : LinearLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.garvinia_count_down_text_view, this)
    }

    fun setDescAndCountDown(descText: String, countDownText: String) {
        findViewById<TextView>(R.id.desc_text).text = descText
        findViewById<TextView>(R.id.count_down_text).visibility = View.VISIBLE
        findViewById<TextView>(R.id.count_down_text).text = countDownText
    }

    fun setDescText(descText: String) {
        findViewById<TextView>(R.id.desc_text).text = descText
        findViewById<TextView>(R.id.count_down_text).visibility = View.GONE
    }

    /**
     * The value goes straight to TextView.setTextColor(int), which takes a color value, and the
     * same color is applied to both texts.
     */
    fun setTextColor(colorRes: Int) {
        findViewById<TextView>(R.id.desc_text).setTextColor(colorRes)
        findViewById<TextView>(R.id.count_down_text).setTextColor(colorRes)
    }

    /**
     * The params are reassigned to the view so the width change triggers a new layout; the view
     * must already have layout params.
     */
    fun setCountDownViewWidth(widthPx: Int) {
        val params = (findViewById(R.id.count_down_text) as TextView).layoutParams
        params.width = widthPx
        (findViewById(R.id.count_down_text) as TextView).layoutParams = params
    }

    fun setContainerBackgroundResource(resId: Int) {
        setBackgroundResource(resId)
    }

    /**
     * TextView.setTextSize(float) reads the size in sp units.
     */
    fun setCountDownTextSize(size: Float) {
        (findViewById(R.id.count_down_text) as TextView).textSize = size
    }

    fun setDescTextSize(size: Float) {
        (findViewById(R.id.desc_text) as TextView).textSize = size
    }
}
