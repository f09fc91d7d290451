/*
 * On an RxJava error, shows the cannot-play toast, sets the holder's foldEnabled back to true and
 * dismisses its dialog.
 */
package app.live.history

import app.common.util.ToastUtils
import com.bytedance.android.livesdk.R
import io.reactivex.functions.Consumer

class PlayErrorConsumer(
    private val host: HistoryViewHolder
) : Consumer<Throwable> {

  override fun accept(t: Throwable?) {
    ToastUtils.showResToast(R.string.garvinia_can_not_play_toast)
    host.foldEnabled = true
    host.dialog.dismiss()
  }
}
