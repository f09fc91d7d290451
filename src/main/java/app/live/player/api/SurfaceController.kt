/*
 * Declares the playback-surface contract: callers obtain the FrameSaver player and SurfaceView,
 * register or detach LiveUserListener instances, and drive playback through start, pause, resume,
 * stop and release.
 */
package app.live.player.api

import android.view.SurfaceView
import app.live.flag.FrameSaver
import app.live.model2.LiveUserListener

interface SurfaceController {

    fun getPlayer(): FrameSaver


    /**
     * start
     */
    fun start()

    fun attachListener(listener: LiveUserListener?)

    /**
     * detach listener
     */
    fun detachListener(listener: LiveUserListener?)

    fun stop()


    /**
     * 获取Surface
     */
    fun getSurfaceView(): SurfaceView

    /**
     * pause
     */
    fun pause()

    /**
     * release
     */
    fun release()


    fun resume()
}
