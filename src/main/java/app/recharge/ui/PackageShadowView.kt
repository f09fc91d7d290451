/*
 * Draws a fixed 252 by 148 dp rounded rectangle with 14 dp corners, filled white and carrying a
 * blurred drop shadow. The third constructor argument picks the shadow color. All geometry, colors
 * and paint setup are computed once in init, so onDraw only applies the shadow layer and draws the
 * precomputed bounds.
 */
package app.recharge.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.common.util.ScreenUtils2
import com.bytedance.android.live.recharge.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PackageShadowView(context: Context, attrs: AttributeSet?, length: Int) :
    View(context, null, length) {
    @JvmField
    val width: Float
    @JvmField
    val height: Float
    @JvmField
    val cornerRadius: Float
    @JvmField
    val bounds: RectF
    @JvmField
    var shadowColor: Int = 0
    @JvmField
    var fillColor: Int = 0
    @JvmField
    var shadowPaint: Paint = Paint(1)
    /**
     * Returns at once when PatchProxy reports the call as supported. The shadow uses a 20 px blur
     * offset 5 px downward, so it spreads past the rectangle's edges.
     */
    public override fun onDraw(canvas: Canvas?) {
        if (PatchProxy.proxy(arrayOf<Any?>(canvas), this, changeQuickRedirect, false, 31331).isSupported) {
            return
        }
        super.onDraw(canvas)
        this.shadowPaint.setShadowLayer(20.0F, 0.0F, 5.0F, this.shadowColor)
        if (canvas != null) {
            canvas.drawRoundRect(this.bounds, this.cornerRadius, this.cornerRadius, this.shadowPaint)
        }

    }

    init {
        // 1 selects the weekly package shadow, anything else the monthly one
        val colorRes = if (length == 1) R.color.garvinia_week_package_img_shadow else R.color.garvinia_month_package_img_shadow
        this.shadowColor = ScreenUtils2.getColor3(colorRes)
        this.fillColor = ScreenUtils2.getColor3(R.color.white)
        this.width = ScreenUtils2.dpToPx(252.0F)
        this.height = ScreenUtils2.dpToPx(148.0F)
        this.cornerRadius = ScreenUtils2.dpToPx(14.0F)
        this.bounds = RectF(0.0F, 0.0F, this.width, this.height)
        // 1 is View.LAYER_TYPE_SOFTWARE. Hardware-accelerated canvases on older Android versions
        // do not draw shadow layers on shapes, so this view renders in software.
        this.setLayerType(1, null)
        this.shadowPaint.setColor(this.fillColor)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
