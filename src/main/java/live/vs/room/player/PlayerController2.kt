/*
 * Wraps a player View that attaches to and detaches from a parent ViewGroup, takes a progress
 * source, and plays a URL through start, pause, stop and release.
 */
package live.vs.room.player

import android.view.View
import android.view.ViewGroup
import live.vs.room.progress.PlayerActionListener

/**
 * 播放器控制器
 */
interface PlayerController2 {

    fun getView(): View

    fun attachTo(parent: ViewGroup)

    fun detachFrom(parent: ViewGroup)

    fun setProgressSource(source: PlayerActionListener)

    fun start(playUrl: String, autoPlay: Boolean)

    fun stop()

    fun pause()

    fun release()
}
