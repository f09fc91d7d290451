package com.bytedance.android.livesdk.ktvimpl.base.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.common.util.ScreenUtils2
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Shows a list of strings as a single row of small centred tag labels. Each setTags call replaces
 * the previous labels.
 */
class KtvMusicTagsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {

    /**
     * An empty list just clears the row.
     */
    fun setTags(tags: List<String>) {
        if (PatchProxy.proxy(arrayOf<Any?>(tags), this, changeQuickRedirect, false, 74764).isSupported) {
            return
        }
        this.removeAllViews()
        // Horizontal padding of 2 dp on each label, none top or bottom.
        val padding = ScreenUtils2.dpToPxInt(2f)

        for (i in tags.withIndex()){
            val layoutParams: LayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // Only labels after the first get a 3 dp gap on their left, so the row starts flush
            // with the view's edge.
            layoutParams.leftMargin = if (i.index == 0) {
                0
            } else {
                ScreenUtils2.dpToPxInt(3f)
            }

            val textView = TextView(context).also {
                it.gravity = Gravity.CENTER
                it.setBackground(ScreenUtils2.getDrawable2(R.drawable.garvinia_ktv_music_tags_bg))
                it.setPadding(padding, 0, padding, 0)
                it.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_ktv_music_tags_color))
                it.setText(i.value)
                // The size is given in dip units, so it follows screen density the same way the
                // margins and padding do.
                it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);
            }
            addView(textView, layoutParams)

        }

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
