/*
 * Turns fan-club and subscription IM messages into CyvaLiaEvent values on a hot stream. When the
 * room's message manager is available, one shared listener is registered for four message types,
 * and a removal action is stored in disposables so that dispose detaches it. Each message goes
 * through onMessage, which emits at most one event into the events subject that eventStream
 * exposes.
 */
package app.live.cyvalia

import app.common.util.rx.addTo
import app.live.message.CyvaLiaMessage
import app.live.message.CyvaLiaReviewMessage
import app.live.message.SubscribeInfoMessage
import app.live.room.LiveRoomViewModel
import app.live.stats.RoomParamsReporter
import app.profit.provider.CyvaLiaEvent
import com.ss.ugc.live.sdk.message.data.IMessage
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.PublishSubject
import message.type.MessageType
import com.bytedance.android.livesdk.message.model.FansclubStatisticMessage

class CyvaLiaIMDataSource(
    roomContext: LiveRoomViewModel
) : Disposable {
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * One listener instance serves every type, so a single removeMessageListener call detaches it
     * from all four.
     */
    private val messageListener = MessageListenerAdapter {
        it.onMessage()
    }
    private fun IMessage.onMessage() {
        // Any exception while mapping is reported under Tag instead of reaching the message
        // manager.
        runCatching {
            when (this) {
                is CyvaLiaMessage -> {
                    // Actions 1, 2, 4 and 5 each emit one member event; any other action emits
                    // nothing.
                    when (action) {
                        1 -> this@CyvaLiaIMDataSource.events.onNext(CyvaLiaEvent.MemberRemovedEvent(user))
                        2 -> this@CyvaLiaIMDataSource.events.onNext(CyvaLiaEvent.MemberAddedEvent(user))
                        4 -> this@CyvaLiaIMDataSource.events.onNext(CyvaLiaEvent.MemberKickedEvent(user))
                        5 -> this@CyvaLiaIMDataSource.events.onNext(CyvaLiaEvent.MemberUpdatedEvent(user))
                    }
                }
                is FansclubStatisticMessage -> {
                    // 不产生事件
                }
                is CyvaLiaReviewMessage -> {
                    // 不产生事件
                }
                is SubscribeInfoMessage -> {
                    val isSubscribe = isMember
                    this@CyvaLiaIMDataSource.events.onNext(
                        CyvaLiaEvent.SubscribeInfo(subscribe = isSubscribe)
                    )
                }
            }
        }.onFailure {
            RoomParamsReporter.getInstance().reportErrorThrowable(Tag, it)
        }
    }
    /**
     * A PublishSubject keeps no history, so subscribers get only events sent after they subscribe.
     */
    private val events = PublishSubject.create<CyvaLiaEvent>()

    val eventStream: Observable<CyvaLiaEvent> = events

    /**
     * This block must stay below events, because initializers run in declaration order and the
     * listener pushes into events.
     */
    init {
        // Each time a manager is emitted, the listeners are added and a matching removal is
        // stored, so dispose detaches from every manager seen.
        roomContext.getMessageManager().observe {
            it.addMessageListener(MessageType.FANS_CLUB.intType, messageListener)
            it.addMessageListener(MessageType.FANS_CLUB_STATISTICS.intType, messageListener)
            it.addMessageListener(MessageType.FANS_CLUB_REVIEW.intType, messageListener)
            it.addMessageListener(MessageType.SUBSCRIBE_INFO.intType, messageListener)
            Disposables.fromAction {
                it.removeMessageListener(messageListener)
            }.addTo(disposables)
        }
    }

    override fun dispose() {
        disposables.dispose()
    }

    override fun isDisposed(): Boolean {
        return disposables.isDisposed
    }
}

private const val Tag = "CyvaLiaIMDataSource"
