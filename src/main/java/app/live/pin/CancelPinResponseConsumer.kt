/*
 * Reacts to a successful cancel-pin response for the PinControlUseCase that sent it. The action
 * type chosen at request time decides which dismiss event and tracking run. The use case's current
 * pin is then cleared and success is logged. PinControlUseCase.requestCancelPin creates one
 * consumer per request, holding the pin captured at that moment.
 */
package app.live.pin

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.message.PairStruct
import app.live.model3.CountdownComment
import app.live.text.PinCommentTracker
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.functions.Consumer
import live.pin.CommentEvent

internal class CancelPinResponseConsumer(pin: CountdownComment, control: PinControlUseCase, actionType: String) : Consumer<Any> {
    private val pin: CountdownComment
    private val control: PinControlUseCase
    private val actionType: String

    init {
        this.pin = pin
        this.control = control
        this.actionType = actionType
    }

    override fun accept(it: Any) {
        val response = it as ApiResponse<*>
        if (!PatchProxy.proxy(arrayOf<Any>(response), this, changeQuickRedirect, false, 70167).isSupported) {
            // "4" comes from the review timeout and "2" from a PinClearEvent; any other type only
            // clears the pin and logs.
            when (this.actionType) {
                "4" -> {
                    PinControlUseCase.emitEvent(this.control, CommentEvent.CommentDismissEvent(false, true))
                    PinCommentTracker.trackFailedComment(this.pin, "review_over_3mins", this.control.isPinAdmin)
                }
                "2" -> {
                    PinControlUseCase.emitEvent(this.control, CommentEvent.CommentDismissEvent(true))
                    this.control.autoEndTimer?.dispose()
                    PinCommentTracker.trackPinnedStayDuration(this.pin, "deleted", (response.data as PairStruct).second / 1000000L, this.control.isPinAdmin)
                    PinCommentTracker.trackCommentDelete(this.pin, "deleted", this.control.isPinAdmin)
                }
            }
            // Cleared for every action type, so the next pin request goes out with action type "1"
            // and no pre_id.
            this.control.currentPin = null
            PinCommentTracker.logSpmEvent(this.control.logTag, "Request Cancel Pin Message Success")
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
