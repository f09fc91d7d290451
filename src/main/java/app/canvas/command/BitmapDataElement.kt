/*
 * Turns a flat list of RGBA numbers into a bitmap when parsed, then draws it at its own size at
 * (x, y) with the context's stroke paint. The bitmap stays null when the size does not fit the
 * data, and then nothing is drawn.
 */
package app.canvas.command

import android.graphics.Bitmap
import android.graphics.Color

import g.a.a.o.canvas.DrawContext
import g.a.a.o.canvas.DrawState

//加载图片数据
class BitmapDataElement : DrawElement() {
    var x = 0f
    var y = 0f
    var width = 0
    var height = 0
    var bitmap: Bitmap? = null
    override fun draw(context: DrawContext) {
        bitmap?.let {
            context.canvas.drawBitmap(it, x, y, context.strokePaint)
        }
    }

    override fun parse(params: Map<String, Any>, dataManager: DrawState) {
        x = getFloat(params, "x")
        y = getFloat(params, "y")
        width = getInt(params, "w")
        height = getInt(params, "h")
        val colorArray = getIntArrayOfNumbers(params, "id")
        // Integer division drops a trailing partial pixel, so 10 values give 2 pixels.
        val pixels = IntArray(colorArray.size / 4)
        // 每4个值为一个像素(r, g, b, a)
        for (i in pixels.indices) {
            val index = i * 4
            // Color.argb takes alpha first, so the values [255, 0, 0, 128] become red with alpha
            // 128.
            pixels[i] = Color.argb(
                colorArray[index + 3],
                colorArray[index],
                colorArray[index + 1],
                colorArray[index + 2]
            )
        }
        // Long math avoids Int overflow; w=2 and h=2 need at least 4 pixels, which is 16 numbers.
        bitmap = if (width > 0 && height > 0 && width.toLong() * height.toLong() <= pixels.size.toLong()) {
            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        } else {
            null
        }
    }

    override fun getType(): String {
        return "id"
    }

}
