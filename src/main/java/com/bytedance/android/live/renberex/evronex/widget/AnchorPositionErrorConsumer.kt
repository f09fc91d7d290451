/*
 * An Rx error consumer for setting or clearing a position for toUid. It tells the optional
 * callback about the failure first, then shows a toast, then logs the error with roomId and toUid
 * and reports it with isSet. The toast uses the server prompt from an ApiException and otherwise
 * falls back to a string resource chosen by isSet.
 */
package com.bytedance.android.live.renberex.evronex.widget

import app.link.event.SytaToReporter
import app.common.util.ToastUtils
import app.loading.ApiException
import app.logging.LogUtils
import com.bytedance.android.live.renberex.R
import io.reactivex.functions.Consumer

class AnchorPositionErrorConsumer<T>(
    private val callback: ((Boolean) -> Unit)?,
    private val isSet: Boolean,
    private val roomId: Long,
    private val toUid: Long
) : Consumer<T> {
    override fun accept(t: T) {
        callback?.invoke(false)
        // The fallback is used for a null or empty prompt and for any value that is not an
        // ApiException. For example, isSet=false shows the unset error string.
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
        // Both the log call and this report cast the value to Throwable, so the stream must emit
        // throwables.
        SytaToReporter.reportCPositionInvite(toUid, isSet, t as Throwable?)
    }

}
