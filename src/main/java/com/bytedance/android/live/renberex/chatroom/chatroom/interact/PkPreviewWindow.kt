/*
 * Fills a round-cornered preview tile for a room. updatePreview() takes one of two paths. For
 * audio rooms it shows the owner's avatar and an animated effect, calls the listener at once and
 * logs a play event. For other rooms it builds a muted live player, starts its stream and watches
 * for the first frame through observeFirstFrame. The tile holds at most one player:
 * releasePlayer() drops the previous player before a new one is made and again when the tile
 * leaves the window.
 */
package com.bytedance.android.live.renberex.chatroom.chatroom.interact

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner

import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.livepullstream.api.LivePlayerClientPool
import com.bytedance.android.livesdk.widget.roundcorner.RoundCornerFrameLayout
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.AbsLivePlayerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import app.common.image.ImageLoader
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.interact.dialog.PreviewShowObserver
import live.base.robust.link.LinkCrossRoomDataHolder
import app.live.room3.StreamUrlResolver
import live.room.core.LiveRoomConfig
import live.room.core.PreviewScene
import live.room.core.ShowMode

/**
 * 对战列表预览框
 */
class PkPreviewWindow(
    context: Context,
    attrs: AttributeSet?,
) : RoundCornerFrameLayout(context, attrs, 0) {

    /**
     * Maps view ids to the views found for them, so each id is searched only once.
     */
    private val viewCache = HashMap<Int, View>()
    /**
     * Is set only in the non-audio branch of updatePreview and cleared by releasePlayer.
     */
    private var playerView: AbsLivePlayerView? = null

    /**
     * Passing this as root attaches the inflated layout as children of this view.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_pk_preview_window_, this)
    }

    /**
     * On a miss it calls findViewById and stores the result, so later calls for that id skip the
     * search.
     */
    fun getCachedView(viewId: Int): View? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(viewId), this, changeQuickRedirect, false, 14350)
        if (result.isSupported) {
            return result.result as View?
        }
        var view = viewCache[viewId]
        return view ?: findViewById<View>(viewId)
            .apply {
                viewCache[viewId] = this
            }
    }

    /**
     * Any layoutParams passed in replace the default full-size, centered params on the player's
     * render view; they are not used on the audio path.
     */
    fun updatePreview(room: Room, layoutParams: FrameLayout.LayoutParams?, listener: OnShowListener?) {
        if (PatchProxy.proxy(arrayOf(room, layoutParams, listener), this, changeQuickRedirect, false, 14352).isSupported) {
            return
        }
        // The listener is stored before either branch runs, so it stays on the tile even on the
        // video path, where it is not called here.
        this.listener = listener
        // Uses the owner's medium avatar, sized to the background view's current width and height,
        // when both the owner and the avatar exist; otherwise it sets the default preview drawable
        // as the background resource.
        if (room.owner != null && room.owner.avatarMedium != null) {
            ImageLoader.showModelSized(
                getCachedView(R.id.audio_preview_backgound) as HSImageView,
                room.owner.avatarMedium,
                (getCachedView(R.id.audio_preview_backgound) as HSImageView).width,
                (getCachedView(R.id.audio_preview_backgound) as HSImageView).height
            )
        } else {
            (getCachedView(R.id.audio_preview_backgound) as HSImageView).setBackgroundResource(R.drawable.garvinia_ic_pklist_default_preview)
        }
        if (room.isLiveTypeAudio) {
            (getCachedView(R.id.audio_preview_backgound) as HSImageView).visibility = View.VISIBLE
            (getCachedView(R.id.audio_preview_effect) as HSImageView).visibility = View.VISIBLE
            getCachedView(R.id.audio_preview_effect_bg)!!.visibility = View.VISIBLE
            (getCachedView(R.id.video_preview_container) as FrameLayout).visibility = View.GONE
            // Loads the owner's thumbnail into the same background view, with the default drawable
            // as the placeholder.
            if (room.owner != null) {
                ImageLoader.showModelSizedWithPlaceholder(
                    getCachedView(R.id.audio_preview_backgound) as HSImageView,
                    room.owner.avatarThumb,
                    (getCachedView(R.id.audio_preview_backgound) as HSImageView).width,
                    (getCachedView(R.id.audio_preview_backgound) as HSImageView).height,
                    R.drawable.garvinia_ic_pklist_default_preview
                )
            }
            // With autoplay on, the animated effect image starts playing as soon as it loads.
            val controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse("https://static.example/obj/live-android/audio_preview_effect.webp"))
                .setAutoPlayAnimations(true)
                .build()
            (getCachedView(R.id.audio_preview_effect) as HSImageView).controller = controller
            // An audio room has no stream to wait for, so onShow is called at once.
            if (listener != null) {
                listener.onShow()
            }
            // play_type is "mutual" only when matchType is 1; any other value logs "recommend".
            val params = hashMapOf("play_from" to "auto")
            if (LinkCrossRoomDataHolder.getInstance().matchType == 1) {
                params["play_type"] = "mutual"
            } else {
                params["play_type"] = "recommend"
            }
            EventTracker.getInstance().sendLog("livesdk_pk_user_video_play", params, Room::class.java, EventParams::class.java)
        } else {
            (getCachedView(R.id.audio_preview_backgound) as HSImageView).visibility = View.GONE
            (getCachedView(R.id.audio_preview_effect) as HSImageView).visibility = View.GONE
            getCachedView(R.id.audio_preview_effect_bg)!!.visibility = View.GONE
            (getCachedView(R.id.video_preview_container) as FrameLayout).visibility = View.VISIBLE

            // A new player is created on every call to this branch. Any previous player is
            // released first.
            releasePlayer()
            // Each call makes a new player for this room id; the releasePlayer() call just above
            // keeps only one player alive.
            playerView = LivePlayerClientPool.createPlayerView(context, room.roomId, ShowMode.NORMAL, PreviewScene.PK_PREVIEW)
            val configBuilder = LiveRoomConfig.LiveRoomConfigBuilder()
                .setData(room.multiStreamData)
                .setResolution(StreamUrlResolver.getRoomStreamKey(room, true))
                .setStreamType(room.streamType)
            // The preview player starts muted.
            configBuilder.isMute = true
            val previewConfig = configBuilder.build()

            // The stream callback hands its lifecycle owner to observeFirstFrame; the !! throws if
            // that owner is null.
            playerView?.client?.stream(previewConfig) { lifecycleOwner: LifecycleOwner? ->
                observeFirstFrame(this@PkPreviewWindow,
                    lifecycleOwner!!
                )
            }
            // These default params make the render view fill the container, centered; params from
            // the caller replace them below.
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            params.gravity = Gravity.CENTER
            playerView?.renderView?.layoutParams = params
            if (layoutParams != null) {
                playerView?.renderView?.layoutParams = layoutParams
            }
            (getCachedView(R.id.video_preview_container) as FrameLayout).addView(playerView)
        }
    }

    internal var listener: OnShowListener? = null

    /**
     * Stops and releases the player client, hides the player and removes it from its parent. It
     * then clears playerView, so a second call does nothing.
     */
    fun releasePlayer() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 14351).isSupported) {
            return
        }
        playerView?.run {
            this.client?.stopAndRelease(this@PkPreviewWindow.context)
            visibility = View.GONE
            // Copies parent into a local val so the is-check smart-casts it to ViewGroup.
            val parent=parent
            if(parent is ViewGroup){
                parent.removeView(playerView)
            }
            playerView = null
        }

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Each PatchProxy check can end the call early. Otherwise it follows the client, its event
         * hub and the firstFrame source, and observes firstFrame for the given lifecycle with a
         * PreviewShowObserver for this window. If any link is null, nothing is observed.
         */
        @JvmStatic
        fun observeFirstFrame(window: PkPreviewWindow, lifecycleOwner: LifecycleOwner) {
            if (PatchProxy.proxy(arrayOf(window, lifecycleOwner), null, changeQuickRedirect, true, 14353).isSupported)
                return

            // A second proxy check, this time with the window as the receiver.
            if (PatchProxy.proxy(arrayOf(lifecycleOwner), window, changeQuickRedirect, false, 14348).isSupported) return

            window.playerView?.client?.let {
                return@let it.getEventHub()
            }?.let {
                return@let it.firstFrame
            }?.observe(lifecycleOwner, PreviewShowObserver(window))
        }
    }

    /**
     * Called when a preview is ready to show; the audio path of updatePreview calls it right away.
     */
    interface OnShowListener {
        fun onShow()
    }

    /**
     * Releases the player whenever the tile leaves the window, so a stream is not left running for
     * a view that is no longer attached.
     */
    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 14354).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        releasePlayer()
    }
}
