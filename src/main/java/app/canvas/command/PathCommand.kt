/*
 * Builds and paints canvas-style paths. parse handles one op per instance, chosen by the "st" key.
 * Path ops add moves, lines, curves, arcs or rectangles to the last entry of drawState.paths, or
 * add a new path, while fi and st pick that last path for filling or stroking. draw then paints
 * the chosen path with the shared paint, taking color and alpha from the shadow state that
 * PaintCommand fills. Ops other than mt, rc and bp expect a path to be in the list already, since
 * last() on an empty list throws.
 */
package app.canvas.command

import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import g.a.a.o.canvas.DrawContext
import g.a.a.o.canvas.DrawState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.sin
import kotlin.math.tan

//处理路径操作
internal class PathCommand : DrawElement() {
    companion object {
        /**
         * Checked by every PatchProxy.proxy call here; when a call reports isSupported, the
         * surrounding method or branch does not do its own work.
         */
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getType(): String {
            return "ps"
        }
    /**
     * Set only by fi or st to the last path in the list. It is the list's own Path object, so
     * segments appended to it afterwards are painted too. While it is null, draw paints nothing.
     */
    var path: Path? = null
    /**
     * 0 fills, and any other value strokes; fi sets 0 and st sets 1.
     */
    var mode = 0

    override fun draw(drawContext: DrawContext) {
        if(PatchProxy.proxy(arrayOf<Any?>(drawContext), this, changeQuickRedirect, false, 90681).isSupported){
            return
        }
        if (path != null) {
            if (mode == 0) {
                // Color is set before alpha because setColor also replaces the paint's alpha; the
                // reverse order would lose the global alpha.
                drawContext.strokePaint.style = Paint.Style.FILL
                drawContext.strokePaint.color = drawContext.shadowState.fillColor
                drawContext.strokePaint.alpha = drawContext.shadowState.alpha
                drawContext.canvas.drawPath(path!!, drawContext.strokePaint)
            } else {
                // Stroking uses the width, cap, join and miter already placed on this same paint
                // by PaintCommand.
                drawContext.strokePaint.setStyle(Paint.Style.STROKE)
                drawContext.strokePaint.color = drawContext.shadowState.strokeColor
                drawContext.strokePaint.alpha = drawContext.shadowState.alpha
                drawContext.canvas.drawPath(path!!, drawContext.strokePaint)
            }
        }
    }

    override fun parse(
        defineMap: Map<String, Any>,
        drawState: DrawState
    ) {
        if(PatchProxy.proxy(arrayOf<Any?>(defineMap, drawState), this, changeQuickRedirect, false, 90689).isSupported){
            return
        }
        // A missing st gives an empty op, which matches no branch and changes nothing.
        val op = defineMap["st"] ?: ""
        when (op) {
            "mt" -> {
                if(!PatchProxy.proxy(arrayOf<Any?>(defineMap, drawState), this, changeQuickRedirect, false, 90686).isSupported){
                    // moveTo starts a new contour in the last path, and a path is created first if
                    // the list is empty.
                    startPathIfEmpty(drawState)
                    val x = defineMap.getFloat("x")
                    val y = defineMap.getFloat("y")
                    drawState.paths.last().moveTo(x, y)
                }
            }
            "lt" -> {
                if(!PatchProxy.proxy(arrayOf<Any?>(defineMap, drawState), this, changeQuickRedirect, false, 90691).isSupported){
                    val x = defineMap.getFloat("x")
                    val y = defineMap.getFloat("y")
                    // With no earlier moveTo in this contour, Path starts the line from (0, 0).
                    drawState.paths.last().lineTo(x, y)
                }
            }
            "qc" -> {
                if(!PatchProxy.proxy(arrayOf<Any?>(defineMap, drawState), this, changeQuickRedirect, false, 90682).isSupported){
                    val cpx = defineMap.getFloat("cpx")
                    val cpy = defineMap.getFloat("cpy")
                    val x = defineMap.getFloat("x")
                    val y = defineMap.getFloat("y")
                    drawState.paths.last().quadTo(cpx, cpy, x, y)
                }
            }
            "at" -> {
                if(PatchProxy.proxy(arrayOf<Any?>(defineMap, drawState), this, changeQuickRedirect, false, 90683).isSupported){
                    return
                }
                val x1 = defineMap.getFloat("x1")
                val y1 = defineMap.getFloat("y1")
                val x2 = defineMap.getFloat("x2")
                val y2 = defineMap.getFloat("y2")
                val r = defineMap.getFloat("r")
                val path = drawState.paths.last()
                // The current point is the end of the last contour. A unit step is added to a copy
                // so that a contour holding only a moveTo is measured too.
                val measure = PathMeasure(Path(path).apply { rLineTo(1f, 0f) }, false)
                val end = FloatArray(2)
                // Steps through every contour, so end holds the end point of the last one.
                do { measure.getPosTan(measure.length, end, null) } while (measure.nextContour())
                // Taking the unit step back off gives the current point.
                val x0 = end[0] - 1f
                val y0 = end[1]
                // Unit vectors from the corner (x1, y1) towards the current point and (x2, y2).
                val l1 = hypot(x0 - x1, y0 - y1)
                val l2 = hypot(x2 - x1, y2 - y1)
                val ux1 = (x0 - x1) / l1
                val uy1 = (y0 - y1) / l1
                val ux2 = (x2 - x1) / l2
                val uy2 = (y2 - y1) / l2
                // A zero radius, a zero-length leg, or legs whose cross product is near 0
                // (parallel) leave no circle to fit.
                if (r == 0f || l1 == 0f || l2 == 0f || abs(ux1 * uy2 - uy1 * ux2) < 1e-6f) {
                    // No corner to round: a straight line to (x1, y1).
                    path.lineTo(x1, y1)
                } else {
                    // The circle of radius r touching both lines. Its tangent points lie
                    // r / tan(half) from the corner, and its centre r / sin(half) along the
                    // bisector, where half is half the corner angle.
                    val half = acos((ux1 * ux2 + uy1 * uy2).coerceIn(-1f, 1f)) / 2
                    // Example: current point (0, 0), corner (10, 0), target (10, 10) and r 5 give
                    // half 45° and d 5. The centre is (5, 5) and the tangent points are (5, 0) and
                    // (10, 5), so the start angle is −90° with a sweep of 90°.
                    val d = r / tan(half)
                    val bl = hypot(ux1 + ux2, uy1 + uy2)
                    val cx = x1 + (ux1 + ux2) / bl * r / sin(half)
                    val cy = y1 + (uy1 + uy2) / bl * r / sin(half)
                    val startAngle = atan2(y1 + uy1 * d - cy, x1 + ux1 * d - cx) / PI * 180
                    var sweep = atan2(y1 + uy2 * d - cy, x1 + ux2 * d - cx) / PI * 180 - startAngle
                    // Wraps the sweep into −180..180 so the short arc between the tangent points
                    // is drawn; for example, 270 becomes −90.
                    if (sweep > 180) sweep -= 360 else if (sweep < -180) sweep += 360
                    // drawState.bounds is one shared rect, also filled by ar, and holds only the
                    // box of the current call.
                    drawState.bounds.set(cx - r, cy - r, cx + r, cy + r)
                    // arcTo joins the current point to the first tangent point with a line.
                    path.arcTo(drawState.bounds, startAngle.toFloat(), sweep.toFloat(), false)
                }
            }
            "ar" -> {
                if(PatchProxy.proxy(arrayOf<Any?>(defineMap, drawState), this, changeQuickRedirect, false, 90685).isSupported){
                    return
                }
                val x = defineMap.getFloat("x")
                val y = defineMap.getFloat("y")
                val r = defineMap.getFloat("r")
                val startAngle = defineMap.getFloat("sAngle")
                val endAngle = defineMap.getFloat("eAngle")

                // Angles arrive in radians and are turned into degrees: sAngle 0 and eAngle π give
                // a start of 0° and a sweep of 180°. addArc adds the arc as a new contour, so no
                // line joins it to the current point.
                val startAngle1 = startAngle / PI * 180
                val endAngle1 = endAngle / PI * 180
                drawState.bounds.set(x - r, y - r, x + r, y + r)
                drawState.paths.last().addArc(drawState.bounds, startAngle1.toFloat(), (endAngle1 - startAngle1).toFloat())

            }
            "bc" -> {
                if(PatchProxy.proxy(arrayOf<Any?>(defineMap, drawState), this, changeQuickRedirect, false, 90688).isSupported){
                    return
                }
                val cp1x = defineMap.getFloat("cp1x")
                val cp1y = defineMap.getFloat("cp1y")
                val cp2x = defineMap.getFloat("cp2x")
                val cp2y = defineMap.getFloat("cp2y")
                val x = defineMap.getFloat("x")
                val y = defineMap.getFloat("y")
                // Cubic Bézier from the current point through both control points to (x, y).
                drawState.paths.last().cubicTo(cp1x, cp1y, cp2x, cp2y, x, y)
            }
            "bp" -> {
                if(!PatchProxy.proxy(arrayOf<Any?>(drawState), this, changeQuickRedirect, false, 90680).isSupported){
                    // Adds a fresh path; earlier paths stay in the list, but later ops only touch
                    // this new last one.
                    drawState.paths.add(drawState.createPath())
                }
            }
            "cp" -> {
                if(PatchProxy.proxy(arrayOf<Any?>(drawState), this, changeQuickRedirect, false, 90679).isSupported){
                    return
                }
                // Closes the current contour of the last path back to its start point.
                drawState.paths.last().close()
            }
            "rc" ->{
                if(PatchProxy.proxy(arrayOf<Any?>(defineMap, drawState), this, changeQuickRedirect, false, 90678).isSupported){
                    return
                }
                val x = defineMap.getFloat("x")
                val y = defineMap.getFloat("y")
                val w = defineMap.getFloat("w")
                val h = defineMap.getFloat("h")
                startPathIfEmpty(drawState)
                // For example, (x, y, w, h) = (10, 20, 30, 40) adds the rectangle from (10, 20) to
                // (40, 60), clockwise, as its own contour.
                drawState.paths.last().addRect(x,y,x+w,y+h,Path.Direction.CW)
            }
            "fi" -> {
                if(PatchProxy.proxy(arrayOf<Any?>(drawState), this, changeQuickRedirect, false, 90684).isSupported){
                    return
                }
                // Fill and stroke both take the last path only; earlier paths in the list are not
                // painted by this command.
                mode = 0
                path = drawState.paths.last()
            }
            "st" -> {
                if(PatchProxy.proxy(arrayOf<Any?>(drawState), this, changeQuickRedirect, false, 90687).isSupported){
                    return
                }
                mode = 1
                path = drawState.paths.last()
            }
        }
    }

    /**
     * Acts only on an empty list, where it adds the first path and clears shadowEnabled. A list
     * that already has paths is left as is, so mt and rc draw into its last path.
     */
    private fun startPathIfEmpty(drawState: DrawState){
        if(PatchProxy.proxy( arrayOf<Any?>(drawState), this, changeQuickRedirect, false, 90690).isSupported){
            return
        }
        if (drawState.paths.isEmpty()) {
            drawState.paths.add(drawState.createPath())
            if (drawState.shadowEnabled) {
                drawState.shadowEnabled = false
            }
        }
    }
}
