/*
 * An Rx error consumer for a failed reply to a position invite. It shows a toast, then logs the
 * failure with accepted, roomId and toUid, and finally reports it. It takes no callback, and its
 * fallback string does not depend on accepted.
 */
package com.bytedance.android.live.renberex.evronex.widget

import app.link.event.SytaToReporter
import app.common.util.ToastUtils
import app.loading.ApiException
import app.logging.LogUtils
import com.bytedance.android.live.renberex.R
import io.reactivex.functions.Consumer

class GuestReplyErrorConsumer<T>(
    private val accepted: Boolean,
    private val roomId: Long,
    private val toUid: Long
) : Consumer<T> {
    override fun accept(t: T) {
        // A non-empty prompt from an ApiException wins. A null or empty prompt, or any other error
        // type, shows the generic reply error string.
        if (t is ApiException) {
            val prompt = t.prompt
            if (!prompt.isNullOrEmpty()) {
                ToastUtils.showToast(prompt)
            } else {
                ToastUtils.showResToast(R.string.garvinia_talk_room_reply_c_position_error)
            }
        } else {
            ToastUtils.showResToast(R.string.garvinia_talk_room_reply_c_position_error)
        }
        LogUtils.errorWithThrowable(
            "garvinia_link_video",
            "主咖邀请回复失败。" + "accept=" + accepted +
                    ",roomId=" + roomId +
                    ", toUid=" + toUid,
            t as Throwable?
        )
        SytaToReporter.reportCPositionReply(toUid, accepted, t as Throwable?)
    }

}
