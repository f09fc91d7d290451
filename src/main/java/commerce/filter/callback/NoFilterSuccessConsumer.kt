/*
 * Acts as the RxJava success consumer for a no-filter setting update: it logs and calls onStart on
 * the playback callback, and ignores the emitted value.
 */
package commerce.filter.callback

import app.logging.LogUtils
import app.playback.progress.PlaybackCallback
import io.reactivex.functions.Consumer

class NoFilterSuccessConsumer<T>(private val manager: PlaybackCallback) : Consumer<Any> {

    override fun accept(it: Any) {
        LogUtils.debug(TAG, "update no filter setting successfully")
        manager.onStart()
    }

    companion object {
        private val TAG = "COMMODITY_NO_FILTER"
    }
}
