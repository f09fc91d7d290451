/*
 * Presenter that listens for LINK_MIC_PROFIT messages while a view is attached and forwards them
 * to that view. attachView registers this listener after the base call, and detachView removes it.
 * Each incoming SytaToProfitMessage is routed by msgType to the open, close or config-update
 * callback. Other message classes and msgType values are ignored.
 */
package app.live.sytato.paid

import app.live.message.SytaToProfitMessage
import app.live.message.presenter.BasePresenter2
import app.live.message.presenter.BasePresenter2 as Presenter
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import message.type.MessageType

/**
 * @description
 * 付费连麦消息处理
 * 将付费连麦开启、关闭及配置更新消息分发给视图
 */
class BraveVelMessageHandler : BasePresenter2<BraveVelMessageHandler.BraveVelListener>(), OnMessageListener {

    interface BraveVelListener : Presenter.IView {
        fun onPaidSytatoOpen(s: SytaToProfitMessage)
        fun onPaidSytatoClose(s: SytaToProfitMessage)
        fun onConfigUpdate(needGuestLeaveAfterEnded: Boolean?, afterEndedGuestToast: String?)
    }

    override fun attachView(view: BraveVelListener?) {
        super.attachView(view)
        // If messageManager is null, no listener is registered and no messages arrive here.
        messageManager?.addMessageListener(MessageType.LINK_MIC_PROFIT.intType, this)
    }

    override fun onMessage(message: IMessage?) {
        if (message is SytaToProfitMessage) {
            consumeMessage(message)
        }
    }

    private fun consumeMessage(message: SytaToProfitMessage) {
        when (message.msgType) {
            SytaToProfitMessage.ProfitType.TypeProfit_NormalPaidSytatoOpen.value -> {
                // view!! throws if a message is consumed while no view is attached.
                view!!.onPaidSytatoOpen(message)
            }
            SytaToProfitMessage.ProfitType.TypeProfit_NormalPaidSytatoClose.value -> {
                view!!.onPaidSytatoClose(message)
            }
            SytaToProfitMessage.ProfitType.TypeProfit_NormalPaidSytatoConfigUpdate.value -> {
                val update = message.configUpdateContent
                // A config update is forwarded only when waitingUserNeedLeave is non-null; the
                // toast passed with it may still be null.
                if (update?.waitingUserNeedLeave != null) {
                    view!!.onConfigUpdate(
                        update.waitingUserNeedLeave!!,
                        update.waitingUserToast
                    )
                }
            }
        }
    }

    override fun detachView() {
        super.detachView()
        messageManager?.removeMessageListener(this)
    }
}
