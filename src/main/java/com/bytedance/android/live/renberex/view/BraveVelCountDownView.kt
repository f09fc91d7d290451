package com.bytedance.android.live.renberex.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.TextView
import app.common.util.dpToPxInt
import app.ui.util.TimeFormatter

/**
 * A paid-link guest's remaining time on the seat's name bar, shown as "mm:ss" (as the paid-link
 * timer in EvroNexEmojiDialog shows it) and counted down once a second while running.
 */
class BraveVelCountDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextView(context, attrs) {

    /** The seconds last given by setOriginTime; reset() shows them again. */
    private var originSeconds = 0
    private var remainingTime = 0

    private val tick: Runnable = object : Runnable {
        override fun run() {
            if (remainingTime > 0) {
                remainingTime--
                text = TimeFormatter.formatDuration(remainingTime)
                if (remainingTime > 0) {
                    postDelayed(this, 1000)
                }
            }
        }
    }

    /**
     * Shows the given seconds without counting.
     */
    fun setOriginTime(seconds: Int) {
        stopCountDown()
        originSeconds = seconds
        remainingTime = seconds
        text = TimeFormatter.formatDuration(seconds)
    }

    /**
     * Shows the given seconds and counts them down to zero.
     */
    fun startCountDown(seconds: Int) {
        removeCallbacks(tick)
        remainingTime = seconds
        text = TimeFormatter.formatDuration(seconds)
        if (seconds > 0) {
            postDelayed(tick, 1000)
        }
    }

    fun stopCountDown() {
        removeCallbacks(tick)
    }

    /**
     * Stops counting and shows the origin time again.
     */
    fun reset() {
        setOriginTime(originSeconds)
    }

    /**
     * Applies the theme's mic background colour, drawn as the name bar's container draws it.
     */
    fun updateTheme(color: String) {
        val drawable = GradientDrawable()
        drawable.setColor(Color.parseColor(color))
        drawable.cornerRadius = 2.dpToPxInt().toFloat()
        background = drawable
    }
}
