/*
 * Parses an SVG mask string into Android paths, scales each path into the given bounds, subtracts
 * it from the bounds rectangle and posts the result to the renderer's drawPath on the UI thread.
 * The SAX parser and SVG handler are created on first use and cached on the renderer, so later
 * calls reuse them. The attributes "width" and "height" set the viewbox size, and each "d"
 * attribute becomes one path. The finally block clears renderer.svgLoading whether or not
 * rendering succeeds.
 */
package app.danmaku.vs.ui

import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import app.common.util.WeakHolder
import app.common.util.dpToPx
import app.common.util.uiThread
import java.io.ByteArrayInputStream
import javax.xml.parsers.FactoryConfigurationError
import javax.xml.parsers.SAXParserFactory

internal class PathRenderer(
    private val renderer: DanmakuMaskRenderer,
    private val bounds: RectF,
    private val clipBounds: Rect,
    private val data: String,
    private val rotated: Boolean,
    private val mode: Int,
    private val enabled: Boolean
) : (WeakHolder<DanmakuMaskRenderer>) -> Unit {
    override fun invoke(rendererHolder: WeakHolder<DanmakuMaskRenderer>) {
        val startTime = System.currentTimeMillis()
        val w = bounds.width()
        val h = bounds.height()
        val x = bounds.left
        val y = bounds.top
        val clipLeft = clipBounds.left
        val clipTop = clipBounds.top
        var input: ByteArrayInputStream? = null
        try {
            // Kotlin's toByteArray encodes as UTF-8, so the parser reads the trimmed SVG text as
            // UTF-8 bytes.
            input = ByteArrayInputStream(renderer.trimAfterSvgEnd(data).toByteArray())
            val parser = renderer.saxParser ?: run {
                SAXParserFactory.newInstance().newSAXParser().also { renderer.saxParser = it }
            }
            val handler = renderer.svgHandler ?: run {
                DanmakuMaskRenderer.SvgPathHandler().also { renderer.svgHandler = it }
            }
            parser.parse(input, handler)
            val tags = handler.getAttributes()
            // These start at 1, so if the width or height attribute is missing, the check before
            // drawing skips all paths.
            var viewW = 1
            var viewH = 1
            val list = mutableListOf<Path>()
            // Width and height values such as "120px" become 120; a value that is not an integer
            // throws and is caught by the Exception handler.
            tags.forEach {
                when (it.key) {
                    "width" -> viewW = it.value.replace("px", "").toInt()
                    "height" -> viewH = it.value.replace("px", "").toInt()
                    "d" -> list.add(androidx.core.graphics.PathParser.createPathFromPathData(it.value))
                }
            }
            // Bounds must be wider and taller than 4 px, which matches the 4 px inset used on
            // Android P.
            if (w > 4 && h > 4 && viewW > 1 && viewH > 1) {
                for (path in list) {
                    // The renderer's shared matrix is reset and rebuilt for each path.
                    val m = renderer.matrix
                    // SVG coordinates are stored at 10x with a flipped y axis
                    m.reset()
                    m.postScale(0.1f, -0.1f)
                    m.postTranslate(0f, viewH.toFloat())
                    val p1 = if (renderer.isAndroidP()) ((w - 4) * 1.0f / viewW) else (w * 1.0f / viewW)
                    val p2 = if (renderer.isAndroidP()) ((h - 2 * 2) * 1.0f / viewH) else (h * 1.0f / viewH)
                    // The smaller factor scales both axes, which keeps the aspect ratio and fits
                    // the path. Example on P: w=200, h=100, viewbox 100x100 gives p1=1.96 and
                    // p2=0.96, so the scale is 0.96.
                    if (p1 < p2) {
                        m.postScale(p1, p1)
                    } else {
                        m.postScale(p2, p2)
                    }
                    if (renderer.isAndroidP()) {
                        // Shifting by 2 centres the path inside the 4 px inset.
                        m.postTranslate(x + 2, y + 2)
                    } else {
                        m.postTranslate(x, y)
                    }
                    val dst = Path(path)
                    dst.transform(m)
                    // The bounds are copied so the constructor's RectF is left unchanged across
                    // loop iterations.
                    val inclBounds = RectF(bounds)
                    if (inclBounds.left < 0){
                        inclBounds.left = 0f
                    }
                    if (inclBounds.top < 0){
                        inclBounds.top = 0f
                    }

                    if (renderer.isAndroidP()) {
                        inclBounds.left += 1
                        inclBounds.right -= 1
                        inclBounds.top += 1
                        inclBounds.bottom -= 1
                    }
                    val inclPath = Path()
                    inclPath.addRect(inclBounds, Path.Direction.CW)
                    // inclPath becomes the rectangle with the mask path cut out.
                    val diff = inclPath.op(dst, Path.Op.DIFFERENCE)
                    if (rotated) {
                        // Moves the path into clip coordinates; when rotated it is raised a
                        // further 86 dp.
                        inclPath.offset(-clipLeft.toFloat(), -clipTop.toFloat() - 86f.dpToPx())
                    } else {
                        inclPath.offset(-clipLeft.toFloat(), -clipTop.toFloat())
                    }
                    if (diff && renderer.isAndroidP()) {
                        rendererHolder.uiThread {
                            renderer.drawPath(inclPath, mode, enabled)
                        }
                    } else {
                        rendererHolder.uiThread {
                            renderer.drawPath(inclPath, mode, enabled)
                        }
                    }
                }
                renderer.logMessage("parse_time", "time = ${System.currentTimeMillis() - startTime}")
            }
        } catch (ex: Exception) {
            Log.w("PathRenderer", "Failed to render mask path", ex)
        } catch (ex: FactoryConfigurationError) {
            Log.w("PathRenderer", "Failed to create mask parser", ex)
        } finally {
            try {
                input?.close()
            } catch (ex: Exception) {

            }
            renderer.svgLoading = false
        }
    }
}
