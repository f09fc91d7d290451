/*
 * Caps this FrameLayout's height: onMeasure replaces a larger offered height with an AT_MOST spec
 * at maxHeight. It also keeps a radius in pixels, 8 dp by default. Each override returns early
 * when PatchProxy reports the call as supported.
 */
package com.bytedance.android.livesdk.pannel.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import app.parcel.units.Density
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RadiusLayout(context: Context, set: AttributeSet?) : FrameLayout(context, set) {
    /**
     * Values below 1 turn off the cap.
     */
    var maxHeight = 0
    private var radius = Density.dpToPx(getContext(), 8);

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null;
    }

    fun setRoundDp(radius: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(radius), this, changeQuickRedirect, false, 82387).isSupported) return
        this.radius = Density.dpToPx(getContext(), radius);
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf<Any?>(canvas), this, changeQuickRedirect, false, 82383).isSupported) return
        super.dispatchDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(widthMeasureSpec, heightMeasureSpec), this, changeQuickRedirect, false, 82386).isSupported) return
        val height = MeasureSpec.getSize(heightMeasureSpec);
        var newHeightMeasureSpec = heightMeasureSpec;
        // For example, with maxHeight 300 an offered size of 500 becomes AT_MOST 300, while an
        // offered size of 200 keeps the parent's spec and its mode.
        if (this.maxHeight >= 1 && height > this.maxHeight) {
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(this.maxHeight, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }
}
