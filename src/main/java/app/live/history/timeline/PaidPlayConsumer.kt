/*
 * Handles the paid-replay check response for a TimelineViewHolder. It runs the play callback only
 * on an accepted response; in every case it re-enables taps and closes the wait dialog.
 */
package app.live.history.timeline

import app.common.util.ToastUtils
import app.dorradex.feed.DurationInfo
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.livesdk.R
import io.reactivex.functions.Consumer

class PaidPlayConsumer<T>(val holder: TimelineViewHolder, val callback: () -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        val respData = (t as ApiResponse3<DurationInfo>)
        respData.let {
            // A response is accepted only when statusCode is 0 and data.retType is 2; any other
            // result, including null data, gives the toast instead.
            if (it.statusCode == 0 && it.data?.retType == 2L) {
                callback.invoke()
            } else {
                ToastUtils.showResToast(R.string.garvinia_can_not_play_toast)
            }
            holder.playable = true
            holder.dialog?.dismiss()
        }
    }
}
