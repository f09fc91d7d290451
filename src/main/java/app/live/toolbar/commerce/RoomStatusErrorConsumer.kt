/*
 * Logs failures of the live room status update under the introduce-card tag, with a fallback
 * message when none.
 */
package app.live.toolbar.commerce

import com.bytedance.common.utility.Logger
import io.reactivex.functions.Consumer

/**
 * 失败回调: 直播间状态设置出错时记录日志
 * */
internal object RoomStatusErrorConsumer : Consumer<Throwable?> {
    override fun accept(t: Throwable?) {
        val message = t?.message ?: "直播间状态设置出错"
        Logger.e("introduce-card", message, t)
    }
}
