/*
 * Shows a horizontally scrolling row of quick-comment chips. setQuickComment rebuilds every chip
 * from a list, and tapping a chip passes its text to the listener set by setListener.
 */
package com.bytedance.android.livesdk.interactivity.common.business.quickcomment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

class QuickCommentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    interface OnCommentClickListener {
        fun onCommentClick(content: String)
    }

    private val itemContainer = LinearLayout(context)

    private var listener: OnCommentClickListener? = null

    /**
     * Copy of the last list given; hasComments reads it.
     */
    private val comments = ArrayList<String>()

    init {
        isHorizontalScrollBarEnabled = false
        itemContainer.orientation = LinearLayout.HORIZONTAL
        itemContainer.gravity = Gravity.CENTER_VERTICAL
        addView(itemContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    fun setListener(listener: OnCommentClickListener?) {
        this.listener = listener
    }

    fun setQuickComment(messages: List<String>?) {
        // A null list leaves no comments and no chips.
        comments.clear()
        messages?.let { comments.addAll(it) }
        // Old chips are removed before new ones are added, so repeated calls do not stack them.
        itemContainer.removeAllViews()
        val padH = dp(12f)
        val padV = dp(5f)
        for (content in comments) {
            val item = TextView(context)
            item.text = content
            item.setTextColor(Color.WHITE)
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            item.maxLines = 1
            item.setPadding(padH, padV, padH, padV)
            item.background = GradientDrawable().apply {
                cornerRadius = dp(14f).toFloat()
                setColor(0x33FFFFFF)
            }
            // The listener is read at click time, so one set after the chips are built still gets
            // the clicks.
            item.setOnClickListener { listener?.onCommentClick(content) }
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Every chip, the last one included, gets an 8 dp gap after it.
            params.marginEnd = dp(8f)
            itemContainer.addView(item, params)
        }
    }

    fun hasComments(): Boolean {
        return comments.isNotEmpty()
    }

    private fun dp(value: Float): Int {
        // Converts dp to pixels with the display density and truncates the result: 12 dp at
        // density 2.75 gives 33 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
    }
}
