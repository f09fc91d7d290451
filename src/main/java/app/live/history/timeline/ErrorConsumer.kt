/*
 * Handles a failed paid-replay check for a TimelineViewHolder by showing a can't-play toast,
 * re-enabling taps and dismissing the wait dialog.
 */
package app.live.history.timeline

import app.common.util.ToastUtils
import com.bytedance.android.livesdk.R
import io.reactivex.functions.Consumer

class ErrorConsumer<T>(val holder: TimelineViewHolder) : Consumer<T> {

    override fun accept(t: T) {
        ToastUtils.showResToast(R.string.garvinia_can_not_play_toast)
        holder.playable = true
        holder.dialog?.dismiss()
    }

}
