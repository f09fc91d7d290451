/*
 * Draws a faint, tilted text watermark tiled across the whole view. The paint is configured once
 * from the color, alpha and size fields, and onDraw reuses it to stamp the text into a grid of
 * four columns.
 */
package com.bytedance.android.livesdk.chatroom.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import app.common.util.ScreenUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SandboxWatermarkView constructor(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet, 0) {
    private val paint: TextPaint
    // 设置水印文字内容
    private var text = "Sandbox 沙盒直播间"

    // 设置水印文字颜色和大小
    private var textColor = Color.BLACK
    private var textSize = ScreenUtils2.dpToPxInt(14f).toFloat()

    // 设置水印旋转角度和透明度
    private var rotation = -25f
    private var alpha = 20

    /**
     * 初始化画笔的颜色、透明度和字号
     */
    init {
        paint = TextPaint()
        paint.color = textColor
        // Alpha must follow color, because setting the color also overwrites the paint's alpha.
        paint.alpha = alpha
        paint.textSize = textSize
    }

    companion object {
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }

    override fun onDraw(canvas: Canvas) {
        // When the proxy reports the call as supported, nothing is drawn.
        if (PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 44325).isSupported) {
            return
        }
        super.onDraw(canvas)
        val width = width
        val height = height
        val unitWidth = width / 4 // 每个单元的宽度平分为4个一组
        // Integer math: width 1080 gives unitWidth 270 and unitHeight 270/4*5 = 335.
        val unitHeight = unitWidth / 4 * 5  // 每个单元的高度是宽度的5/4
        // Views narrower than 16 px give unitHeight 0, which would divide by zero below.
        if (unitHeight <= 0) return
        // Height 1920 gives 1920/335 + 2 = 7 rows; the extra rows cover the bottom edge.
        val rows = height / unitHeight + 2
        for (i in 0 until rows) {
            for (j in 0..3) {
                // Save and restore keep each cell's translate and rotate from accumulating into
                // the next.
                canvas.save()
                canvas.translate(unitWidth * j.toFloat(), unitHeight * i.toFloat())
                canvas.rotate(rotation, 0f, 0f)
                canvas.drawText(text, 0f, 0f, paint)
                canvas.restore()
            }
        }
    }
}
