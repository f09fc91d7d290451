/*
 * Base for canvas draw commands: each subclass fills its fields from a parameter map in parse and
 * renders them in draw. The readers here expect numbers stored as Double and turn map entries into
 * floats, ints, arrays and parsed colors, while getBaselineOffset moves a text y coordinate by
 * font metrics.
 */
package app.canvas.command

import android.graphics.Paint

import g.a.a.o.canvas.DrawContext
import g.a.a.o.canvas.DrawState
import app.canvas.color.Colors

/**
 * @ClassName: DrawElement
 * @Description: 绘制组件基类
 */
abstract class DrawElement {
    /**
     * Set by calling getType() while the base constructor runs, so an override must return its
     * value without reading subclass fields.
     */
    @JvmField
    var type: String = getType()
    abstract fun getType(): String

    abstract fun parse(params: Map<String, Any>, dataManager: DrawState)
    abstract fun draw(context: DrawContext)

    fun getBaselineOffset(baselineType: String, bottom: Float, paint: Paint): Float {
        if (baselineType == "alphabetic") {
            return bottom
        }

        val metrics = paint.fontMetrics
        val top = metrics.top
        val bot = metrics.bottom

        // Font metric top and ascent are negative, so with bottom 100, top -20, ascent -16 and
        // descent 4, top gives 120 and middle gives 100 + 8 - 2 = 106.
        return when (baselineType) {
            "top", "hanging" -> bottom - top
            "middle" -> bottom - metrics.ascent / 2 - metrics.descent / 2
            "bottom" -> bottom - bot
            else -> bottom
        }
    }


    fun getFloatArray(params: Map<String, Any>, key: String): FloatArray {
        return (params[key] as List<Double>).map { it.toFloat() }.toFloatArray()
    }
    fun getIntArray(params: Map<String, Any>, key: String): IntArray {
        return (params[key] as List<*>).map { Colors.parseColor(it as? String ?: "") }.toIntArray()
    }

    fun getIntArrayOfNumbers(params: Map<String, Any>, key: String): IntArray {
        return (params[key] as List<*>).map { (it as Double).toInt() }.toIntArray()
    }

    fun getFloat(params: Map<String, Any>, key: String): Float {
        // A missing key gives 0, while a value not stored as Double throws.
        return (params[key] as Double?)?.toFloat() ?: 0f
    }

    fun getInt(params: Map<String, Any>, key: String): Int {
        return (params[key] as Double?)?.toInt() ?: 0
    }

    /** The same reads written on the parameter map: `params.getFloat("x")`. */
    @JvmName("readFloat")
    fun Map<String, Any>.getFloat(key: String): Float = getFloat(this, key)

    /**
     * JvmName keeps these extensions from clashing on the JVM with the member readers that have
     * the same name and parameters.
     */
    @JvmName("readFloatArray")
    fun Map<String, Any>.getFloatArray(key: String): FloatArray = getFloatArray(this, key)

    @JvmName("readIntArray")
    fun Map<String, Any>.getIntArray(key: String): IntArray = getIntArray(this, key)
}
