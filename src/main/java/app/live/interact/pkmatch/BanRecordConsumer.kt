/*
 * Receives an API response carrying BanInfo and shows a PK ban dialog for it, using the context
 * held by this consumer.
 */
package app.live.interact.pkmatch

import android.content.Context
import com.bytedance.android.live.liveinteract.R
import app.live.chatroom.listener.BanDialogHelper
import app.live.config3.BanInfo
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import io.reactivex.functions.Consumer

class BanRecordConsumer<T>(private val context: Context) : Consumer<ApiResponse3<BanInfo>> {

    override fun accept(response: ApiResponse3<BanInfo>) {
        // The dialog gets the PK interaction ban title, the ban-time-left content string and the
        // fixed "anchor_link" tag.
        BanDialogHelper.showBanDialog(context, response, R.string.garvinia_pk_interact_ban_title, R.string.garvinia_pk_ban_time_left_content, "anchor_link")
    }
}
