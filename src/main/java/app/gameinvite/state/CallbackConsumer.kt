/*
 * Passes the invite item and switch data of an InviteListData reply to callback; a null response
 * or null data means callback is never called.
 */
package app.gameinvite.state

import app.live.message.GameInviteModels.GameSwitchInfo
import app.live.message.GameInviteModels.InviteItem
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.functions.Consumer

internal class CallbackConsumer(private val callback: (InviteItem?, GameSwitchInfo?) -> Unit) : Consumer<Any> {

    override fun accept(p0: Any?) {
        (p0 as ApiResponse<*>?)?.let {
            val inviteData = it.data as InviteListData? ?: return@let

            callback(inviteData.inviteItem, inviteData.switchData)
        }
    }

}
