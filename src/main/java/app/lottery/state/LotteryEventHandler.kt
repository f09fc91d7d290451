/*
 * Converts lottery event messages from the message manager into LocalLotteryEvent values on a hot
 * stream. The constructor registers a listener for the lottery event type and puts its removal
 * into the shared composite, so disposing that composite unregisters it. A PublishSubject backs
 * the stream, so subscribers get only events that arrive after they subscribe.
 */
package app.lottery.state

import com.bytedance.android.livesdk.message.model.LotteryEventMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.PublishSubject
import message.type.MessageType

class LotteryEventHandler(messageManager: IMessageManager, private val disposables: CompositeDisposable) :
    Disposable {

    private val subject = PublishSubject.create<LocalLotteryEvent>()
    /**
     * Exposed as Observable so callers can subscribe but cannot push events.
     */
    val events: Observable<LocalLotteryEvent> = subject

    private val messageListener: OnMessageListener

    /**
     * Disposes the whole passed-in composite, including anything else its owner added to it, not
     * only this listener's removal.
     */
    override fun dispose() {
        disposables.dispose()
    }

    override fun isDisposed(): Boolean {
        return disposables.isDisposed
    }

    init {
        messageListener = OnMessageListener { message ->
            if (message !is LotteryEventMessage) return@OnMessageListener
            // Statuses without a local event (including 4) are ignored.
            val event = when (message.lotteryStatus) {
                1 -> LocalLotteryEvent.LotteryOngoing(message.toLotteryInfo())
                2 -> LocalLotteryEvent.LotteryFinished(message.toLotteryInfo())
                3 -> LocalLotteryEvent.LotteryCanceled(message.toLotteryInfo())
                // A null rule page scheme or failure reason becomes an empty string, so the reject
                // info is built from non-null values.
                5 -> LocalLotteryEvent.LotteryRejected(
                    message.toLotteryInfo(),
                    LotteryRejectInfo(
                        message.lotteryRulePageScheme ?: "",
                        message.lotteryAuditFailureReason ?: ""
                    )
                )
                else -> null
            }
            if (event != null)
                subject.onNext(event)
        }

        messageManager.addMessageListener(MessageType.LOTTERY_V2_EVENT.intType, messageListener)
        // If the composite is already disposed, CompositeDisposable disposes this action at once,
        // which unregisters the listener immediately.
        disposables.add(Disposables.fromAction {
            messageManager.removeMessageListener(messageListener)
        })
    }

    /**
     * Every variant carries the converted info; only LotteryRejected adds reject details.
     */
    sealed class LocalLotteryEvent {
        abstract val info: LocalLotteryInfo
        data class LotteryOngoing(override val info: LocalLotteryInfo) : LocalLotteryEvent()
        data class LotteryCanceled(override val info: LocalLotteryInfo) : LocalLotteryEvent()
        data class LotteryRejected(override val info: LocalLotteryInfo, val rejectInfo: LotteryRejectInfo) : LocalLotteryEvent()
        data class LotteryFinished(override val info: LocalLotteryInfo) : LocalLotteryEvent()
    }
}
