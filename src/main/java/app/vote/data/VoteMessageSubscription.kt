/*
 * Turns room messages into an Rx stream of gift vote messages. Whenever the room's message manager
 * is emitted, a listener for the gift vote type is registered; it logs each GiftVoteMessage and
 * pushes it to a subject. A matching teardown, which removes the listener and completes the
 * stream, is added to the shared CompositeDisposable.
 */
package app.vote.data

import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import app.common.util.rx.addTo
import app.live.message.GiftVoteMessage
import app.live.room.LiveRoomViewModel
import app.live.stats.RoomParamsReporter
import app.live.vote.di.describe
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.PublishSubject
import message.type.MessageType

internal class VoteMessageSubscription(
    roomContext: LiveRoomViewModel,
    private val disposables: CompositeDisposable
) : Disposable {
    /**
     * The listener is created before the subject it uses, but it only runs after the init block
     * registers it, so the subject exists by then.
     */
    private val messageListener = object : OnMessageListener {
        override fun onMessage(m: IMessage) {
            if (m is GiftVoteMessage) {
                RoomParamsReporter.getInstance().reportInfo(TAG, m.describe())
                subject.onNext(m)
            }
        }
    }

    private val subject = PublishSubject.create<GiftVoteMessage>()
    /**
     * This is a PublishSubject, so subscribers get only messages that arrive after they subscribe,
     * with no replay.
     */
    val messages: Observable<GiftVoteMessage> = subject

    init {
        roomContext.getMessageManager().asObservable().subscribe { manager ->
            manager.addMessageListener(MessageType.GIFT_VOTE_MESSAGE.intType, messageListener)
            Disposables.fromAction {
                manager.removeMessageListener(messageListener)
                subject.onComplete()
            }.addTo(disposables)
        }.addTo(disposables)
    }

    /**
     * This disposes the passed-in CompositeDisposable, which unregisters the listener and
     * completes the messages stream. It also disposes anything else added to that container.
     */
    override fun dispose() = disposables.dispose()

    override fun isDisposed() = disposables.isDisposed

    companion object {
        private const val TAG = "VoteMessageClient"
    }
}
