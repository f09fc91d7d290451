/*
 * Holds one play progress and its aid in process-wide state. restoreFromBundle either stores both
 * values or clears both through reset, so a positive playProgress only appears alongside the aid
 * read with it.
 */
package app.feed

import android.os.Bundle
import com.bytedance.common.utility.Logger

/**
 * 保存从 Bundle 中读取的播放进度和 aid。
 */
object PreStartPositionKeeper {
    private const val TAG = "PreStartPositionKeeper"
    var playProgress: Int = 0
        private set
    var aid: String? = null
        private set

    private fun setValue(value: Int, aid: String?) {
        Logger.i(TAG, " setValue : $value with aid $aid")
        playProgress = value
        this.aid = aid
    }

    fun reset() {
        Logger.i(TAG, "reset")
        playProgress = 0
        aid = null
    }

    fun restoreFromBundle(bundle: Bundle?) {
        if (bundle == null || !bundle.containsKey("play_progress") || !bundle.containsKey("aid")) {
            reset()
            return
        }

        val progress = bundle.getInt("play_progress", 0)
        val bundleAid = bundle.getString("aid", null)
        // A progress of zero or below counts as nothing to restore: play_progress 0 resets even
        // when aid is present.
        if (progress > 0) {
            setValue(value = progress, aid = bundleAid)
        } else {
            reset()
        }
    }
}
