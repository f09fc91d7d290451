/*
 * An Rx error consumer for setting or clearing a position for toUid. It behaves like the
 * anchor-side consumer but has no callback. It shows a toast, logs the failure with roomId and
 * toUid, then reports it with isSet.
 */
package com.bytedance.android.live.renberex.evronex.widget

import app.link.event.SytaToReporter
import app.common.util.ToastUtils
import app.loading.ApiException
import app.logging.LogUtils
import com.bytedance.android.live.renberex.R
import io.reactivex.functions.Consumer

class GuestPositionErrorConsumer<T>(
    private val isSet: Boolean,
    private val roomId: Long,
    private val toUid: Long
) : Consumer<T> {
    override fun accept(t: T) {
        // Server text is shown only for an ApiException with a non-empty prompt. Otherwise isSet
        // picks the string; for example, true shows the set error string.
        if (t is ApiException) {
            val prompt = t.prompt
            if (!prompt.isNullOrEmpty()) {
                ToastUtils.showToast(prompt)
            } else {
                ToastUtils.showResToast(
                    if (isSet) R.string.garvinia_talk_room_set_c_position_error
                    else R.string.garvinia_talk_room_unset_c_position_error
                )
            }
        } else {
            ToastUtils.showResToast(
                if (isSet) R.string.garvinia_talk_room_set_c_position_error
                else R.string.garvinia_talk_room_unset_c_position_error
            )
        }
        LogUtils.errorWithThrowable(
            "garvinia_link_video",
            (if (isSet) "设为主咖" else "取消主咖") + "失败。roomId=" + roomId + ", toUid=" + toUid,
            t as Throwable?
        )
        // Like the log call, this report casts the value to Throwable, so T must be a throwable
        // type.
        SytaToReporter.reportCPositionInvite(toUid, isSet, t as Throwable?)
    }

}
