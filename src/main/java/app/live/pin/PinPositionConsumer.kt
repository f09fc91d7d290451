/*
 * Applies a pin-position response to the presenter. A positive event time from the response,
 * together with the offsets the request was sent with, is written into the presenter's TouchPoint.
 * Any other response is posted as a failure with an empty prompt.
 */
package app.live.pin

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.message.EventTimeData
import app.live.model3.TouchPoint
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse2
import io.reactivex.functions.Consumer
import live.pin.CommentEvent.CommentRequestFailEvent

internal class PinPositionConsumer(
    private val presenter: PinPresenter,
    private val posX: Float,
    private val posY: Float
) : Consumer<ApiResponse2<EventTimeData>> {

    override fun accept(t: ApiResponse2<EventTimeData>?) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 70193).isSupported) return

        // A null response, null data, or an eventTime of zero or below reaches the elvis branch.
        // Because also returns its non-null receiver, the success path never does.
        t?.data?.takeIf { it.eventTime > 0 }?.also {
            // A TouchPoint is created and stored only when none exists; later responses overwrite
            // the same object.
            val pinInfo = presenter.pinInfo
                ?: TouchPoint().also { presenter.pinInfo = it }

            pinInfo.apply {
                eventTime = it.eventTime
                x = posX.toDouble()
                y = posY.toDouble()
            }
        } ?: PinPresenter.postResult(presenter, CommentRequestFailEvent(true, ""))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
