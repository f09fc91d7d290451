package com.bytedance.android.live.renberex.chatroom.chatroom.interact

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.common.util.dpToPxInt
import app.live.model3.TagInfo
import com.bytedance.android.livesdkapi.depend.model.live.Room

class PkTagsContainerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var oldTag = false

    /** How the labels are shown; a recycled row resets it to 0 (plain labels). */
    var labelMode = 0

    init {
        orientation = HORIZONTAL
    }

    fun setOldTag(oldTag: Boolean) {
        this.oldTag = oldTag
    }

    fun bindTags(tags: List<TagInfo>?, isInvite: Boolean, room: Room?, textSize: Int, scene: String) {
        removeAllViews()
        val shown = tags?.filter { !it.content.isNullOrEmpty() }.orEmpty()
        if (shown.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        for (tag in shown) {
            val textView = TextView(context)
            textView.text = tag.content
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
            textView.setTextColor(parseColor(tag.fontColor))
            textView.maxLines = 1
            if (!oldTag) {
                val padding = 4.dpToPxInt()
                textView.setPadding(padding, 0, padding, 0)
                textView.background = GradientDrawable().apply {
                    cornerRadius = 2.dpToPxInt().toFloat()
                    setColor(0x33FFFFFF)
                }
            }
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            if (childCount > 0) {
                params.marginStart = 4.dpToPxInt()
            }
            addView(textView, params)
        }
    }

    private fun parseColor(color: String?): Int {
        if (color.isNullOrEmpty()) return Color.WHITE
        return try {
            Color.parseColor(if (color.startsWith("#")) color else "#$color")
        } catch (e: IllegalArgumentException) {
            Color.WHITE
        }
    }
}
