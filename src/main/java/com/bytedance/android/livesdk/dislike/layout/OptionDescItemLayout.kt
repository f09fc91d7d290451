/*
 * Builds the overlay's option-description row: inflates its layout into itself, pads it 14 dp
 * horizontally and 16 dp vertically, centers the children vertically and draws the description in
 * fake bold.
 */
package com.bytedance.android.livesdk.dislike.layout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bytedance.android.livesdk.R
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect

/**
 * 浮层, 选项描述
 */
internal class OptionDescItemLayout : LinearLayout {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var descView: TextView? = null
    var iconView: ImageView? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.garvinia_item_mask_layer_option_desc, this)
        // dip2Px returns a float and toInt truncates it: at density 2.625, 16 dp gives 42.0 and
        // stays 42, while 14 dp gives 36.75 and becomes 36.
        val verticalPadding = UIUtils.dip2Px(context, 16f).toInt()
        val horizontalPadding = UIUtils.dip2Px(context, 14f).toInt()
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        gravity = Gravity.CENTER_VERTICAL
        descView = findViewById(R.id.desc)
        descView?.paint?.isFakeBoldText = true
        iconView = findViewById(R.id.icon)
    }
}
