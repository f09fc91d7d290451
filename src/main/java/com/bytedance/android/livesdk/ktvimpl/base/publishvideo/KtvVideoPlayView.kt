/*
 * Plays a looping video inside a rounded frame, drawing it on a TextureView. The MediaPlayer is
 * created only once the texture surface is available. playVideo then gives it the stored URL and
 * prepares it asynchronously, and onPrepared starts playback and hides the loading animation.
 * videoUrl is kept so that a playVideo call made before the surface exists runs again from
 * onSurfaceTextureAvailable. Detaching the view or destroying the surface releases the player and
 * nulls it, and errors reset it.
 */
package com.bytedance.android.livesdk.ktvimpl.base.publishvideo

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.widget.ImageView
import androidx.core.view.isVisible
import com.bytedance.android.annie.view.DoubleColorBallAnimationView
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.widget.roundcorner.RoundCornerFrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.ktv.publish.PlayPauseClickListener
import app.core.ServiceManager

class KtvVideoPlayView(context: Context, attrs: AttributeSet?) :
    RoundCornerFrameLayout(context, attrs, 0),
    TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
    var mediaPlayer: MediaPlayer? = null
    var surfaceReady = false
    var prepared = false

    private var surface: Surface? = null

    private var videoUrl: String? = null
    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_layout_ktv_video_play_view, this, true)
        this.setOnClickListener(PlayPauseClickListener(this))
        findViewById<TextureView>(R.id.play_surface_view)?.apply {
            surfaceTextureListener = this@KtvVideoPlayView
        }
    }

    fun hidePauseImage() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 73945).isSupported) {
            return
        }
        findViewById<ImageView>(R.id.pause_img).apply {
            isVisible = false
        }
    }

    private fun showWaitingUI() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 73934).isSupported) {
            return
        }
        findViewById<DoubleColorBallAnimationView>(R.id.double_loading_view).apply {
            isVisible = true
        }
    }

    private fun hideWaitingUI() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 73933).isSupported) {
            return
        }
        findViewById<DoubleColorBallAnimationView>(R.id.double_loading_view).apply {
            isVisible = false
        }
    }


    /**
     * Stores the URL and shows the loading animation even when mediaPlayer is still null (no
     * surface yet). In that case the data-source calls are skipped, and onSurfaceTextureAvailable
     * calls this again with the saved URL. A null or blank URL only hides the pause image and
     * shows the waiting UI.
     */
    fun playVideo(videoUrl: String?) {
        if (PatchProxy.proxy(arrayOf(videoUrl), this, changeQuickRedirect, false, 73941).isSupported) {
            return
        }
        this.videoUrl = videoUrl
        hidePauseImage()
        showWaitingUI()
        if (!videoUrl.isNullOrBlank()) {
            // setDataSource needs the player in its idle state, which onSurfaceTextureAvailable
            // sets up by calling reset or building a new player before it calls playVideo.
            mediaPlayer?.setDataSource(videoUrl)
            mediaPlayer?.prepareAsync()
            val interactService = ServiceManager.getService(IInteractService::class.java)
            interactService.audioTalkService.setKtvVideoPlaying(true, "play ktv video")
        }
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 73946).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        // The field is nulled after release so that the next surface callback builds a fresh
        // player instead of reusing a released one.
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        findViewById<TextureView>(R.id.play_surface_view)?.apply {
            surfaceTextureListener = null
        }
    }

    override fun onPrepared(mp: MediaPlayer?) {
        if (PatchProxy.proxy(arrayOf(mp), this, changeQuickRedirect, false, 73937).isSupported) {
            return
        }
        // Stays true until onError clears it.
        prepared = true
        hideWaitingUI()
        mp?.apply {
            start()
        }

    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture?, width: Int, height: Int) {
        if (PatchProxy.proxy(arrayOf(surface, width, height), this, changeQuickRedirect, false, 73939).isSupported) {
            return
        }
        // Releases the previous Surface before wrapping the new texture, so only one Surface is
        // held at a time.
        this.surface?.release()
        this.surface = Surface(surface)
        // Puts an existing player back to idle so that setDataSource in playVideo can be called
        // again.
        mediaPlayer?.reset()
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer().apply {
                // Looping makes the clip repeat until the player is stopped or released.
                isLooping = true
                setOnPreparedListener(this@KtvVideoPlayView)
                setOnErrorListener(this@KtvVideoPlayView)
            }
        }
        mediaPlayer?.setSurface(this.surface)
        // Replays the saved URL, so a video requested before the surface existed starts now.
        playVideo(videoUrl)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture?, width: Int, height: Int) {
    }

    /**
     * Releases the texture, the Surface and the player. A later onSurfaceTextureAvailable creates
     * a new player and replays videoUrl.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(surface), this, changeQuickRedirect, false, 73948)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        surface?.release()
        this.surface?.release()
        this.surface = null
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture?) {
    }

    // Every playback error is reported as handled, so no completion callback follows it
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        // The player is reset to idle but not prepared again here, so playback resumes only when
        // playVideo runs again.
        prepared = false
        hideWaitingUI()
        mp?.reset()
        return true
    }


}
