/*
 * Tracks where the pin sits on screen and emits CommentPositionEvent states when that changes. An
 * initial PinPositionEvent stores a TouchPoint in pinInfo. Later PinPositionMessageEvents take
 * effect only if newer than pinInfo's eventTime, and they update the stored point in place before
 * dispatching.
 */
package app.live.pin

import live.pin.CommentEvent
import live.pin.PinEvent
import app.live.model3.TouchPoint
import app.mvi.presenter.BaseMviView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable

open class PinDataPresenter : BaseMviView<PinEvent, CommentEvent>() {

    /**
     * Last accepted position; its eventTime is the baseline that position messages are compared
     * against, and unbind clears it.
     */
    var pinInfo: TouchPoint? = null

    override fun unbind() {
        pinInfo = null
    }

    override fun processIntent(input: PinEvent): Observable<CommentEvent>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(input), this, changeQuickRedirect, false, 70224)
        if (result.isSupported) {
            return result.result as Observable<CommentEvent>?
        }
        if (input is PinEvent.PinPositionEvent) {
            if (PatchProxy.proxy(arrayOf(input.pinPosition), this, changeQuickRedirect, false, 70223).isSupported) {
                return null
            }
            // A point is rejected when neither coordinate is positive: (0, 12) is kept, while (0,
            // 0) and (-3, 0) are not.
            val pinInfo = input.pinPosition?.takeIf { it.x > 0 || it.y > 0 } ?: return null
            this.pinInfo = pinInfo
            dispatchState(CommentEvent.CommentPositionEvent(
                pinInfo.x.toFloat(),
                pinInfo.y.toFloat()
            ))
        } else if (input is PinEvent.PinPositionMessageEvent) {
            if (PatchProxy.proxy(arrayOf(input.pinPositionMessage), this, changeQuickRedirect, false, 70225).isSupported) {
                return null
            }
            // only messages newer than the current position are applied
            val message = input.pinPositionMessage?.takeIf { it.eventTime > pinInfo?.eventTime ?: 0L } ?: return null
            // With stored eventTime 400, a message at 500 passes and one at 400 does not. With no
            // pinInfo the baseline is 0L, so any positive eventTime passes and the position is
            // dispatched without being stored.
            pinInfo?.apply {
                x = message.positionX.toDouble()
                y = message.positionY.toDouble()
                eventTime = message.eventTime
            }
            dispatchState(CommentEvent.CommentPositionEvent(
                message.positionX.toFloat(),
                message.positionY.toFloat()
            ))
        }
        return null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
