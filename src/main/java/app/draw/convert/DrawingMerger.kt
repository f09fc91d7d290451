/*
 * Folds successive drawing frames into one and fits their coordinates to a view. merge changes and
 * returns the earlier DrawingSEIData unless it has no lines, and scalePoints rewrites every point
 * in place, so anyone holding those objects sees the new values. merge first defers to
 * PatchProxy.proxy; scalePoints does not.
 */
package app.draw.convert

import android.text.TextUtils
import com.bytedance.android.livesdkapi.depend.model.draw.DrawingSEIData
import com.bytedance.common.utility.Lists
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object DrawingMerger {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun merge(data: DrawingSEIData?, newData: DrawingSEIData): DrawingSEIData {
        val result = PatchProxy.proxy(arrayOf<Any?>(data, newData), this, changeQuickRedirect, false, 57350)
        if (result.isSupported) {
            return result.result as DrawingSEIData
        }
        // A missing earlier frame, or one with no lines, is replaced by newData as received.
        if (data == null || Lists.isEmpty(data.lines)) return newData
        // A null or empty hint or answer keeps the earlier value; when data.extra is null, neither
        // is copied.
        if (!TextUtils.isEmpty(newData.extra?.hint)) {
            data.extra?.hint = newData.extra?.hint
        }
        if (!TextUtils.isEmpty(newData.extra?.answer)) {
            data.extra?.answer = newData.extra?.answer
        }
        data.state = newData.state
        data.time = newData.time
        data.duration = newData.duration
        if (!Lists.isEmpty(newData.lines)) {
            // Lines accumulate in arrival order: 3 earlier lines plus 2 new ones leave 5.
            data.lines?.addAll(newData.lines!!)
        }
        return data
    }

    /**
     * Scales the points from the sender's canvas (canvasWidth x canvasHeight) to a view of
     * width x height, in place. Data without a canvas size keeps its points as they are.
     */
    fun scalePoints(data: DrawingSEIData, width: Int, height: Int) {
        if (data.canvasWidth <= 0 || data.canvasHeight <= 0) return
        // Example: canvasWidth 360 and width 1080 give scaleX 3.0, so x 10 becomes 30.
        val scaleX = width.toFloat() / data.canvasWidth
        val scaleY = height.toFloat() / data.canvasHeight
        data.lines?.forEach { line ->
            line.points?.forEach { point ->
                point.x *= scaleX
                point.y *= scaleY
            }
        }
    }

}
