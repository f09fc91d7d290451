/*
 * Shows a ban dialog from an Rx consumer: the emitted value is cast to an API response carrying
 * ban info, then handed to the dialog helper with the request's context and fixed title and
 * time-left strings.
 */
package linkcheck.permission

import app.live.chatroom.listener.BanDialogHelper
import app.live.config3.BanInfo
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.functions.Consumer
import live.sytato.request.SytaToRequest

/**
 * 封禁记录消费者
 * 用于处理和显示用户被封禁的信息
 * @param T 消费的数据类型
 */
internal class BanRecordConsumer2<T>(val params: SytaToRequest) : Consumer<T?> {

    /**
     * 处理响应并显示封禁信息
     * @param response 封禁响应信息
     */
    @Throws(Exception::class)
    override fun accept(response: T?) {
        // A null or non-response value throws here, because the cast is unchecked; mode 1 passes
        // "video_live_link", and every other mode passes "radio_live_link".
        BanDialogHelper.showBanDialog(
            params.context, response as ApiResponse3<BanInfo>,
            R.string.garvinia_inroom_video_ban_title,
            R.string.garvinia_interact_ban_time_left_content,
            if (params.mode == 1) "video_live_link" else "radio_live_link"
        )
    }

    companion object {
        /**
         * 热修复代理
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
