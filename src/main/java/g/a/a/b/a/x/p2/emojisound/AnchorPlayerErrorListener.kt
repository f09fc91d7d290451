/*
 * Error handler for the anchor-side IAVPlayer: on the main thread it logs and reports the failed
 * sound's URL, stops the player and clears the manager's current sound, so playSound no longer
 * treats it as busy.
 */
package g.a.a.b.a.x.p2.emojisound

import app.live.emoji.EmojiReporter
import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.avframework.player.IAVPlayer
import io.reactivex.android.schedulers.AndroidSchedulers

class AnchorPlayerErrorListener(val manager: EmojiSoundManager) : IAVPlayer.ErrorListener {

    override fun onError(player: IAVPlayer?, code: Int, e: Exception) {
        if (PatchProxy.proxy(arrayOf(player, code, e), this, changeQuickRedirect, false, 24972).isSupported)
            return
        AndroidSchedulers.mainThread().scheduleDirect {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 24971).isSupported)
                return@scheduleDirect
            LogUtils.error(TAG, "anchor avPlayer error $code $e")
            // Reads currentSound before the clear below, so the report carries the failing URL.
            EmojiReporter.reportSoundError(manager.currentSound?.url, code, e.toString())
            manager.player?.stop()
            manager.currentSound = null
        }
    }

    companion object {
        private const val TAG = EmojiSoundManager.TAG

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
