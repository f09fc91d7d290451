/*
 * Image view that can erase a circular notch from its right side, drawn over the image after it
 * renders. setEnable turns the notch on and gives the view a hardware layer, so the erase works on
 * the view's own pixels.
 */
package com.bytedance.android.livesdk.chatroom.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import com.bytedance.android.live.core.widget.HSImageView
import app.common.util.dpToPx

class UnionLiveAvatarImageView(context: Context, attrbs: AttributeSet?) : HSImageView(context, attrbs, 0) {

    @JvmField
    var enabled = false
    @JvmField
    val maskPaint = Paint()

    init {
        maskPaint.apply {
            this.isAntiAlias = true
            // DST_OUT clears existing pixels under the circle; white just gives the paint full
            // alpha.
            this.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            this.color = Color.WHITE
            this.isDither = true
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // For example, with width 40px and 1dp at 2px, the centre sits at x=42 with radius 22, so
        // the cut reaches x=20.
        if (enabled && canvas != null) {
            // Erases a circle centred just past the right edge, cutting a notch into the avatar
            canvas.drawCircle(width.toFloat() + 1.dpToPx(), (height / 2f), (width / 2f) + 1.dpToPx(), maskPaint)
        }
    }

    fun setEnable(enable: Boolean) {
        this.enabled = enable
        this.setLayerType(if (enabled) View.LAYER_TYPE_HARDWARE else View.LAYER_TYPE_NONE, null)
    }
}
