/*
 * Shows the guest's view of a linked short-video stream: either the stream's SurfaceView inside
 * guestContainer, or a blurred owner avatar with a tip view when there is no video. onStart looks
 * up the views; before it runs, the safe calls in the callbacks do nothing. onVideoFrame accepts
 * only frames for pullUrlLocal. It caches the surface for codes other than 10, and onStart
 * attaches the cached surface when LinkPlayerState reports a link. Progress, state and lifecycle
 * callbacks switch between video and images, and publish value 8 or 9 under
 * "cmd_short_video_state_change" in dataCenter.
 */
package app.renberex.shortvideo.linker

import android.content.Context
import android.text.TextUtils
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.shortvideo.impl.base.common.ui.ShortVideoPlayStatusLayout
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.live.events.ValuePayload
import app.linkin.window.RoomListener
import app.live.player.state2.LinkPlayerState
import live.base.robust.LinkInRoomDataHolder
import app.logging.LogUtils
import app.ui.util.BlurProcessor

internal class ShortVideoGuestViewManager(
    context: Context,
    shortVideoLayout: ViewGroup,
    seatCallback: RoomListener,
    room: Room,
    dataCenter: DataCenter,
    lifecycleOwner: LifecycleOwner
) : ShortVideoLinkerPresenter(context, shortVideoLayout, seatCallback, room, dataCenter, lifecycleOwner), LinkerListener {
    private var guestContainer: FrameLayout? = null
    /**
     * Cached by onVideoFrame and cleared by onState.
     */
    private var shortVideoSurface: SurfaceView? = null
    private var backgroundImage: HSImageView? = null
    private var tipView: View? = null
    private var statusLayout: ShortVideoPlayStatusLayout? = null
    /**
     * Last state seen by onProgress; it starts at 0, so a first state of 0 does not trigger a
     * pause.
     */
    private var playState: Long = 0

    /**
     * Background and tip are always toggled together; they are shown exactly when no video surface
     * is displayed.
     */
    private fun setImagesVisible(visible: Boolean) {
        if (visible) {
            backgroundImage?.setVisibilityVisible()
            tipView?.setVisibilityVisible()
        } else {
            backgroundImage?.setVisibilityGone()
            tipView?.setVisibilityGone()
        }
    }

    override fun onStart() {
        super.onStart()
        guestContainer = shortVideoLayout.findViewById(R.id.guest_surface_container)
        guestContainer?.visibility = View.VISIBLE
        backgroundImage = shortVideoLayout.findViewById(R.id.short_video_pull_stream_bg)
        tipView = shortVideoLayout.findViewById(R.id.short_video_pull_stream_tip)
        statusLayout = shortVideoLayout.findViewById(R.id.play_status_layout)
        statusLayout?.setData(room)

        // A View can have only one parent, so the cached surface is detached from its old parent
        // before the container is emptied and the surface is added.
        if (LinkPlayerState.inst().isLinked()) {
            setImagesVisible(false)
            LogUtils.info("garvinia_link", "guest loadShortVideoView " + shortVideoSurface)
            shortVideoSurface?.let {
                val p = it.parent
                if (null != p) {
                    (p as ViewGroup).removeView(it)
                }
                val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                shortVideoSurface?.layoutParams = params
                shortVideoSurface?.visibility = View.VISIBLE
                guestContainer!!.removeAllViews()
                guestContainer!!.addView(it)
            }
        } else {
            setImagesVisible(true)
        }

        // Screen aspect ratio for the blur, width over height; for example, 1080 by 2340 gives
        // about 0.46.
        val ratio = ScreenUtils2
            .getSystemScreenWidth().toFloat() / ScreenUtils2.getSystemScreenHeight()
        ImageLoader.showModelHSListener(
            backgroundImage, room.owner.avatarMedium,
            BlurProcessor(2, ratio, null)
        )
        // Start publishes 8 and onStop publishes 9 under the same key.
        dataCenter.put("cmd_short_video_state_change", ValuePayload(8))
    }

    override fun onStop() {
        super.onStop()
        guestContainer?.visibility = View.GONE
        dataCenter.put("cmd_short_video_state_change", ValuePayload(9))
    }

    override fun onVideoFrame(code: Int, streamId: String?, view: SurfaceView?, width: Int, height: Int) {
        // Frames from any other stream are dropped; TextUtils.equals treats two nulls as equal.
        if (!TextUtils.equals(streamId, LinkInRoomDataHolder.inst().pullUrlLocal)) {
            LogUtils.info("garvinia_link", "ShortVideoGuestViewManager not anchor frame $streamId ${LinkInRoomDataHolder.inst().pullUrlLocal}")
            return
        }

        // 其他类型只缓存画面，onStart时再挂载
        if (code != 10) {
            // A later frame replaces the cached surface; nothing is attached until onStart.
            this.shortVideoSurface = view
            return
        }

        if (TextUtils.equals(streamId, (LinkInRoomDataHolder.inst().pullUrlLocal))) {
            // Code 10 mounts the surface immediately: it fills the container, is moved out of any
            // previous parent, and the images are hidden.
            view?.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            guestContainer?.removeAllViews()
            (view?.parent as? ViewGroup)?.removeView(view)
            guestContainer?.addView(view)
            guestContainer?.visibility = View.VISIBLE
            setImagesVisible(false)
        }

    }

    override fun onProgress(progress: Long, state: Long) {
        // Each call with positive progress hides the images and publishes 8 again, not just the
        // first.
        if (progress > 0L) {
            setImagesVisible(false)
            dataCenter.put("cmd_short_video_state_change", ValuePayload(8))
        }
        // Only changes of state reach statusLayout: 0 pauses and 1 starts, and any other value is
        // recorded without action. Example: states 1, 1, 0 give one start and then one pause.
        if (playState != state) {
            if (state == 0L) {
                statusLayout?.pause()
            } else if (state == 1L) {
                statusLayout?.start()
            }
            playState = state
        }
    }

    override fun onMute(open: Boolean) {
        statusLayout?.showLeaveView(open)
    }

    /**
     * Every code tears down the mounted and cached surface, so onStart has nothing to reattach
     * until a new frame is cached. Code 10 shows the images and publishes 8, and all other codes
     * publish 9.
     */
    override fun onState(code: Int) {
        guestContainer?.removeAllViews()
        guestContainer?.visibility = View.GONE
        shortVideoSurface = null
        if (code == 10) {
            dataCenter.put("cmd_short_video_state_change", ValuePayload(8))
            setImagesVisible(true)
        } else {
            dataCenter.put("cmd_short_video_state_change", ValuePayload(9))
        }
    }
}
