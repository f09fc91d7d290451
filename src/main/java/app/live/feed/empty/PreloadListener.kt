/*
 * Passes player callbacks on to a VideoPreloadWidget. The first frame clears paused2 and refreshes
 * the preload state. Render start sets paused2 and runs the preload. Progress ticks refresh the
 * state, and a duration change runs the preload; other callbacks keep the EmptyPlayerListener
 * behavior.
 */
package app.live.feed.empty

import app.player.listener.CompositePlayerListener
import app.player.listener.SettingItem2
import app.video.model.VideoSource
import com.bytedance.android.livesdk.chatroom.vs.element.VideoPreloadWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PreloadListener(val widget: VideoPreloadWidget):CompositePlayerListener.EmptyPlayerListener() {

    override fun onFirstFrame(player: SettingItem2, source: VideoSource) {
        if (PatchProxy.proxy(arrayOf<Any>(player,source), this, changeQuickRedirect, false, 49110).isSupported){
            return
        }
        widget.paused2 =false
        VideoPreloadWidget.updatePreloadState(widget, player)
    }

    override fun onRenderStart(player: SettingItem2, source: VideoSource) {
        if (PatchProxy.proxy(arrayOf<Any>(player,source), this, changeQuickRedirect, false, 49109).isSupported){
            return
        }
        // This is the opposite of onFirstFrame, so paused2 holds the value set by whichever of the
        // two callbacks fired last.
        widget.paused2 =true
        VideoPreloadWidget.runPreload(widget)
    }

    override fun onProgressChanged(player: SettingItem2, source: VideoSource, progress: Int, duration: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(player,source,progress,duration), this, changeQuickRedirect, false, 49108).isSupported){
            return
        }
        // Runs on every progress report, so updatePreloadState is called as often as the player
        // reports progress; progress and duration are not passed on.
        VideoPreloadWidget.updatePreloadState(widget, player)
    }

    override fun onDurationChanged(player: SettingItem2, source: VideoSource, duration: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(player,source,duration), this, changeQuickRedirect, false, 49111).isSupported){
            return
        }
        VideoPreloadWidget.runPreload(widget)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
}
