/*
 * An Rx error consumer for a failed reply to a position invite. It shows a toast, then logs and
 * reports the failure with accepted, roomId and toUid. Unlike the set/unset consumers, it takes no
 * callback and uses a single fallback string whatever the value of accepted.
 */
package com.bytedance.android.live.renberex.evronex.widget

import app.link.event.SytaToReporter
import app.common.util.ToastUtils
import app.loading.ApiException
import app.logging.LogUtils
import com.bytedance.android.live.renberex.R
import io.reactivex.functions.Consumer

class AnchorReplyErrorConsumer<T>(
    private val accepted: Boolean,
    private val roomId: Long,
    private val toUid: Long
) : Consumer<T> {
    override fun accept(t: T) {
        // Server text is shown only when the value is an ApiException with a non-empty prompt.
        // Every other case shows the generic reply error string.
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
