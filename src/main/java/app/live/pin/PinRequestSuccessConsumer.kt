/*
 * Handles the response to a pin request from PinControlUseCase.processIntent. A response whose
 * data pair holds two values above zero makes the comment the use case's currentPin, with the
 * returned id and event time, and raises maxEventTime to match. It then schedules the three-minute
 * review timeout on the main thread, emits CommentReviewingEvent and tracks the pin. Any other
 * response is reported as a failed request, followed by CommentRequestFailEvent.
 */
package app.live.pin

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.message.PairStruct
import app.live.model3.CountdownComment
import app.live.text.PinCommentTracker
import app.common.util.isAnchor
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import live.pin.CommentEvent
import java.util.concurrent.TimeUnit

internal class PinRequestSuccessConsumer(presenter: PinControlUseCase, msg: CountdownComment, hasOn: Ref.BooleanRef, map: MutableMap<String, String>) : Consumer<Any> {
    private val hasOn: Ref.BooleanRef
    private val map: MutableMap<String, String>
    private val msg: CountdownComment
    private val presenter: PinControlUseCase

    init {
        this.presenter = presenter
        this.msg = msg
        this.hasOn = hasOn
        this.map = map
    }

    override fun accept(it: Any) {
        val response = it as ApiResponse<*>
        if (!PatchProxy.proxy(arrayOf<Any>(response), this, changeQuickRedirect, false, 70169).isSupported) {
            var s = response.data as PairStruct?
            var requestCost: Long = 0
            // For example, data (7, 0) fails this check and is treated like missing data;
            // requestCost is only the 0 used for the comparison and the fallback here.
            if (s != null && !(s.first > requestCost && s.second > requestCost)) {
                s = null
            }
            if (s != null) {
                PinControlUseCase.emitEvent(this.presenter, CommentEvent.CommentReviewingEvent)
                val eventTime = s.second
                // Computed before currentPin is replaced, so it subtracts the previous pin's
                // msgTime, or 0 when there is none, before dividing by 1000000.
                val requestCost2 = (eventTime - (this.presenter.currentPin?.msgTime ?: requestCost)) / 1000000L
                this.msg.id = s.first
                this.msg.eventTime = s.second
                val maxEventTime = this.msg.eventTime
                this.presenter.currentPin = this.msg
                this.presenter.maxEventTime = maxEventTime
                // Both the old review timeout and the previous pin's auto-end timer are disposed,
                // so neither can act on the new pin.
                this.presenter.requestDisposable?.dispose()
                this.presenter.autoEndTimer?.dispose()
                // Give up on the review after three minutes
                this.presenter.requestDisposable = AndroidSchedulers.mainThread().scheduleDirect(PinControlUseCase.timeoutTaskOf(this.presenter), 3L, TimeUnit.MINUTES)
                val hiBoardShowing = this.hasOn.element
                val dataCenter = PinControlUseCase.dataCenterOf(this.presenter)
                PinCommentTracker.trackCommentPin(this.msg, hiBoardShowing, dataCenter.isAnchor())
                PinCommentTracker.trackCommentDeleteWithExtra(this.map, requestCost2, this.presenter.isPinAdmin)
                PinCommentTracker.logSpmEvent(this.presenter.logTag, "Request Pin Message Success")
                return
            }
            PinControlUseCase.reportRequestFailure(this.presenter, this.msg, "Request Pin Message Success, Data Error", this.map, (this.presenter.currentPin?.msgTime ?: requestCost) / 1000000L)
            PinControlUseCase.emitEvent(this.presenter, CommentEvent.CommentRequestFailEvent(false, ""))
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
