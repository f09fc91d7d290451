/*
 * Inflates the long-press "more" item, then sets 16 dp horizontal and 10 dp vertical padding and
 * centers the children vertically. Callers set descView and iconView afterwards.
 */
package com.bytedance.android.livesdk.dislike.layout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.common.util.dpToPxInt

import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect

/**
 * 长按消息浮层, im联系描述
 * com.bytedance.android.livesdk.dislike.layout.IMMoreContactDescItemLayout
 */
internal class IMMoreContactDescItemLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var descView: TextView? = null
    var iconView: ImageView? = null


    init {
        View.inflate(context, R.layout.garvinia_dialog_long_press_im_more_desc, this)
        descView = findViewById(R.id.desc)
        iconView = findViewById(R.id.icon)
        // Fake bold is switched off here, unlike the other item layouts, so the description
        // renders at regular weight; the safe call skips this if the desc id is missing.
        descView?.paint?.isFakeBoldText = false

        setPadding(16.dpToPxInt(), 10.dpToPxInt(), 16.dpToPxInt(), 10.dpToPxInt())
        gravity = Gravity.CENTER_VERTICAL
    }
}
