/*
 * Drives comment pinning for users who may pin: it sends pin, cancel and auto-end requests through
 * PinRetrofitApi, keeps the single currentPin with its review state, and dispatches CommentEvents
 * to the view. A pin request returns through PinRequestSuccessConsumer, which stores the pin and
 * schedules a three-minute timeout in requestDisposable. A matching PinCommentMessage from the
 * current user then shows or rejects the pin and stops that timeout; otherwise the timeout cancels
 * the pin with action type "4". maxEventTime filters out unpin messages older than the tracked
 * pin, and bindContext must run first so roomId and isPinAdmin hold values.
 */
package app.live.pin

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.interactivity.pin.PinRetrofitApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.room.LiveRoomViewModel
import app.live.message.PinCommentMessage
import app.live.model3.CountdownComment
import app.live.text.PinCommentPermission
import app.live.text.PinCommentTracker
import app.loading.ApiException
import live.pin.CommentEvent
import live.pin.PinEvent
import app.network.api.NetworkManager
import app.common.util.rx.RxTransformers
import app.common.util.isAnchor
import app.core.ServiceLocator
import app.event3.DirectObservableState
import app.event3.getViewModel
import app.mvi.MviContext
import app.event3.CompletableViewModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

internal class PinControlUseCase : PinCommentPresenter() {
    
    /**
     * Room id from the data center, set in bindContext; it is 0 when no room is stored, and it is
     * always sent as room_id because "0" is not empty.
     */
    private var roomId = 0L
    /**
     * Set from the anchor check in bindContext; it decides whether user updates are observed,
     * whether auto-dismiss sends a request and whether removal tracks live_end.
     */
    var isPinAdmin = false
    /**
     * Handle of the review timeout scheduled by PinRequestSuccessConsumer; cancelTimer disposes it
     * and sets it back to null.
     */
    var requestDisposable: Disposable? = null

    // Cancels the pending pin request when its review does not finish in time
    private val timeoutTaskLazy = lazy {
        // Sends the cancel with action type "4", which CancelPinResponseConsumer reports as
        // review_over_3mins, then drops the timer handle.
        Runnable {
            if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 70171).isSupported) {
                if (!PatchProxy.proxy(arrayOf<Any>(this, "4"), null, changeQuickRedirect, true, 70182).isSupported) {
                    requestCancelPin("4")
                }
                if (!PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 70180).isSupported) {
                    cancelTimer()
                }
            }
        }
    }

    private val timeoutTask: Runnable
        get() {
            val patchRedirect = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 70175)
            if (patchRedirect.isSupported) {
                return patchRedirect.result as Runnable
            }
            return timeoutTaskLazy.value
        }

    public override fun bindContext(ctx: MviContext<out CompletableViewModel?>?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(ctx), this, changeQuickRedirect, false, 70184).isSupported) {
            super.bindContext(ctx)
            // roomId and isPinAdmin are assigned here and nowhere else in this class, so a request
            // built before binding carries room_id "0".
            roomId = this.dataCenter?.get<Room>("data_room")?.id ?: 0L
            isPinAdmin = this.dataCenter.isAnchor()
            var disposable: Disposable? = null
            // Only non-anchors watch user changes: each new user value re-checks pin permission
            // and emits EnableControlEvent with the current pin's countdown style and end time, or
            // 0 for each when no pin is held.
            if (!isPinAdmin) {
                val vm = getViewModel(LiveRoomViewModel::class.java, LiveRoomViewModel::class.java)
                if (vm != null) {
                    var userStateChangeSubscription = vm.user
                    if (userStateChangeSubscription != null) {
                        var subscribe = userStateChangeSubscription.asObservable()
                        if (subscribe != null) {
                            disposable = subscribe.subscribe {
                                if (!PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 70173).isSupported) {
                                    PinCommentTracker.logSpmEvent(logTag, "Update User Has Pin Admin: ${PinCommentPermission.hasPinPermission(it)}")
                                    PinControlUseCase.emitEvent(this, CommentEvent.EnableControlEvent(PinCommentPermission.hasPinPermission(it), currentPin?.countdownStyle ?: 0, currentPin?.endTime ?: 0L))
                                }
                            }
                        }
                    }
                }
                bindDisposable(disposable)
            }
        }
    }

    public override fun unbind() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 70189).isSupported) {
            super.unbind()
            // Stops the pending review timeout so it cannot send a cancel request after unbinding.
            cancelTimer()
        }
    }

    /**
     * Intents from users who cannot pin go to the parent; pin, clear and remove intents are
     * handled here and return null, with their results arriving later as dispatched events.
     */
    public override fun processIntent(request: PinEvent): Observable<CommentEvent>? {
        // When PatchProxy reports the call as supported, its result is returned in place of the
        // body; most methods here follow this pattern.
        val patchRedirect = PatchProxy.proxy(arrayOf<Any>(request), this, changeQuickRedirect, false, 70174)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as Observable<CommentEvent>?
        }
        return if (!PinCommentPermission.canPinComment(isPinAdmin)) {
            super.processIntent(request)
        } else if (request is PinEvent.PinCommentEvent) {
            val data = request.pinComment
            val pinRedirect = PatchProxy.proxy(arrayOf<Any>(data), this, changeQuickRedirect, false, 70183)
            if (pinRedirect.isSupported) {
                pinRedirect.result as Observable<CommentEvent>?
            } else {
                // The flag is shared by reference with PinRequestSuccessConsumer, which passes it
                // to trackCommentPin when the response arrives.
                val isHiBoardShowing = Ref.BooleanRef()
                isHiBoardShowing.element = false
                val dataCenter = this.dataCenter
                if (dataCenter != null) {
                    val hiBoardShowing: Boolean = dataCenter.get("data_hiboard_showing", false)
                    var dataCenterWrapper: DataCenter? = null
                    // While the hi board is showing, the message filter is hidden and the flag is
                    // set; otherwise dataCenterWrapper stays null and nothing changes.
                    if (hiBoardShowing) {
                        dataCenterWrapper = dataCenter
                    }
                    if (dataCenterWrapper != null) {
                        // Hide the message filter while the hi board is shown
                        isHiBoardShowing.element = true
                        dataCenterWrapper.put("cmd_message_filter_change_visible_state", false)
                    }
                }
                // Describes the pin being replaced, for tracking; it stays empty unless the
                // current pin is already enabled on the wall, and it is handed to both the success
                // consumer and the error consumer.
                val deleteParams = LinkedHashMap<String, String>()
                val currentPin = this.currentPin
                var pin = "1"
                var preId = ""
                // With no current pin the request uses action type "1" and no pre_id; with a
                // current pin of id 42 it uses "3" and pre_id "42", even while that pin is still
                // under review.
                if (currentPin != null) {
                    val deletePreId: String = currentPin.id.toString()
                    if (currentPin.enabled) {
                        deleteParams.put("delete_way", "substituted")
                        deleteParams.put("delete_status", "on_wall")
                        deleteParams.put("comment_id", currentPin.commentMsgId.toString())
                        deleteParams.put("from_user_id", currentPin.commenterId.toString())
                    }
                    preId = deletePreId
                    pin = "3"
                }
                PinCommentTracker.logSpmEvent(logTag, "Request Pin Message, Action Type:$pin")
                var api = NetworkManager.getInstance().getService(PinRetrofitApi::class.java)
                // The new comment only becomes currentPin once PinRequestSuccessConsumer accepts
                // the response, so until then currentPin still refers to the pin being replaced.
                bindDisposable(api.requestPinComment(buildPinParams(pin, data.content, preId, data.commentMsgId.toString(), data.commenterId.toString(), data.commenterNickname)).compose(RxTransformers.applySchedulers()).subscribe(PinRequestSuccessConsumer(this, data, isHiBoardShowing, deleteParams), PinErrorConsumer(this, data, deleteParams)))
                null
            }
        } else if (request is PinEvent.PinClearEvent) {
            // Clear sends action type "2" for the current pin and sends nothing when no pin is
            // held.
            requestCancelPin("2")
        } else if (request is PinEvent.PinRemoveEvent) {
            val removeRedirect = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 70191)
            if (removeRedirect.isSupported) {
                removeRedirect.result as Observable<CommentEvent>?
            } else {
                // Only the anchor tracks live_end and drops the pin; for other users the pin stays
                // and null is still returned.
                if (isPinAdmin) {
                    currentPin?.let {
                        PinCommentTracker.trackPinnedStayDuration(it, "live_end", System.currentTimeMillis(), isPinAdmin)
                        PinCommentTracker.trackCommentDelete(it, "live_end", isPinAdmin)
                        PinCommentTracker.logSpmEvent(logTag, "Receive LiveEvent Close")
                    }
                    this@PinControlUseCase.currentPin = null
                }
                null
            }
        } else {
            super.processIntent(request)
        }
    }

    /**
     * Non-anchors only get the parent's handling. The anchor also sends action type "5" with the
     * pin's own id as pre_id, ignores both the result and any error, and tracks the over_time stay
     * and deletion.
     */
    public override fun onPinAutoDismiss(comment: CountdownComment, duration: Long) {
        if (!PatchProxy.proxy(arrayOf<Any>(comment, duration), this, changeQuickRedirect, false, 70176).isSupported) {
            if (!isPinAdmin) {
                super.onPinAutoDismiss(comment, duration)
                return
            }
            bindDisposable(NetworkManager.getInstance().getService(PinRetrofitApi::class.java).requestPinComment(buildPinParams("5", comment.content, comment.id.toString(), comment.commentMsgId.toString(), comment.commenterId.toString(), comment.commenterNickname)).compose(RxTransformers.applySchedulers()).subscribe(NoOpResponseConsumer, NoOpErrorConsumer))
            super.onPinAutoDismiss(comment, duration)
            PinCommentTracker.trackCommentStayDuration(comment, "over_time", duration, isPinAdmin)
            PinCommentTracker.trackCommentDelete(comment, "over_time", isPinAdmin)
        }
    }

    /**
     * Messages from another operator, and any message while no pin is held, go to the parent
     * unchanged.
     */
    public override fun onPinMessageReceived(message: PinCommentMessage) {
        if (!PatchProxy.proxy(arrayOf<Any>(message), this, changeQuickRedirect, false, 70186).isSupported) {
            if (message.operatorId != ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId()) {
                PinCommentTracker.logSpmEvent(logTag, "Receive Pin Message OperatorUid is not Current User")
                super.onPinMessageReceived(message)
                return
            }
            PinCommentTracker.logSpmEvent(logTag, "Current Pin Message, Id:${currentPin?.id}, Message ID: ${currentPin?.commentMsgId}")
            PinCommentTracker.logSpmEvent(logTag, "Receive Pin Message, Id:${message.id}, Message ID: ${message.commentMsgId}, Result: ${message.reviewResult}")
            val pin = this.currentPin
            if (pin == null) {
                super.onPinMessageReceived(message)
                return
            }
            // A message for the current pin (same id and comment message id) stops the review
            // timeout. Result 1 shows the pin with the server's times and schedules its auto end,
            // result 2 reports the rejection and clears the pin, and any other result falls
            // through to the unpin check.
            if (pin.id == message.id && pin.commentMsgId == message.commentMsgId) {
                cancelTimer()
                if (message.reviewResult == 1) {
                    pin.enabled = true
                    pin.msgTime = message.msgTime
                    pin.endTime = message.endTime
                    pin.countdownStyle = message.countdownStyle
                    pin.operatorId = message.operatorId
                    // Raising maxEventTime to this pin's event time makes older unpin messages
                    // fail the check below.
                    maxEventTime = pin.eventTime
                    dispatchState(CommentEvent.CommentShowEvent(message.user?.nickName ?: pin.commenterNickname, message.content, message.countdownStyle, message.endTime))
                    scheduleAutoEnd(message.endTime)
                    PinCommentTracker.trackCommentOnWall(message, isPinAdmin)
                    PinCommentTracker.trackOnWallReviewDuration(pin, "1", isPinAdmin)
                    return
                } else if (message.reviewResult == 2) {
                    PinCommentTracker.trackFailedComment(pin, "disapproved_review", isPinAdmin)
                    PinCommentTracker.trackOnWallReviewDuration(pin, "0", isPinAdmin)
                    maxEventTime = pin.eventTime
                    this.currentPin = null
                    dispatchState(CommentEvent.CommentReviewFailEvent(message.reviewComment))
                    return
                }
            }
            PinCommentTracker.logSpmEvent(logTag, "Receive Pin Message, Event Time:${message.eventTime}, Max Event Time: $maxEventTime, Result: ${message.actionType}, Trigger: ${message.trigger}")
            // Trigger 1 messages stop here, after being logged.
            if (message.trigger == 1) {
                return
            }
            // Only an unpin (action type 2) newer than maxEventTime dismisses the pin. With
            // maxEventTime 100, event time 90 is ignored, while 120 clears the pin and resets
            // maxEventTime to the dismissed pin's own event time.
            if (message.actionType == 2 && message.eventTime > maxEventTime) {
                val pin2 = this.currentPin
                if (pin2 != null) {
                    PinCommentTracker.logSpmEvent(logTag, "Unpin Message In PinControlUserCase")
                    this.currentPin = null
                    maxEventTime = pin2.eventTime
                    dispatchState(CommentEvent.CommentDismissEvent(false))
                }
            }
        }
    }

    /**
     * Every request in this class is built here, so each one carries action_type and room_id plus
     * whichever comment fields were given.
     */
    private fun buildPinParams(actionType: String, content: String, preId: String, msgId: String, uid: String, nickname: String): HashMap<String, String> {
        val patchRedirect = PatchProxy.proxy(arrayOf<Any>(actionType, content, preId, msgId, uid, nickname), this, changeQuickRedirect, false, 70177)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as HashMap<String, String>
        }
        val params = mapOf(
            "action_type" to actionType,
            "room_id" to roomId.toString(),
            "content" to content,
            "pre_id" to preId,
            "msg_id" to msgId,
            "commenter_id" to uid,
            "commenter_nickname" to nickname
        )
        // Empty values are left out of the request
        val filterMap = mutableMapOf<String, String>()
        for ((key, value) in params) {
            if (value.length > 0) {
                filterMap.put(key, value)
            }
        }
        return HashMap(filterMap)
    }

    override val logTag: String
        get() = "a100.a100.a310"

    private fun cancelTimer() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 70181).isSupported) {
            requestDisposable?.let {
                it.dispose()
            }
            requestDisposable = null
        }
    }

    /**
     * Cancels the current pin with the given action type, using the pin's own id as pre_id. The
     * pin is captured at call time and handed to CancelPinResponseConsumer; with no pin, nothing
     * is sent.
     */
    private fun requestCancelPin(actionType: String): Observable<CommentEvent>? {
        val patchRedirect = PatchProxy.proxy(arrayOf<Any>(actionType), this, changeQuickRedirect, false, 70185)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as Observable<CommentEvent>?
        }
        PinCommentTracker.logSpmEvent(logTag, "Request Cancel Pin Message, Action Type:$actionType")
        currentPin?.let { pin ->
            bindDisposable(NetworkManager.getInstance().getService(PinRetrofitApi::class.java).requestPinComment(buildPinParams(actionType, pin.content, pin.id.toString(), pin.commentMsgId.toString(), pin.commenterId.toString(), pin.commenterNickname)).compose(RxTransformers.applySchedulers()).subscribe(CancelPinResponseConsumer(pin, this, actionType), Consumer<Throwable> {
                // On failure currentPin is kept, and CommentRequestFailEvent carries the
                // exception's prompt when it is an ApiException, otherwise null.
                if (!PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 70168).isSupported) {
                    this@PinControlUseCase.dispatchState(CommentEvent.CommentRequestFailEvent(false, (it as? ApiException)?.prompt))
                    PinCommentTracker.logSpmEvent(logTag, "Request Cancel Pin Message Error, Error ${it.message}")
                }
            }))
        }
        // Results come back only as dispatched events, so processIntent gets null from this path.
        return null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Tracks a failed pin request for the given use case: a failed_request comment, the delete
         * extras with the time elapsed since startTime, and the log message.
         */
        @JvmStatic
        fun reportRequestFailure(useCase: PinControlUseCase, comment: CountdownComment, message: String, params: MutableMap<String, String>, startTime: Long) {
            if (PatchProxy.proxy(arrayOf<Any>(useCase, comment, message, params, startTime), null, changeQuickRedirect, true, 70179).isSupported) {
                return
            }
            if (!PatchProxy.proxy(arrayOf<Any>(comment, message, params, startTime), useCase, changeQuickRedirect, false, 70178).isSupported) {
                PinCommentTracker.trackFailedComment(comment, "failed_request", useCase.isPinAdmin)
                PinCommentTracker.trackCommentDeleteWithExtra(params, System.currentTimeMillis() - startTime, useCase.isPinAdmin)
                PinCommentTracker.logSpmEvent(useCase.logTag, message)
            }
        }

        /**
         * Lets the consumers call the use case's dispatchState from outside the class.
         */
        @JvmStatic
        fun emitEvent(useCase: PinControlUseCase, event: CommentEvent) {
            if (PatchProxy.proxy(arrayOf<Any>(useCase, event), null, changeQuickRedirect, true, 70190).isSupported) {
                return
            }
            useCase.dispatchState(event)
        }

        @JvmStatic
        fun timeoutTaskOf(useCase: PinControlUseCase): Runnable {
            val patchRedirect = PatchProxy.proxy(arrayOf<Any>(useCase), null, changeQuickRedirect, true, 70187)
            if (patchRedirect.isSupported) {
                return patchRedirect.result as Runnable
            }
            return useCase.timeoutTask
        }

        /**
         * Lets PinRequestSuccessConsumer read the data center for the anchor check in its
         * tracking.
         */
        @JvmStatic
        fun dataCenterOf(useCase: PinControlUseCase): DataCenter? {
            val patchRedirect = PatchProxy.proxy(arrayOf<Any>(useCase), null, changeQuickRedirect, true, 70192)
            if (patchRedirect.isSupported) {
                return patchRedirect.result as DataCenter?
            }
            return useCase.dataCenter
        }
    }
}
