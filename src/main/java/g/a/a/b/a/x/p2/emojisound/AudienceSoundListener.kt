/*
 * Listener for the audience-side TTVideoEngine: on completion or error it clears the manager's
 * current sound on the main thread, which frees playSound to start another; errors are also logged
 * and reported with the sound URL and the engine's error code.
 */
package g.a.a.b.a.x.p2.emojisound

import app.live.emoji.EmojiReporter
import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineListener
import com.ss.ttvideoengine.utils.Error
import io.reactivex.android.schedulers.AndroidSchedulers

class AudienceSoundListener(val manager: EmojiSoundManager) : VideoEngineListener {

    override fun onCompletion(engine: TTVideoEngine) {
        if (PatchProxy.proxy(arrayOf(engine), this, changeQuickRedirect, false, 24965).isSupported)
            return
        AndroidSchedulers.mainThread().scheduleDirect {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 24963).isSupported)
                return@scheduleDirect
            manager.currentSound = null
        }
        // Runs on the callback thread, outside the posted block, so the URL it logs may be read
        // before or after currentSound is cleared.
        LogUtils.info(TAG, "audience sound ${manager.currentSound?.url} complete")
    }

    override fun onError(error: Error) {
        if (PatchProxy.proxy(arrayOf(error), this, changeQuickRedirect, false, 24966).isSupported)
            return
        AndroidSchedulers.mainThread().scheduleDirect {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 24964).isSupported)
                return@scheduleDirect
            LogUtils.error(TAG, "audienceAudioPlayer error $error")
            // Read before the clear below so the report names the failed sound.
            EmojiReporter.reportSoundError(manager.currentSound?.url, error.code, error.toString())
            manager.currentSound = null
        }
    }

    companion object {
        private const val TAG = EmojiSoundManager.TAG

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
