/*
 * Declares the privilege barrage screen contract. Observable states cover finishing the activity,
 * the reject reason, tabs, chat enablement and subscription info. Two Rx calls fetch barrage
 * history and send a barrage, and setters handle the admin tab index, entrance visibility and
 * toast text.
 */
package privilege

import app.event3.DirectObservableState
import com.bytedance.android.live.network.response.Response
import app.screenchat.decoder.PrivilegeBarrageResponse
import app.screenchat.decoder.ScreenChatTabList
import app.screenchat.decoder.SubscribeInfo2
import com.bytedance.android.livesdk.chatroom.model.ChatResult
import io.reactivex.Single

interface PrivilegeBarrageContract {

    public abstract fun dismiss(): Unit

    public abstract fun getFinishActivity(): DirectObservableState<Boolean>

    public abstract fun getRejectReason(): DirectObservableState<String>

    public abstract fun getScreenChatTabs(): DirectObservableState<out ScreenChatTabList>

    public abstract fun observeChatEnabled(): DirectObservableState<Boolean>

    public abstract fun observeSubscribeInfo(): DirectObservableState<out SubscribeInfo2>

    /**
     * Takes an id and a count and resolves to a ChatResult wrapped in the network Response type.
     */
    public abstract fun requestBarrageHistory(id: Long, count: Int): Single<Response<ChatResult>>

    /**
     * Resolves to a PrivilegeBarrageResponse carrying orderId, msgId, leftDiamond, toast text and
     * skin.
     */
    public abstract fun sendPrivilegeBarrage(content: String, type: Int): Single<PrivilegeBarrageResponse>

    public abstract fun setAdminTabIndex(index: Int): Unit

    public abstract fun setEntranceVisible(visible: Boolean): Unit

    public abstract fun setToast(toast: String): Unit

}
