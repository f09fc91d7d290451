/*
 * Paints text with a horizontal two-color gradient on top of StrokeTextView, and colors its
 * outline separately. updateGradient puts a shader on the text paint, while setTextColor removes
 * it so a plain color shows again; whichever was called last decides the fill.
 */
package com.bytedance.android.livesdk.interactivity.barrage.view

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import com.bytedance.android.livesdk.chatroom.ui.StrokeTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StrokeColorTextView(context: Context, attributeSet: AttributeSet?) : StrokeTextView(context, attributeSet, 0) {
    var gradient: LinearGradient? = null
    var outlineGradient: LinearGradient? = null

    fun updateGradient(start: Int, end: Int) {
        // When PatchProxy reports the call as supported, the body is skipped; every method here
        // opens with this guard.
        if (PatchProxy.proxy(arrayOf(Integer.valueOf(start), Integer.valueOf(end)), this, changeQuickRedirect, false, 67813).isSupported) {
            return
        }
        // Gradient runs from x 0 across the view width, or the text width before layout.
        val gradientWidth = (if (width > 0) width.toFloat() else paint.measureText(text?.toString() ?: "")).coerceAtLeast(1.0f)
        // Equal y values make the gradient horizontal; CLAMP keeps the end color past
        // gradientWidth.
        this.gradient = LinearGradient(0.0f, 1.0f, gradientWidth, 1.0f, start, end, Shader.TileMode.CLAMP)
        paint.shader = this.gradient
        invalidate()
    }

    fun setStrokeColor(color: Int) {
        if (PatchProxy.proxy(arrayOf(Integer.valueOf(color)), this, changeQuickRedirect, false, 67814).isSupported) {
            return
        }
        // Has no effect while outlineTextView is null.
        outlineTextView?.setTextColor(color)
    }

    override fun setTextColor(color: Int) {
        if (PatchProxy.proxy(arrayOf(Integer.valueOf(color)), this, changeQuickRedirect, false, 67810).isSupported) {
            return
        }
        // The shader must be cleared, or it would keep overriding the solid color.
        this.gradient = null
        paint.shader = null
        super.setTextColor(color)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
