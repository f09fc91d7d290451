/*
 * Forwards two kinds of live messages to a view as paid-link start, update, end and profit-change
 * callbacks. attachView registers this presenter for guide and profit message types, and onMessage
 * then sorts each incoming message by its runtime class. Each handler checks BraveVelConfig and
 * then picks a view callback from a numeric subtype. detachView removes the listener again.
 */
package interact.paid

import app.live.banner.LiveWidgetHost
import app.live.message.SytaToGuideMessage
import app.live.message.SytaToProfitMessage
import app.live.message.presenter.BasePresenter2
import app.live.player.user.BraveVelConfig
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import message.type.MessageType

class BraveVelPresenter : BasePresenter2<BraveVelPresenter.BraveVelView>(), OnMessageListener {
    override fun attachView(braveVelView: BraveVelView?) {
        super.attachView(braveVelView)
        // If messageManager is null at attach time, nothing is registered and this presenter never
        // receives messages.
        messageManager?.addMessageListener(MessageType.LINK_MIC_GUIDE_MESSAGE.intType, this)
        messageManager?.addMessageListener(MessageType.LINK_MIC_PROFIT.intType, this)
    }

    override fun onMessage(message: IMessage?) {
        // Messages of any other class fall through the when and have no effect.
        when (message) {
            is SytaToProfitMessage -> {
                //for paid link
                handleSytaToProfitMessage(message)
            }
            is SytaToGuideMessage -> {
                //for paid link
                handleSytaToGuideMessage(message)
            }
        }
    }

    override fun detachView() {
        super.detachView()
        messageManager?.removeMessageListener(this)
    }

    interface BraveVelView : LiveWidgetHost {
        /**
         * for the paid link
         */
        fun onBraveVelStart(message: SytaToProfitMessage)

        /**
         * for the paid link
         */
        fun onPaidProfitChanged(message: SytaToGuideMessage)

        /**
         * for the paid link
         */
        fun onBraveVelUpdate(message: SytaToProfitMessage)

        /**
         * for the paid link
         */
        fun onBraveVelEnd(message: SytaToProfitMessage)

    }

    private fun handleSytaToProfitMessage(message: SytaToProfitMessage) {
        // The flag is read for every message, so a change to it applies from the next message on.
        if (!BraveVelConfig.isEnabled()) return
        val status = message.msgType
        // Only 7, 8 and 9 map to callbacks, so 8 calls onBraveVelStart and any other msgType is
        // dropped.
        when (status) {
            9 -> view?.onBraveVelUpdate(message)
            8 -> view?.onBraveVelStart(message)
            7 -> view?.onBraveVelEnd(message)
        }
    }

    private fun handleSytaToGuideMessage(message: SytaToGuideMessage) {
        if (!BraveVelConfig.isEnabled()) return
        when (message.guidelineType) {
            // Only guidelineType 10 is forwarded, and every other guide type is ignored.
            10L -> view?.onPaidProfitChanged(message)
        }
    }

}
