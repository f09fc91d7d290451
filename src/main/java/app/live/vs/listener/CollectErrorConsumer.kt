/*
 * Handles a failed collect or uncollect request by putting the widget back in the collected state
 * it had before the request, then showing a failure toast that matches the attempted action.
 */
package app.live.vs.listener

import app.common.util.ToastUtils
import com.bytedance.android.livesdk.chatroom.vs.widget.VSCollectWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class CollectErrorConsumer(val widget: VSCollectWidget, val isCollected: Boolean) : Consumer<Throwable> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: Throwable) {
        if (!PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 54834).isSupported) {
            // reset collection state
            val collectedFlag = (if (isCollected) 1 else 0).toByte()
            // isCollected is the state before the request, so writing it back restores that state.
            // A static patch redirect, given the widget and the flag as a byte, can take over this
            // step.
            if (!PatchProxy.proxy(arrayOf<Any?>(widget, collectedFlag), null,
                    VSCollectWidget.changeQuickRedirect, true, 54838).isSupported) {
                widget.setCollected(isCollected)
            }
            // A false isCollected means the failed request was a collect, so the first message is
            // shown.
            ToastUtils.showToast(if (!isCollected) {
                "收藏失败"
            } else {
                "取消收藏失败"
            })
        }
    }
}
