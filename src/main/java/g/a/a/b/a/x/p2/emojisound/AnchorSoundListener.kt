/*
 * Event listener for the anchor-side IAVPlayer: once the player is prepared it starts playback,
 * and on completion it clears the manager's current sound so the next playSound call is accepted.
 * Both actions run on the main thread.
 */
package g.a.a.b.a.x.p2.emojisound

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.avframework.player.IAVPlayer
import app.logging.LogUtils
import io.reactivex.android.schedulers.AndroidSchedulers

class AnchorSoundListener(val manager: EmojiSoundManager) : AVPlayerListener() {

    override fun onCompletion(player: IAVPlayer?) {
        if (PatchProxy.proxy(arrayOf(player), this, changeQuickRedirect, false, 24969).isSupported)
            return
        AndroidSchedulers.mainThread().scheduleDirect {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 24967).isSupported)
                return@scheduleDirect
            // The URL is logged before the clear, so it names the sound that finished.
            LogUtils.info(TAG, "anchor sound onCompletion ${manager.currentSound?.url}")
            manager.currentSound = null
        }
    }

    override fun onPrepared(player: IAVPlayer?, extra: Int) {
        if (PatchProxy.proxy(arrayOf(player, extra), this, changeQuickRedirect, false, 24970).isSupported)
            return
        LogUtils.error(TAG, "anchor avPlayer onPrepared ${manager.currentSound?.url}")
        // playSound only calls prepareAsync on this player; playback begins here when preparation
        // completes.
        AndroidSchedulers.mainThread().scheduleDirect {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 24968).isSupported)
                return@scheduleDirect
            manager.player?.start()
        }
    }

    companion object {
        private const val TAG = EmojiSoundManager.TAG

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
