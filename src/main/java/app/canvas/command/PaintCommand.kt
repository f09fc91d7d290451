/*
 * Carries one paint-state change for a canvas command stream, chosen by the "st" entry of its
 * define map. parse reads that key and its argument into private fields, building colors, fonts,
 * gradients and composite modes ahead of time. draw later pushes the stored value for the same key
 * onto the context's stroke paint or shadow state. Shadow settings are kept in four shadow-state
 * slots and then copied into the paint by applyShadow. parse must therefore run before draw, and
 * each instance acts only on the one key it parsed.
 */
package app.canvas.command

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.Typeface
import g.a.a.o.canvas.DrawContext
import g.a.a.o.canvas.DrawState
import app.canvas.color.Colors
import app.canvas.color.FontShorthand
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

//修改画笔
internal class PaintCommand : DrawElement() {
    companion object {
        /**
         * Passed to every PatchProxy.proxy call in this class; whenever such a call reports
         * isSupported, the calling method or branch skips its own work.
         */
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Type tag for paint-state commands; PathCommand answers "ps" instead.
     */
    override fun getType(): String {
            return "pas"
        }

    //阴影
    private var shadowDx = 0f
    /**
     * Shadow offsets, blur radius and ARGB color. Each is set only by its own key in parse (sx,
     * sy, sr, sc) and read back only in the matching draw branch.
     */
    private var shadowDy = 0f
    private var shadowRadius = 0f
    private var shadowColor = 0

    //线宽
    private var strokeWidth = 20f

    //填色
    private var fillColor = Color.BLACK

    //描边颜色
    private var strokeColor = Color.BLACK

    //操作符
    private var currentOp: String = ""

    //字体大小
    private var fontSize = 20f

    /**
     * Miter limit for the ml key; it stays 0 until parse reads a value.
     */
    private var strokeMiter = 0f

    //线段末端样式
    var lineCap = Paint.Cap.BUTT

    //拐角转折样式
    var lineJoin = Paint.Join.BEVEL

    //文字对齐
    var textAlign = Paint.Align.LEFT
    /**
     * Kept as the raw string from bl and not mapped to any Paint value; draw only copies it to the
     * shadow state.
     */
    var textBaseline = "alphabetic"

    //字体
    var typeface: Typeface = Typeface.DEFAULT
    /**
     * Gradient built by sld or srd. While it is null, draw leaves the paint's current shader
     * unchanged.
     */
    private var shader : Shader? = null
    private var antiAlias = false
    /**
     * Composite mode for gco. It stays null until a known mode name is parsed, and draw then sets
     * that null on the paint.
     */
    private var xfermode: PorterDuffXfermode? = null

    /**
     * Applies the value parsed for currentOp to the context's shared paint and shadow state. An op
     * not listed here changes nothing at draw time, such as ga, which parse writes straight into
     * the draw state.
     */
    override fun draw(drawContext: DrawContext) {
        if(PatchProxy.proxy(arrayOf<Any>(drawContext),this,changeQuickRedirect,false,90663).isSupported){
            return
        }
        // Both objects belong to the context, so each change made here stays on them for whatever
        // is drawn with them next.
        val strokePaint = drawContext.strokePaint
        val shadowState = drawContext.shadowState
        when (currentOp) {
            "ss" -> {
                // A solid stroke color first drops any gradient, because a paint with a shader
                // ignores its color when filling pixels.
                strokePaint.shader = null
                shadowState.strokeColor = strokeColor
            }
            "sr" -> {
                // The shadow state keeps radius in letterSpacing, color in textAlign, dx in
                // strokeWidth and dy in fontSize. applyShadow reads all four back, so changing one
                // re-applies the whole shadow with the other three as last set.
                shadowState.letterSpacing = shadowRadius
                applyShadow(shadowState,strokePaint)
            }
            "sc" -> {
                shadowState.textAlign = shadowColor
                applyShadow(shadowState,strokePaint)
            }
            "sx" -> {
                shadowState.strokeWidth = shadowDx
                applyShadow(shadowState,strokePaint)
            }
            "sy" -> {
                shadowState.fontSize = shadowDy
                applyShadow(shadowState,strokePaint)
            }
            "lw" -> {
                strokePaint.strokeWidth = strokeWidth
            }
            "fs" -> {
                //填色
                strokePaint.shader = null
                // The fill color goes to the shadow state, where PathCommand reads it for fills.
                shadowState.fillColor = fillColor
            }
            "ta" -> {
                strokePaint.textAlign = textAlign
            }
            "ft" -> {
                // Font commands replace typeface and text size together.
                setupTextPaint(strokePaint)
            }
            "lc" -> {
                strokePaint.strokeCap = lineCap
            }
            "ml" -> {
                strokePaint.strokeMiter = strokeMiter
            }
            "lj" -> {
                strokePaint.strokeJoin = lineJoin
            }
            "bl" -> {
                shadowState.textBaseline = textBaseline
            }
            "sld" -> {
                // sld and srd both apply the one stored shader. With no gradient parsed, the paint
                // keeps whatever shader it had.
                shader?.let { strokePaint.shader = it }
            }
            "srd" -> {
                shader?.let { strokePaint.shader = it }
            }
            "gco" -> {
                // A null xfermode resets the paint to its default compositing.
                strokePaint.xfermode = xfermode
            }
            "aa" ->{
                strokePaint.isAntiAlias = antiAlias
            }
        }
    }

    /**
     * currentOp must be present under "st" as a String, or the cast throws. Most ops then read
     * "v", while gradients read coordinate and array keys. Values are only stored here for draw,
     * except ga, which updates drawState at once.
     */
    override fun parse(
        defineMap: Map<String, Any>,
        drawState: DrawState
    ) {
        if(PatchProxy.proxy(arrayOf<Any?>(defineMap, drawState), this, changeQuickRedirect, false, 90674).isSupported){
            return
        }
        currentOp = defineMap["st"] as String

        when (currentOp) {
            "sr" -> shadowRadius = defineMap.getFloat("v")
            "sc" -> {
                // A missing "v" becomes an empty string before color parsing.
                val colorStr = defineMap["v"] as String? ?: ""
                if (!PatchProxy.proxy(arrayOf<Any>(colorStr), this, changeQuickRedirect, false, 90671)
                        .isSupported
                ) {
                    shadowColor = Colors.ColorParser.parseColor(colorStr)
                }
            }

            "sx" -> shadowDx = defineMap.getFloat("v")
            "sy" -> shadowDy = defineMap.getFloat("v")
            "lw" -> strokeWidth = defineMap.getFloat("v")
            "ss" -> {
                val colorStr = defineMap["v"] as String? ?: ""
                if (!PatchProxy.proxy(arrayOf<Any>(colorStr), this, changeQuickRedirect, false, 90666)
                        .isSupported
                ) {
                    strokeColor = Colors.ColorParser.parseColor(colorStr)
                }
            }

            "fs" -> {
                val colorStr = defineMap["v"] as String? ?: ""
                if (!PatchProxy.proxy(arrayOf<Any>(colorStr), this, changeQuickRedirect, false, 90669)
                        .isSupported
                ) {
                    fillColor = Colors.ColorParser.parseColor(colorStr)
                }
            }

            "ga" -> {
                val alpha = defineMap.getFloat("v")
                if (!PatchProxy.proxy(arrayOf<Any>(alpha, drawState), this, changeQuickRedirect, false, 90676)
                        .isSupported
                ) {
                    // Global alpha arrives from 0 to 1 and is stored as 0–255, truncated: 0.5
                    // gives 127 and 1 gives 255.
                    drawState.alpha = (255 * alpha).toInt()
                }
            }

            "ta" -> {
                val textAlignStr = defineMap["v"] as String? ?: ""
                if (!PatchProxy.proxy(arrayOf<Any>(textAlignStr), this, changeQuickRedirect, false, 90667)
                        .isSupported
                ) {
                    // Canvas start/left map to LEFT, end/right to RIGHT and center to CENTER; any
                    // other string becomes RIGHT.
                    textAlign = when (textAlignStr) {
                        "end", "right" -> Paint.Align.RIGHT
                        "start", "left" -> Paint.Align.LEFT
                        "center" -> Paint.Align.CENTER
                        else -> Paint.Align.RIGHT
                    }
                }
            }

            "ft" -> {
                val text = defineMap["v"] as String? ?: ""
                if (!PatchProxy.proxy(arrayOf<Any>(text), this, changeQuickRedirect, false, 90673)
                        .isSupported && text.isNotEmpty()
                ) {
                    // An empty font string skips this block and keeps the previous size and
                    // typeface. If the parsed shorthand has no size, it falls back to 20; if it
                    // has no weight, it falls back to 400.
                    val fontPraseResult = FontShorthand.parse(text)
                    fontSize = fontPraseResult.size ?: 20f
                    typeface = FontShorthand.loadTypeface(
                        fontPraseResult.family,
                        fontPraseResult.style,
                        fontPraseResult.weight ?: 400
                    )
                }
            }
            "lc" -> {
                val colorStr = defineMap["v"] as String? ?: ""
                if (!PatchProxy.proxy(arrayOf<Any>(colorStr), this, changeQuickRedirect, false, 90668)
                        .isSupported
                ) {
                    // square and round map to their Paint caps; any other string, including empty,
                    // gives BUTT.
                    lineCap = when (colorStr) {
                        "square" -> Paint.Cap.SQUARE
                        "round" -> Paint.Cap.ROUND
                        else -> Paint.Cap.BUTT
                    }
                }
            }
            "ml" -> strokeMiter = defineMap.getFloat("v")
            "lj" -> {
                val colorStr = defineMap["v"] as String? ?: ""
                if (!PatchProxy.proxy(arrayOf<Any>(colorStr), this, changeQuickRedirect, false, 90670)
                        .isSupported
                ) {
                    // Unknown or empty join names give BEVEL, the same as the field's default.
                    lineJoin = when (colorStr) {
                        "round" -> Paint.Join.ROUND
                        "miter" -> Paint.Join.MITER
                        else -> Paint.Join.BEVEL
                    }
                }
            }
            "bl" -> {
                val textBaselineStr = defineMap["v"] as String? ?: ""
                // Stored without checking; any string is passed on as is.
                textBaseline = textBaselineStr
            }
            "gco" -> {
                val graphMode = defineMap["v"] as String? ?: ""
                // This return leaves parse entirely, not just the gco branch.
                if (PatchProxy.proxy(arrayOf<Any>(graphMode), this, changeQuickRedirect, false, 90675).isSupported){
                    return
                }
                if (graphMode.isNotEmpty()){
                    // Canvas composite names map to PorterDuff modes, with lighter becoming ADD
                    // and copy becoming SRC. An empty string, "null" or any unlisted name leaves
                    // the previous xfermode in place.
                    when(graphMode){
                        "source-over"->{
                            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
                        }
                        "source-in"->{
                            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                        }
                        "source-out"->{
                            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
                        }
                        "source-atop"->{
                            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
                        }
                        "destination-over"->{
                            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
                        }
                        "destination-in"->{
                            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                        }
                        "destination-out"->{
                            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                        }
                        "destination-atop"->{
                            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
                        }
                        "lighter"->{
                            xfermode = PorterDuffXfermode(PorterDuff.Mode.ADD)
                        }
                        "copy"->{
                            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
                        }
                        "xor"->{
                            xfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)
                        }
                        "null"->graphMode == "null"
                        "clear"->{
                            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                        }
                    }
                }
            }
            "sld" -> {
                if (PatchProxy.proxy(arrayOf<Any>(defineMap), this, changeQuickRedirect, false, 90664)
                        .isSupported
                ){
                    return
                }
                // The gradient runs from (x0, y0) to (x1, y1) with colors cs at stops ps. It is
                // clamped beyond the ends, and LinearGradient needs cs and ps of equal length.
                val x0 = defineMap.getFloat("x0")
                val y0 = defineMap.getFloat("y0")
                val x1 = defineMap.getFloat("x1")
                val y1 = defineMap.getFloat("y1")
                val csArray = defineMap.getIntArray("cs")
                val psArray = defineMap.getFloatArray("ps")
                shader = LinearGradient(
                    x0,
                    y0,
                    x1,
                    y1,
                    csArray,
                    psArray,
                    Shader.TileMode.CLAMP
                )
            }
            "srd" -> {
                if(PatchProxy.proxy( arrayOf<Any?>(defineMap), this, changeQuickRedirect, false, 90672).isSupported){
                    return
                }
                val x0 = defineMap.getFloat("x0")
                val y0 = defineMap.getFloat("y0")
                val r0 = defineMap.getFloat("r0")
                val x1 = defineMap.getFloat("x1")
                val y1 = defineMap.getFloat("y1")
                val r1 = defineMap.getFloat("r1")
                val csArray = defineMap.getIntArray("cs")
                val psArray = defineMap.getFloatArray("ps")
                // The radial gradient is centred on x1, y1 and uses r1 as its radius.
                shader = RadialGradient(
                    x1,
                    y1,
                    r1,
                    csArray,
                    psArray,
                    Shader.TileMode.CLAMP
                )
            }
            "aa"->{
                // A missing value turns anti-aliasing off; a value that is not a Boolean makes the
                // cast throw.
                antiAlias = defineMap["v"] as Boolean? ?: false
            }
        }
    }

    /**
     * Called only from the ft branch of draw, with values prepared by parse.
     */
    private fun setupTextPaint(strokePaint: Paint){
        if(PatchProxy.proxy( arrayOf<Any?>(strokePaint), this, changeQuickRedirect, false, 90665).isSupported){
            return
        }
        strokePaint.typeface = typeface
        strokePaint.textSize = fontSize
    }

    /**
     * Maps setShadowLayer(radius, dx, dy, color) onto the shadow-state slots. For example, after
     * sr 4, sx 2 and sy 3, the paint gets a shadow of radius 4 offset by (2, 3). A radius of 0
     * removes the shadow layer.
     */
    private fun applyShadow(shadowState: DrawState, strokePaint: Paint){
        if(PatchProxy.proxy( arrayOf<Any?>(shadowState, strokePaint), this, changeQuickRedirect, false, 90677).isSupported){
            return
        }
        strokePaint.setShadowLayer(
            shadowState.letterSpacing,
            shadowState.strokeWidth,
            shadowState.fontSize,
            shadowState.textAlign,
        )
    }

}
