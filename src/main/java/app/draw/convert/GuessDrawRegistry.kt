package app.draw.convert

import app.drawing.proto.DrawingSEIData2
import com.bytedance.android.livesdkapi.depend.model.draw.DrawingExtra
import com.bytedance.android.livesdkapi.depend.model.draw.DrawingLine
import com.bytedance.android.livesdkapi.depend.model.draw.DrawingPoint
import com.bytedance.android.livesdkapi.depend.model.draw.DrawingSEIData
import com.meituan.robust.ChangeQuickRedirect

/**
 * Holds the patch redirect slot and maps the protobuf drawing frame to the SDK model.
 */
object GuessDrawRegistry {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Copies each field of the decoded frame into a new DrawingSEIData; a field the frame leaves
     * unset keeps the model's default.
     */
    @JvmStatic
    fun convertData2ToData(data: DrawingSEIData2): DrawingSEIData {
        val result = DrawingSEIData()
        data.state?.let { result.state = it }
        data.time?.let { result.time = it }
        data.duration?.let { result.duration = it }
        data.canvasWidth?.let { result.canvasWidth = it }
        data.canvasHeight?.let { result.canvasHeight = it }
        result.lines = data.lines.map { line ->
            DrawingLine().apply {
                points = line.points.map { p ->
                    DrawingPoint().apply {
                        x = (p.x ?: 0).toFloat()
                        y = (p.y ?: 0).toFloat()
                    }
                }
                line.color?.let { color = it }
                line.lineWidth?.let { width = it.toFloat() }
            }
        }.toMutableList()
        data.extra?.let { e ->
            result.extra = DrawingExtra().apply {
                hint = e.hint
                answer = e.answer
            }
        }
        return result
    }
}
