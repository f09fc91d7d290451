/*
 * FrameLayout that fades content toward transparency in two independent ways. In drawChild, each
 * child is drawn into its own offscreen layer, then strips at the edges chosen by
 * transparentPosition are erased with a DST_OUT gradient edgeWidth deep. In dispatchDraw, an
 * optional DST_IN mask set through setMask and built by applyMask scales all content by a
 * bottom-anchored gradient. onSizeChanged rebuilds both shaders and records the size the edge
 * strips rely on, and a touch interceptor can swallow events before the children see them.
 */
package com.bytedance.android.live.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.common.util.ResUtil
import com.bytedance.android.livesdk.widget.LiveVerticalViewPager

class EdgeTransparentLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs, 0) {

    /*
    * 需要渐变透明的边：1 上，2 下，4 左，8 右，可组合；0 表示四边都处理，-1 表示都不处理。
    */
    var transparentPosition: Int = 0

    /**
     * Copied from width and height in onSizeChanged. drawChild reads these, so the strips have
     * zero length until the first size change.
     */
    private var viewWidth = 0
    private var viewHeight = 0

    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Opaque at the strip's outer edge and clear inward. Under DST_OUT, full alpha erases content,
     * so the border is cleared and content fades back in over edgeWidth.
     */
    private val gradientColors = intArrayOf(Color.WHITE, Color.TRANSPARENT)
    private val gradientPositions = floatArrayOf(0f, 1f)
    /**
     * Read from edge_width in init, with a default of 20dp. A later change alters the strip rects
     * at once, but the gradient only after updateShader runs on the next size change.
     */
    var edgeWidth: Float = 0f

    /**
     * Read only by applyMask for the DST_IN mask. colors and positions must have equal lengths, or
     * the LinearGradient constructor throws.
     */
    var colors: IntArray = intArrayOf(Color.WHITE, Color.TRANSPARENT)
    var positions: FloatArray = floatArrayOf(0f, 1f)
    /**
     * 0 turns the mask off; any other value turns it on, and the exact value is not otherwise
     * read.
     */
    private var maskType = 0
    private var maskHeight = 0f
    /**
     * DST_IN keeps the destination scaled by the mask's alpha, so opaque mask regions keep content
     * and transparent regions hide it.
     */
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    private var torlaRexTouchInterceptor: LiveVerticalViewPager.TouchInterceptor? = null

    fun setTorlaRexTouchInterceptor(interceptor: LiveVerticalViewPager.TouchInterceptor?) {
        torlaRexTouchInterceptor = interceptor
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val interceptor = torlaRexTouchInterceptor
        // When the interceptor claims the event or is already intercepting, false is returned, and
        // neither this layout nor its children handle the event.
        if (interceptor != null && (interceptor.interceptTouchEvent(ev) || interceptor.isIntercepting())) {
            return false
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Only stores the values. The mask changes when applyMask runs, either called directly or
     * through the next onSizeChanged.
     */
    fun setMask(type: Int, height: Float) {
        maskType = type
        maskHeight = height
    }

    fun applyMask() {
        // The gradient runs from the bottom edge up to height minus maskHeight and clamps beyond
        // it. For example, with height 1000 and maskHeight 200 it spans y 1000 to 800. With the
        // default colors, the bottom stays visible and everything above y 800 takes transparent,
        // which hides it.
        maskPaint.shader = if (maskType == 0 || maskHeight <= 0f) null else
            LinearGradient(0f, height.toFloat(), 0f, height - maskHeight, colors, positions, Shader.TileMode.CLAMP)
    }

    init {
        // When the proxy reports supported, the paint setup and attribute read are skipped and
        // edgeWidth stays 0.
        if (!PatchProxy.proxy(arrayOf<Any?>(context, attrs), this, changeQuickRedirect, false, 32774).isSupported) {
            paint.style = Paint.Style.FILL
            // Drawn after a child inside that child's layer, the opaque part of this paint cuts
            // fading holes in the child.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EdgeTransparentLayout)
            edgeWidth = typedArray.getDimension(
                R.styleable.EdgeTransparentLayout_edge_width,
                ResUtil.dpToPx(20f)
            )
            // A TypedArray must be recycled after use; edgeWidth has already been copied out.
            typedArray.recycle()
        }
    }

    override fun dispatchDraw(canvas: Canvas?) {
        if (PatchProxy.proxy(arrayOf<Any?>(canvas), this, changeQuickRedirect, false, 32768).isSupported) {
            return
        }
        // 绘制子View
        val shader = maskPaint.shader
        // Without an active mask the plain path runs and no offscreen layer is allocated.
        if (canvas == null || maskType == 0 || shader == null) {
            super.dispatchDraw(canvas)
            return
        }
        // The layer isolates the children so DST_IN affects only their pixels, not what was drawn
        // beneath this view.
        val save = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.dispatchDraw(canvas)
        // Applied once after all children are drawn, over the whole view.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
        canvas.restoreToCount(save)
    }

    override fun drawChild(canvas: Canvas, child: View?, drawingTime: Long): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(canvas, child, drawingTime), this, changeQuickRedirect, false, 32775)
        if (patchProxyResult.isSupported) {
            return (patchProxyResult.result as Boolean)
        }
        // 先绘制内容
        val save = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null,
            Canvas.ALL_SAVE_FLAG
        )
        // Each child gets a full-size layer, so the erasing below touches only that child's
        // pixels; this costs one layer per child per frame.
        val drawn = super.drawChild(canvas, child, drawingTime)
        // -1 just merges the layer back with no erasing.
        if (transparentPosition == -1) {
            canvas.restoreToCount(save)
            return drawn
        }
        // 0 stands for all four edges, so each edge check also passes on 0.
        if (transparentPosition == 0 || (transparentPosition and 1) != 0) {
            canvas.drawRect(0f, 0f, viewWidth.toFloat(), edgeWidth, paint)
        }
    
        if (transparentPosition == 0 || (transparentPosition and 2) != 0) {
            val saveCount = canvas.save()
            // Rotating 180 degrees about the centre maps the top strip onto the bottom, reusing
            // the same vertical gradient.
            canvas.rotate(180f, viewWidth / 2f, viewHeight / 2f)
            canvas.drawRect(0f, 0f, viewWidth.toFloat(), edgeWidth, paint)
            canvas.restoreToCount(saveCount)
        }
        
        // Offset for the side edges after a 90 or 270 degree rotation about the centre; for
        // example, 1080 by 1920 gives 420. The translate moves the strip onto the side edge, and
        // widening the rect by this amount on both ends makes it span the full viewHeight of 1920.
        val edgeheight = ((viewHeight - viewWidth) / 2f)
        if (transparentPosition == 0 || (transparentPosition and 4) != 0) {
            val saveCount = canvas.save()
            canvas.rotate(270f, viewWidth / 2f, viewHeight / 2f)
            canvas.translate(0f, edgeheight)
            canvas.drawRect(0 - edgeheight, 0f, viewWidth.toFloat() + edgeheight, edgeWidth, paint)
            canvas.restoreToCount(saveCount)
        }
        
        if (transparentPosition == 0 || (transparentPosition and 8) != 0) {
            val saveCount = canvas.save()
            canvas.rotate(90f, viewWidth / 2f, viewHeight / 2f)
            canvas.translate(0f, edgeheight)
            canvas.drawRect(0 - edgeheight, 0f, viewWidth.toFloat() + edgeheight, edgeWidth, paint)
            canvas.restoreToCount(saveCount)
        }

        // Merges the child's erased layer onto the canvas below.
        canvas.restoreToCount(save)
        return drawn
    }

    override fun onDraw(canvas: Canvas?) {
        if (PatchProxy.proxy(arrayOf<Any?>(canvas), this, changeQuickRedirect, false, 32773).isSupported) {
            return
        }
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(w, h, oldw, oldh), this, changeQuickRedirect, false, 32772).isSupported) {
            return
        }
        super.onSizeChanged(w, h, oldw, oldh)
        // Both shaders are rebuilt here. applyMask reads height, which already holds the new size
        // when onSizeChanged is called.
        updateShader()
        applyMask()
        // Recorded after the shaders are built; drawChild reads these for the strip geometry.
        viewWidth = width
        viewHeight = height
    }

    private fun updateShader() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 32770).isSupported) {
            return
        }
        // Vertical gradient from y 0 to edgeWidth in the strip's own coordinates; the rotations in
        // drawChild reuse it for all four edges.
        paint.shader = LinearGradient(0F, 0F, 0F, edgeWidth, gradientColors, gradientPositions, Shader.TileMode.CLAMP)
    }
    
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
