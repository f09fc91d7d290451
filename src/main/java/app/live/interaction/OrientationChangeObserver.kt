/*
 * Reacts to a video size given as a (width, height) pair by marking the player session landscape
 * when width is greater than height. In portrait, a widget with a data source reports an exit and
 * posts a room result. A widget without one requests orientation 0 on its Activity, sets the
 * session orientation to 0 and shows loading. In landscape, it resizes the video view to the
 * screen width and puts a ModeState into the data center.
 */
package app.live.interaction

import android.app.Activity
import app.events.EventBus
import app.live.events.ModeState
import app.live.stats.RoomParamsReporter
import live.util2.LiveUtils
import app.common.util.ScreenUtils2
import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.lifecycle.Observer

class OrientationChangeObserver<T> (@JvmField val widget: LivePlayerWidget) : Observer<T> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(t: T?) {

        // Only the Pair type is checked here, so a value that is not a Pair throws
        // ClassCastException; elements that are not Numbers fail only when they are read below.
        val pair = t as Pair<Number, Number>?
        if (PatchProxy.proxy(arrayOf<Any?>(pair), this, changeQuickRedirect, false, 42454).isSupported) {
            return
        }
        if (pair == null) {
            return
        }
        if (!widget.isViewValid) {
            return
        }
        val width = pair.first.toInt()
        val height = pair.second.toInt()

        // The test is strictly greater, so a square size such as 720x720 counts as portrait.
        if (width > height) {
            widget.session.isLandscape = true

        } else {
            widget.session.isLandscape = false
        }

        if (!widget.session.isLandscape) {
            if (!PatchProxy.proxy(arrayOf<Any?>(widget, "hub.videoSizeChanged screen orientation landscape to portrait"), null, LivePlayerWidget.changeQuickRedirect, true, 42496).isSupported) {
                widget.logDebug("hub.videoSizeChanged screen orientation landscape to portrait")
            }
            if (widget.dataSource != null) {
                RoomParamsReporter.getInstance().reportInfo("garvinia_room_exit", "onVideoSizeChanged cause to hide interaction; id" + widget.session.roomId)
                LiveUtils.postRoomResult(1, EventBus.getInstance())
            } else {
                val context = widget.context
                if (context is Activity) {
                    context.setRequestedOrientation(0)
                }
                widget.session.orientation = 0
                val interactionViewModel = widget.session.roomState
                interactionViewModel.loadingVisible.value = true
            }
        } else {
            // A size such as 1280x0 is still landscape but skips the resize.
            if (width != 0 && height != 0) {
                widget.resizeVideoView(ScreenUtils2.getSystemScreenWidth(), "onVideoSizeChanged", null)
            }
            if (widget.dataSource != null) {
                widget.dataCenter?.put("cmd_video_orientation_changed", ModeState(widget.session.isLandscape, widget.session.orientation))
            }
        }
    }
}
