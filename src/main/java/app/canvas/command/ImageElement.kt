/*
 * Image draw command: parse reads an image key and a style code that picks a mode and which
 * coordinates to read. Draw looks the key up in the context's bitmap cache and draws the image by
 * that mode, either at natural size, scaled into a box, or cropped and scaled.
 */
package app.canvas.command

import android.graphics.Rect
import android.graphics.RectF

import g.a.a.o.canvas.DrawContext
import g.a.a.o.canvas.DrawState

//图片组件,根据路径去缓存中查找图片
class ImageElement : DrawElement() {
    var source: String? = null
    var x = 0f
    var y = 0f
    var width = 0f
    var height = 0f
    var srcX = 0f
    var srcY = 0f
    var srcWidth = 0f
    var srcHeight = 0f
    var mode: Int = 1
    override fun draw(context: DrawContext) {
        // Nothing is drawn when source is null, the bitmap is not cached, or mode is not 0, 1 or
        // 2.
        val bitmap = source?.let { context.shadowState.bitmapCache[it] }
        bitmap?.let {
            when (mode) {
                0 -> {
                    context.canvas.drawBitmap(it, x, y, context.strokePaint)
                }
                1 -> {
                    context.canvas.drawBitmap(
                        it,
                        null,
                        RectF(x, y, width.plus(x), height.plus(y)),
                        context.strokePaint
                    )
                }
                2 -> {
                    // Source rect corners are truncated to Int, so srcX 10.7 with srcWidth 20
                    // gives left 10 and right 30.
                    context.canvas.drawBitmap(
                        it,
                        Rect(
                            srcX.toInt(),
                            srcY.toInt(),
                            srcX.plus(srcWidth).toInt(),
                            srcY.plus(srcHeight).toInt()
                        ),
                        RectF(x, y, width.plus(x), height.plus(y)),
                        context.strokePaint
                    )
                }
            }

        }
    }


    /**
     * mode is set from the style; when source or style is empty it keeps its earlier value.
     */
    override fun parse(params: Map<String, Any>, dataManager: DrawState) {

        val style = params["st"] as? String
        // Source is replaced on every call, while fields the chosen style does not read, and all
        // fields for an unknown style, keep their earlier values.
        source = params["im"] as? String
        if (!source.isNullOrEmpty() && !style.isNullOrEmpty()) {
            when (style) {
                "cm" -> {
                    mode = 1
                    readSize(params)
                }
                "s" -> {
                    mode = 0
                    readPosition(params)
                }
                "co" -> {
                    mode = 2
                    readCropOption(params)
                }
            }
            source?.let {
                dataManager.bitmapCache[it]
            }
        }
    }

    fun readSize(params: Map<String, Any>) {
        readPosition(params)

        width = getFloat(params, "w")
        height = getFloat(params, "h")
    }

    fun readPosition(params: Map<String, Any>) {
        x = getFloat(params, "x")
        y = getFloat(params, "y")
    }

    private fun readCropOption(params: Map<String, Any>) {
        // Crop reads the destination box x, y, w, h as well as the source box sx, sy, sw, sh, and
        // any missing key becomes 0.
        readSize(params)
        srcX = getFloat(params, "sx")
        srcY = getFloat(params, "sy")
        srcWidth = getFloat(params, "sw")
        srcHeight = getFloat(params, "sh")
    }

    override fun getType(): String {
        return "im"
    }
}
