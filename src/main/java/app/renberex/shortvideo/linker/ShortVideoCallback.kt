/*
 * Declares the events a short video link session reports: five abstract callbacks that every
 * subclass must implement, and three optional ones whose defaults do nothing.
 */
package app.renberex.shortvideo.linker

import android.view.SurfaceView
import app.sytato.platform.model.LinkPlayerInfo

abstract class ShortVideoCallback {
    abstract fun onStart()
    abstract fun onStop()
    abstract fun onParticipantsChanged(participants: List<LinkPlayerInfo>)
    abstract fun onMute(mute: Boolean)
    abstract fun onError(code: Int)

    open fun onVideoFrame(type: Int, userId: String?, surfaceView: SurfaceView?, width: Int, height: Int) {}
    open fun onState(state: Int) {}
    open fun onProgress(progress: Long, max: Long) {}
}
