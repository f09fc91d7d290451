/*
 * Adapts an RxJava Consumer of decoded DrawingSEIData to a DrawDataListener. Each item is
 * forwarded to onDrawingData unless PatchProxy reports the call as supported.
 */
package app.draw.convert

import com.bytedance.android.livesdkapi.depend.model.draw.DrawingSEIData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class DrawDataConsumer<T> internal constructor(private val listener: DrawDataListener) : Consumer<DrawingSEIData> {
    override fun accept(drawingSEIData: DrawingSEIData?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(drawingSEIData),
                this,
                changeQuickRedirect,
                false,
                57342
            ).isSupported
        ) {
            // A null item is passed through unchanged; GuessDrawDataHandler.onDrawingData returns
            // at once on null.
            listener.onDrawingData(drawingSEIData)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
