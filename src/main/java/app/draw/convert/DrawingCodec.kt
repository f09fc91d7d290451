/*
 * Turns drawing SEI text into DrawingSEIData by chaining decodeBase64, an optional GzipUtils
 * inflate and decodeSeiData, which reads DrawingSEIData2 and maps it through
 * GuessDrawRegistry.convertData2ToData. decodeBase64 and decodeSeiData first ask PatchProxy.proxy
 * and return its result instead when isSupported is true.
 */
package app.draw.convert

import android.util.Base64
import app.drawing.proto.DrawingSEIData2
import app.ui.util.GzipUtils
import com.bytedance.android.livesdkapi.depend.model.draw.DrawingSEIData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object DrawingCodec {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun decodeBase64(text: String): ByteArray {
        val result = PatchProxy.proxy(arrayOf<Any?>(text), this, changeQuickRedirect, false, 57346)
        if (result.isSupported) {
            return result.result as ByteArray
        }
        // Flag 0 is Base64.DEFAULT; bad padding makes decode throw IllegalArgumentException.
        val array = Base64.decode(text, 0)
        return array
    }

    fun decodeSeiData(data: ByteArray): DrawingSEIData {
        val result = PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 57344)
        if (result.isSupported) {
            return result.result as DrawingSEIData
        }
        val seiData = GuessDrawRegistry.convertData2ToData(DrawingSEIData2.ADAPTER.decode(data))
        return seiData
    }

    /**
     * Decodes the "data" text of a drawing SEI entity: Base64, then gunzipped when the entity says
     * it is zipped, then the protobuf form.
     */
    fun decode(data: String?, isZip: Boolean): DrawingSEIData {
        // A null data is passed on as an empty string instead of failing at once.
        val bytes = decodeBase64(data ?: "")
        return decodeSeiData(if (isZip) GzipUtils.decompress(bytes) else bytes)
    }

}
