/*
 * Inflates a fixed overlay item layout into this LinearLayout, then sets its padding, centers it
 * vertically and draws the description in fake bold. Callers fill descView and iconView after
 * construction.
 */
package com.bytedance.android.livesdk.dislike.layout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect

/**
 * 浮层, im联系描述
 * com.bytedance.android.livesdk.dislike.layout.IMContactDescItemLayout
 */
internal class IMContactDescItemLayout : LinearLayout {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var descView: TextView? = null
    var iconView: HSImageView? = null

    /**
     * The inflate call must run before the findViewById lookups, because the desc and icon
     * children exist only once the layout is attached to this view; a missing id leaves that field
     * null.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.garvinia_item_mask_layer_im_contact_desc, this)
        val verticalPadding = UIUtils.dip2Px(context, 16f).toInt()
        val horizontalPadding = UIUtils.dip2Px(context, 14f).toInt()
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        gravity = Gravity.CENTER_VERTICAL
        descView = findViewById(R.id.desc)
        descView?.paint?.isFakeBoldText = true
        iconView = findViewById(R.id.icon)
    }
}
