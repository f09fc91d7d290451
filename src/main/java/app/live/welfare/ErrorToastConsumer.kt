/*
 * Error handler for the frequency-update request that ignores the throwable and shows the
 * network-error toast.
 */
package app.live.welfare

import com.bytedance.android.livesdk.R
import app.common.util.ToastUtils
import io.reactivex.functions.Consumer

object ErrorToastConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        ToastUtils.showResToast(R.string.garvinia_network_error)
    }
}
