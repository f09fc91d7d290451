/*
 * Image view that can leave out a region of itself. When a clip path is set, draw clips the canvas
 * to everything outside that path before the normal drawing, so the image does not appear inside
 * the path. Setting or resetting the path triggers a redraw.
 */
package com.bytedance.android.live.renberex.evronex.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Region
import android.util.AttributeSet
import com.bytedance.android.live.core.widget.HSImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 支持裁剪的ImageView
 */
class ClipImageView(context: Context, attrs: AttributeSet?) : HSImageView(context, attrs, 0) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var mClipPath: Path? = null
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 22939).isSupported) {
                return
            }
            field = value
            invalidate()
        }

    override fun draw(canvas: Canvas?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(canvas), this, changeQuickRedirect, false, 22938).isSupported) {
            mClipPath?.let {
                // DIFFERENCE removes the path's area from the drawable region; with a null path
                // drawing is left unclipped.
                canvas?.clipPath(it, Region.Op.DIFFERENCE)
            }
            super.draw(canvas)
        }
    }

    fun resetClipPath() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22940).isSupported) {
            return
        }
        // Goes through the setter, so the view is also invalidated.
        mClipPath = null
    }
}
