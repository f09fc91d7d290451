/*
 * Tells callers whether short video must be blocked because of a KTV state, showing a toast with
 * the reason; true means blocked, false means go ahead.
 */
package app.renberex.shortvideo.linker

import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.ktvapi.IKtvService
import app.common.util.ToastUtils
import app.core.ServiceLocator

object ShortVideoGuard {
    fun checkKtvState(): Boolean {
        val ktvService = ServiceLocator.getService(IKtvService::class.java)
        // State 4 is checked first, so when both states hold, only the song toast is shown.
        if (ktvService.isInKtvState(4)) {
            ToastUtils.showResToast(R.string.not_support_short_video_when_playing_song)
            return true
        }
        if (ServiceLocator.getService(IKtvService::class.java).isInKtvState(1)) {
            ToastUtils.showResToast(R.string.not_support_short_video_when_playing_ktv)
            return true
        }
        return false
    }
}
