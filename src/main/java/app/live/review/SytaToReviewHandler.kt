/*
 * Presenter that turns link-mic review messages into toasts. attachView registers for
 * LINK_MIC_REVIEW messages and detachView unregisters, so messages arrive only between those
 * calls. Only SytaToReviewMessage instances whose type is NORMAL_PAID and that carry a description
 * produce a toast. Every other message is ignored.
 */
package app.live.review

import app.common.util.ToastUtils
import app.live.banner.LiveWidgetHost
import app.live.message.SytaToReviewMessage
import app.live.message.presenter.BasePresenter2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import message.type.MessageType

/**
 * 连麦审核消息处理器 presenter
 * 监听 LINK_MIC_REVIEW 类型的 SytaToReviewMessage，付费审核时展示提示。
 */
class SytaToReviewHandler : BasePresenter2<SytaToReviewHandler.ReviewView>(), OnMessageListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    interface ReviewView : LiveWidgetHost

    override fun attachView(view: ReviewView?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 20788).isSupported) return
        super.attachView(view)
        // When messageManager is null, no listener is registered and no review messages will
        // arrive.
        messageManager?.addMessageListener(MessageType.LINK_MIC_REVIEW.intType, this)
    }

    override fun onMessage(message: IMessage?) {
        if (PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 20786).isSupported) return
        // Other message types delivered here are ignored.
        if (message is SytaToReviewMessage) {
            showPaidReviewDialog(message)
        }
    }

    override fun detachView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 20787).isSupported) return
        super.detachView()
        // Unregistered after the base detach. A null messageManager skips removal.
        messageManager?.removeMessageListener(this)
    }

    /**
     * [SytaToReviewMessage.msgType] 为 [SytaToReviewMessage.NORMAL_PAID] 时，
     * 以 Toast 展示消息携带的提示文案。
     */
    private fun showPaidReviewDialog(reviewMessage: SytaToReviewMessage) {
        if (PatchProxy.proxy(arrayOf<Any>(reviewMessage), this, changeQuickRedirect, false, 20789).isSupported) return
        if (reviewMessage.msgType == SytaToReviewMessage.NORMAL_PAID) {
            // A NORMAL_PAID message without a description shows nothing.
            val description = reviewMessage.normalPaidDesc ?: return
            ToastUtils.showToast(description.toast)
        }
    }
}
