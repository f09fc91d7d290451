/*
 * Receives decoded drawing frames and stream errors from the Rx consumers.
 */
package app.draw.convert

import com.bytedance.android.livesdkapi.depend.model.draw.DrawingSEIData

interface DrawDataListener {
    fun onDrawingData(drawingSEIData: DrawingSEIData?)
    fun onError(throwable: Throwable)
}
