/*
 * Listens for lucky box and lucky box end messages and republishes them as streams.
 * LuckyBoxMessage2 values become RedPacketInfo on messages, and CommonMessage values push their
 * countdown onto countdowns. The listener is registered in the constructor. The cleanup added to
 * the shared CompositeDisposable removes it and completes both subjects, so subscribers see
 * completion on disposal.
 */
package app.redpacket

import app.common.util.rx.addTo
import app.live.message.CommonMessage
import app.live.message.LuckyBoxMessage2
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.PublishSubject
import message.type.MessageType

/**
 * 红包IM消息处理
 * 包括监听红包消息，以及转换为[RedPacketInfo]
 */
internal class RedPacketMessageHandler(
    messageManager: IMessageManager,
    private val disposables: CompositeDisposable
) : Disposable {
    /**
     * A PublishSubject, so subscribers only receive packets that arrive after they subscribe.
     */
    private val messageSubject = PublishSubject.create<RedPacketInfo>()
    val messages: Observable<RedPacketInfo> = messageSubject

    private val countdownSubject = PublishSubject.create<Long>()
    val countdowns: Observable<Long> = countdownSubject

    /**
     * Messages of any other type that reach this listener are ignored.
     */
    private val messageListener = OnMessageListener {
        when (it) {
            is LuckyBoxMessage2 -> onLuckyBoxMessage(it)
            is CommonMessage -> onCommonMessage(it)
        }
    }

    init {
        messageManager.addMessageListener(MessageType.LUCKY_BOX.intType, messageListener)
        messageManager.addMessageListener(MessageType.LUCKY_BOX_END.intType, messageListener)
        Disposables.fromAction {
            messageManager.removeMessageListener(messageListener)
            messageSubject.onComplete()
            countdownSubject.onComplete()
        }.addTo(disposables)
    }

    /**
     * Disposes the whole composite passed in, including anything else its owner added to it.
     */
    override fun dispose() = disposables.dispose()

    override fun isDisposed(): Boolean = disposables.isDisposed

    /**
     * Hidden messages and messages with boxStatus 1 produce no RedPacketInfo.
     */
    private fun onLuckyBoxMessage(message: LuckyBoxMessage2) {
        // boxStatus为1或被隐藏的红包消息不转发
        if (message.boxStatus == 1 || message.hidden) return
        messageSubject.onNext(message.toRedPacketInfo())
    }

    private fun onCommonMessage(message: CommonMessage) {
        countdownSubject.onNext(message.countdown)
    }
}
