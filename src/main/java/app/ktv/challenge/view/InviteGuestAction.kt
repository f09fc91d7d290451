/*
 * Callback that, given a chat group, asks the KTV room API to invite guestId from roomId into that
 * group. The request goes through RxTransformers.applySchedulers before it is subscribed. On
 * success it stores the current time under guestId in the view model's helper and shows a
 * confirmation toast. On failure it only logs the error message.
 */
package app.ktv.challenge.view

import app.common.util.rx.RxTransformers
import app.common.util.ToastUtils
import app.common.util.logE
import app.ktv.model.GroupInfo
import app.network.api.NetworkManager
import com.bytedance.android.livesdk.ktvimpl.base.api.KtvRoomApi
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class InviteGuestAction(private val widget: KtvGroupViewModel, private val roomId: Long, private val guestId: Long) :
    Lambda<Unit>(1), Function1<GroupInfo?, Unit> {
    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(chatGroup: GroupInfo?) {
        if (PatchProxy.proxy(arrayOf(chatGroup), this, changeQuickRedirect, false, 79052).isSupported) {
            return
        }
        // A null group means there is nothing to invite into, so no request is sent.
        if (chatGroup != null) {
            // The safe calls skip compose and subscribe when the API returns null.
            NetworkManager.getInstance().getService(KtvRoomApi::class.java)
                .inviteGuestToKtvGroup(roomId, guestId, chatGroup.id)
                ?.compose(RxTransformers.applySchedulers())
                ?.subscribe({
                    // Each subscriber lambda has its own patch check, so a patch can skip it apart
                    // from invoke.
                    if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 79050).isSupported) {
                        return@subscribe
                    }
                    widget.helper!!.put(guestId, System.currentTimeMillis())
                    ToastUtils.showToast("已发送邀请")
                }, {
                    if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 79051).isSupported) {
                        return@subscribe
                    }
                    logE(KtvGroupViewModel::class.java, it.message + ", invoke class :", "garvinia_ktv")
                })
        }
    }
}
