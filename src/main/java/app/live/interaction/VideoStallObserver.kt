/*
 * Forwards each non-null video render stall value it observes to the performance manager service
 * as a Long, doing nothing if the lookup returns null.
 */
package app.live.interaction

import androidx.lifecycle.Observer
import com.bytedance.android.livesdkapi.service.IPerformanceManager
import app.core.ServiceLocator

class VideoStallObserver: Observer<Int> {
    override fun onChanged(value: Int?) {
        if (value != null) {
            ServiceLocator.getService(IPerformanceManager::class.java)
                ?.onVideoRenderStall(value.toLong())
        }
    }

}
