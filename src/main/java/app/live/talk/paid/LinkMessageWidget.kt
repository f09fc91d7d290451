/*
 * Presenter that, once a view attaches, takes link-mic profit and guide messages from
 * messageManager and forwards them to the matching Listener callback. Profit messages are routed
 * by msgType 7, 8 or 9 to onProfitMessage, onStatusMessage and onNoticeMessage. Guide messages
 * with guidelineType 10 go to onTimerMessage. Both paths do nothing while BraveVelConfig is
 * disabled, and every message is dropped when no view is attached. attachView adds the listener
 * and detachView removes it.
 */
package app.live.talk.paid

import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import app.live.message.presenter.BasePresenter2
import app.live.banner.LiveWidgetHost
import app.live.message.SytaToGuideMessage
import app.live.message.SytaToProfitMessage
import app.live.player.user.BraveVelConfig
import message.type.MessageType

class LinkMessageWidget : BasePresenter2<LinkMessageWidget.Listener?>(), OnMessageListener {
    interface Listener : LiveWidgetHost {
        fun onStatusMessage(profitMessage: SytaToProfitMessage?)
        fun onTimerMessage(guideMessage: SytaToGuideMessage?)
        fun onNoticeMessage(profitMessage: SytaToProfitMessage?)
        fun onProfitMessage(profitMessage: SytaToProfitMessage?)
    }

    override fun attachView(view: Listener?) {
        super.attachView(view)
        // Both message types are registered on attachView. detachView removes this listener, so they
        // must pair up.
        this.messageManager?.addMessageListener(MessageType.LINK_MIC_PROFIT.intType, this)
        this.messageManager?.addMessageListener(MessageType.LINK_MIC_GUIDE_MESSAGE.intType, this)
    }

    override fun onMessage(message: IMessage) {
        // Drops messages that arrive while no view is attached.
        if (this.view == null) {
            return
        }
        // Messages of any other class are ignored.
        if (message is SytaToProfitMessage) {
            onProfitMessage(message)
        } else if (message is SytaToGuideMessage) {
            onGuideMessage(message)
        }
    }

    private fun onProfitMessage(message: SytaToProfitMessage?) {
        // Checked for each message, so a change to the config applies from the next message on.
        if (!BraveVelConfig.isEnabled()) {
            return
        }
        // msgType values other than 7, 8 and 9 are dropped without notice.
        when (message!!.msgType) {
            7 -> if (this.view != null) {
                this.view!!.onProfitMessage(message)
            }

            8 -> if (this.view != null) {
                this.view!!.onStatusMessage(message)
            }

            9 -> if (this.view != null) {
                this.view!!.onNoticeMessage(message)
            }

            else -> {
            }
        }
    }

    private fun onGuideMessage(message: SytaToGuideMessage?) {
        if (!BraveVelConfig.isEnabled()) {
            return
        }
        // Only guidelineType 10 reaches the view; other guide messages are ignored.
        when (message!!.guidelineType) {
            10L -> if (this.view != null) {
                this.view!!.onTimerMessage(message)
            }

            else -> {}
        }
    }

    override fun detachView() {
        super.detachView()
        if (this.messageManager != null) {
            this.messageManager!!.removeMessageListener(this)
        }
    }
}
