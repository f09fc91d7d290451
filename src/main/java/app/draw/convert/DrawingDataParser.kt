/*
 * Converts a raw JSON string into DrawingSEIData for a reactive stream: the draw_something field
 * is deserialized into a DrawingSEIEntity, its data is decoded by DrawingCodec according to
 * is_zip, the points are rescaled to the target size, and is_full is copied over; empty input or
 * empty entity data yields an empty DrawingSEIData.
 */
package app.draw.convert

import android.text.TextUtils
import com.bytedance.android.livesdkapi.depend.model.draw.DrawingSEIData
import com.bytedance.android.livesdkapi.depend.model.draw.DrawingSEIEntity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import live.base.robust.JsonUtils
import io.reactivex.functions.Function
import org.json.JSONObject

class DrawingDataParser<T, R>(private val targetWidth: Int, private val targetHeight: Int) :
    Function<String, DrawingSEIData> {

    companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }

    override fun apply(data: String): DrawingSEIData {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(data), this, changeQuickRedirect, false, 57341)
        if (proxyResult.isSupported) {
            return proxyResult.result as DrawingSEIData
        }
        // This check runs before JSONObject is built, because JSONObject throws on an empty
        // string.
        if (TextUtils.isEmpty(data)) {
            return DrawingSEIData()
        }
        // A missing draw_something key becomes an empty string through optString, so Gson returns
        // null and the empty result below is used.
        val drawingSEIEntity = JsonUtils.getGson().fromJson(
            JSONObject(data).optString("draw_something", ""),
            DrawingSEIEntity::class.java
        )
        if (drawingSEIEntity == null || TextUtils.isEmpty(drawingSEIEntity.data)) {
            return DrawingSEIData()
        } else {
            val drawingSEIData = DrawingCodec.decode(drawingSEIEntity.data, drawingSEIEntity.is_zip)
            // scale the points from the sender's canvas to the local view size
            DrawingMerger.scalePoints(drawingSEIData, targetWidth, targetHeight)
            drawingSEIData.isFull = drawingSEIEntity.is_full
            return drawingSEIData
        }
    }
}
