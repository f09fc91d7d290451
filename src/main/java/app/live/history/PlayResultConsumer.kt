/*
 * Checks a play response, then either runs the success callback or shows a toast, and afterwards
 * restores the holder's state.
 */
package app.live.history

import app.common.util.ToastUtils
import app.dorradex.feed.DurationInfo
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.livesdk.R
import io.reactivex.functions.Consumer

class PlayResultConsumer(
    private val host: HistoryViewHolder,
    private val onSuccess: () -> Unit
) : Consumer<ApiResponse3<DurationInfo>> {

  override fun accept(t: ApiResponse3<DurationInfo>) {
    val info = t.data
    // Success needs status code 0, non-null data and retType 2, so status 0 with retType 1 shows
    // the cannot-play toast.
    val success = t.statusCode == 0 && info != null && info.retType == 2L
    if (success) {
      onSuccess.invoke()
    } else {
      ToastUtils.showResToast(R.string.garvinia_can_not_play_toast)
    }
    // Both outcomes set foldEnabled to true and dismiss the dialog, as PlayErrorConsumer does on
    // error.
    host.foldEnabled = true
    host.dialog.dismiss()
  }
}
