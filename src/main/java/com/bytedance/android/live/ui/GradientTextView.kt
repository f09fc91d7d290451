/*
 * TextView whose text paint gets a LinearGradient shader from a pluggable creator. Setting the
 * creator marks the gradient dirty and invalidates the view. The next onLayout rebuilds the shader
 * when it is dirty or the size has changed, passing the current width and height, then clears the
 * flag.
 */
package com.bytedance.android.live.ui

import android.content.Context
import android.graphics.LinearGradient
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GradientTextView : AppCompatTextView {
    private var lastWidth = 0
    private var lastHeight = 0
    /**
     * Starts true so the first layout builds the shader even if the size never changes.
     */
    private var gradientDirty = true

    interface LinearGradientCreator {
        fun createGradient(width: Int, height: Int): LinearGradient
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    var linearGradientCreator: LinearGradientCreator? = null
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 32779).isSupported) {
                return
            }
            field = value
            gradientDirty = true
            // invalidate() only redraws. The new creator takes effect at the next onLayout, so
            // until a layout pass runs, the old shader stays on the paint.
            invalidate()
        }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (changed) 1 else 0).toByte(), left, top, right, bottom), this, changeQuickRedirect, false, 32778).isSupported) {
            return
        }
        super.onLayout(changed, left, top, right, bottom)
        // Comparing with the last size means a layout that keeps the same size and a clean flag
        // reuses the existing shader.
        if (gradientDirty || lastWidth != width || lastHeight != height) {
            // A null creator sets the shader to null and removes any gradient.
            paint.shader = linearGradientCreator?.createGradient(width, height)
            lastWidth = width
            lastHeight = height
            gradientDirty = false
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
