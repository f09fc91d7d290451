/*
 * Turns pin events into show and dismiss states for a pinned comment with a countdown. An initial
 * pin content event, or a pin message of action type 1, stores the pin in currentPin, dispatches a
 * show state and arms one timer that dismisses the pin at its end time. A message of action type 2
 * dismisses the pin at once. maxEventTime orders incoming messages so that older or repeated ones
 * are dropped, and a reset event reposts the current pin's commenter through EventBus.
 */
package app.live.pin

import live.pin.CommentEvent
import live.pin.PinEvent
import app.core.ServiceManager
import app.events.EventBus
import live.config.defaults.ServerClock
import app.live.events.MessageInfo
import app.live.message.PinCommentMessage
import app.live.model3.CountdownComment
import live.secret.UserInfoSecretManager
import app.live.text.PinCommentTracker
import app.mvi.presenter.BaseMviView
import com.bytedance.android.live.room.IRoomService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Outputs go only through dispatchState, and processIntent itself always returns null.
 */
open class PinCommentPresenter : BaseMviView<PinEvent, CommentEvent>() {

    /**
     * Holds the highest eventTime of an accepted type 1 or type 2 message; the initial pin content
     * never updates it.
     */
    var maxEventTime = 0L
    /**
     * Holds the pin now shown, or null once it is dismissed; the reset event reads it.
     */
    var currentPin : CountdownComment? = null

    /**
     * Only one timer is kept, because scheduleAutoEnd and the type 2 message dispose the previous
     * one.
     */
    var autoEndTimer: Disposable? = null

    override fun unbind() {
        currentPin = null
        autoEndTimer = null
    }

    override fun processIntent(input: PinEvent): Observable<CommentEvent>? {
        // When PatchProxy reports the call as supported, its result is returned and nothing below
        // runs; the same check opens the other methods.
        val result = PatchProxy.proxy(arrayOf<Any?>(input), this, changeQuickRedirect, false, 70227)
        if (result.isSupported) {
            return result.result as Observable<CommentEvent>?
        }
        // 初始化弹幕
        if(input is PinEvent.PinContentEvent) {
            val pinContent = input.pinComment ?: return null
            if (PatchProxy.proxy(arrayOf(pinContent), this, changeQuickRedirect, false, 70230).isSupported) {
                return null
            }
            // An initial pin that lacks content or a nickname, or has commenter id 0, shows
            // nothing.
            if (pinContent?.content.isNullOrEmpty() || pinContent?.commenterNickname.isNullOrEmpty() || pinContent?.commenterId == 0L) return null
            // endTime is divided by 1,000,000 to compare with ServerClock.currentTimeMillis(), e.g.
            // 1,700,000,000,000,000,000 becomes 1,700,000,000,000. An endTime of 0 or less skips
            // this check.
            if (pinContent.endTime > 0 && pinContent.endTime  / 1000000 <= ServerClock.currentTimeMillis()) {
                return null
            }
            currentPin = pinContent
            pinContent.enabled = true
            val sender = formatNickName(pinContent.commenterNickname!!, pinContent.commenterId)
            val content = pinContent.content ?: return null
            // The end time goes on in its original unit, not the milliseconds used by the check
            // above.
            dispatchState(CommentEvent.CommentShowEvent(sender, content, pinContent.countdownStyle, pinContent.endTime))
            PinCommentTracker.logSpmEvent(logTag, "Init Pin Comment: ${pinContent.commentMsgId} , Start Time: ${pinContent.msgTime}")
            scheduleAutoEnd(pinContent.endTime)
        } else if(input is PinEvent.PinCommentMessageEvent) {
            onPinMessageReceived(input.pinCommentMessage)
        } else if(input is PinEvent.PinResetEvent) {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 70233).isSupported) {
                return null
            }
            // Does nothing unless there is a current pin with a nickname and a positive commenter
            // id.
            val currentPin = currentPin?.takeIf { !it.commenterNickname.isNullOrEmpty() && it.commenterId > 0 } ?: return null
            val eventBus = EventBus.getInstance()
            val info = MessageInfo(1, formatNickName(currentPin.commenterNickname!!, currentPin.commenterId))
            val currentRoom = ServiceManager.getService(IRoomService::class.java).currentRoom
            // The boolean is true only when the commenter owns the current room; with no room the
            // owner id falls back to 0, which can never match the positive id required above.
            info.info = MessageInfo.RequestPayload(
                "on_wall",
                currentPin.commenterId == (currentRoom?.ownerUserId ?: 0L),
                currentPin.commenterId,
                5,
                currentPin.commenterNickname,
                currentPin.commentMsgId
            )
            eventBus.post(info)
        }
        return null
    }

    open fun onPinMessageReceived(pinMessage: PinCommentMessage) {
        if (PatchProxy.proxy(arrayOf(pinMessage), this, changeQuickRedirect, false, 70228).isSupported) {
            return
        }
        PinCommentTracker.logSpmEvent(logTag, "Receive Pin Message: ${pinMessage.eventTime} , Max Event Time: $maxEventTime , Action: ${pinMessage.actionType}")
        // Messages with trigger 1 are ignored before the ordering check, so they never move
        // maxEventTime.
        if (pinMessage.trigger == 1) return
        // Drops stale and duplicate messages. For example, with maxEventTime 500, a message at 500
        // or 480 is ignored and one at 501 is handled. Action types other than 1 and 2 pass this
        // check but change nothing.
        if (pinMessage.eventTime <= maxEventTime) return
        when(pinMessage.actionType) {
            1 -> {
                maxEventTime = pinMessage.eventTime
                val countDownComment = CountdownComment().apply {
                    id = pinMessage.id
                    content = pinMessage.content
                    eventTime = pinMessage.eventTime
                    commentMsgId = pinMessage.commentMsgId
                    // A message without a user still shows, with an empty name and id 0, and such
                    // a pin later makes the reset event do nothing.
                    commenterNickname = pinMessage.user?.nickName ?: ""
                    commenterId = pinMessage.user?.id ?: 0L
                    operatorId = pinMessage.operatorId
                }
                PinCommentTracker.onCommentShow(countDownComment)
                currentPin = countDownComment
                dispatchState(CommentEvent.CommentShowEvent(
                    nickName = formatNickName(pinMessage.user?.nickName ?: "", pinMessage.user?.id ?: 0L),
                    content = pinMessage.content ?: "",
                    modeEvent = pinMessage.countdownStyle,
                    commentTime = pinMessage.endTime
                ))
                scheduleAutoEnd(pinMessage.endTime)
            }
            2 -> {
                maxEventTime = pinMessage.eventTime
                // Clears the pin and disposes its timer before dispatching, so the old timer
                // cannot dismiss anything later.
                currentPin = null
                autoEndTimer?.dispose()
                dispatchState(CommentEvent.CommentDismissEvent(false))
            }
        }
    }
    fun scheduleAutoEnd(endTime: Long) {
        if (PatchProxy.proxy(arrayOf(endTime), this, changeQuickRedirect, false, 70234).isSupported) {
            return
        }
        // the timer of a previously shown pin must not dismiss the new one
        autoEndTimer?.dispose()
        // The conversion works like the initial check. For example, an endTime of
        // 1,700,000,005,000,000,000 and a server time of 1,700,000,000,000 give a delay of 5,000
        // ms.
        val endTimeMs = endTime / 1000000
        val currentTime = ServerClock.currentTimeMillis()
        PinCommentTracker.logSpmEvent(logTag, "Check Auto End Time: $endTimeMs Current Time: $currentTime, Delay ${endTimeMs - currentTime}")
        // An end time at or before now arms no timer, so the pin is not dismissed automatically.
        if (endTimeMs > currentTime) {
            // Observable.timer emits on RxJava's computation scheduler, and observeOn moves the
            // dismissal to the main thread. The timer is also handed to bindDisposable.
            val timer = Observable.timer(endTimeMs - currentTime, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dispatchState(CommentEvent.CommentDismissEvent(false))
                    // The dismiss state is dispatched even when currentPin is already null.
                    // onPinAutoDismiss receives the delay that was scheduled, not the time that
                    // actually passed.
                    currentPin?.let {
                        onPinAutoDismiss(it, endTimeMs - currentTime)
                        currentPin = null
                    }
                })
            autoEndTimer = timer
            bindDisposable(timer)
        }
    }
    open fun formatNickName(nickName: String, userId: Long): String {
        val result = PatchProxy.proxy(arrayOf(nickName, userId), this, changeQuickRedirect, false, 70231)
        if (result.isSupported) {
            return result.result as String
        }
        // Encrypts the nickname only when UserInfoSecretManager has a callback that reports itself
        // enabled. With no callback, a disabled callback, or a null result from encrypt, the name
        // comes back unchanged.
        return nickName.takeIf { UserInfoSecretManager.callback?.isEnabled() ?: false }?.let {
            UserInfoSecretManager.callback?.encrypt(it, userId)
        } ?: nickName
    }

    /**
     * Open hook called after an automatic dismissal; here it only logs.
     */
    open fun onPinAutoDismiss(currentPinMessage: CountdownComment, dismissOffset: Long) {
        if (PatchProxy.proxy(arrayOf(currentPinMessage, dismissOffset), this, changeQuickRedirect, false, 70229).isSupported) {
            return
        }
        PinCommentTracker.logSpmEvent(logTag, "Pin Auto Dismiss")
    }

    /**
     * Used as the tag for every PinCommentTracker call in this class, and open so that subclasses
     * can change it.
     */
    open val logTag: String
        get() = "a100.a100.a308"

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
