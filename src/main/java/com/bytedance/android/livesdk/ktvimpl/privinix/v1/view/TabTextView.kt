/*
 * Builds the tab in code: a centred title and a small red dot pinned to the top-end corner, hidden
 * until setDotVisible shows it.
 */
package com.bytedance.android.livesdk.ktvimpl.privinix.v1.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/**
 * A tab of the KTV song panel's tab row: its title, a selected look (bold title) and a dot that
 * marks something new on the tab.
 */
class TabTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val titleView = TextView(context)
    private val dotView = View(context)

    init {
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Six dp in pixels, truncated by toInt; at density 3.0 the dot is 18 px square.
        val dotSize = (6 * resources.displayMetrics.density).toInt()
        dotView.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.RED)
        }
        dotView.visibility = View.GONE
        // Added after the title, so the dot draws on top of it.
        addView(dotView, LayoutParams(dotSize, dotSize, Gravity.TOP or Gravity.END))
    }

    var text: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
        }

    fun setTabSelected(selected: Boolean) {
        // Both this frame and the title are marked selected, so a selector on either responds, and
        // the title is also bolded.
        isSelected = selected
        titleView.isSelected = selected
        titleView.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    fun setDotVisible(visible: Boolean) {
        dotView.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
