/*
 * Gives the player event listener's callbacks empty bodies, so a subclass overrides only the
 * events it handles and needs no code for the others.
 */
package g.a.a.b.a.x.p2.emojisound

import com.ss.avframework.player.IAVPlayer

open class AVPlayerListener : IAVPlayer.EventListener {
    override fun onPrepared(player: IAVPlayer?, extra: Int) {}

    override fun onStarted(player: IAVPlayer?, extra: Int) {}

    override fun onPause(player: IAVPlayer?, extra: Int) {}

    override fun onStop(player: IAVPlayer?, extra: Int) {}

    override fun onProgress(player: IAVPlayer?, position: Long) {}

    override fun onCompletion(player: IAVPlayer?) {}

    override fun onSeeked(player: IAVPlayer?, position: Long, success: Boolean) {}
}
