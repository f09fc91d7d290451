/*
 * Connects the player to whatever render surface the host's configured view provides: a
 * TextureView's SurfaceTexture, a SurfaceView's holder, or the texture of a pre-created render
 * view. In every case it tells the state machine SurfaceReady. handle() first tries to adopt the
 * pre-created texture, either inline or posted to the main thread when needsDeferredRender is set.
 * It then binds the config's own texture and installs listeners. Those listeners call
 * bindTextureSurface or bindSurfaceView again when a surface appears, and clear the player's
 * surface when one goes away. The host's surface, surfaceTexture and surfaceHolder hold the
 * surface currently bound.
 */
package app.live.player.state

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.SurfaceHolder
import android.view.TextureView
import android.view.ViewGroup
import app.common.util.postToMainThread
import app.live.player.k3.PlayerHost
import app.live.player.k3.PlayerState
import app.overlay.ui.NullPlayerView
import app.overlay.ui.PlayerView
import app.player.api.PlayerManager
import com.bytedance.android.livesdk.player.Event
import com.bytedance.android.livesdk.player.LivePlayerStateMachine
import com.bytedance.android.livesdk.player.State
import com.bytedance.android.livesdkapi.roomplayer.IFrameCallback
import com.bytedance.android.livesdkapi.view.SurfaceRenderView
import com.bytedance.android.livesdkapi.view.TextureRenderView

class BindRenderViewStateHandler(
    private val context: PlayerHost,
    private val stateMachine: LivePlayerStateMachine,
) {
    /**
     * Set true once the config view reports its own texture; while true, releasing the pre-created
     * view is posted to the main thread instead of run inline, and the release resets it to false.
     */
    private var isTextureAvailable = false
    /**
     * Pre-created view whose texture can be bound before the config view has one; nulled when
     * released.
     */
    private var renderView: PlayerView? = null

    fun handle(action: PlayerState) {
        context.log("BindRenderViewStateHandler handle")
        // If the config already has a texture, the pre-created view is dropped. Otherwise its
        // texture is bound to the player and, for a TextureRenderView config, moved into the
        // config view before the pre-created view is detached. The flag is cleared first, so later
        // handle calls run this inline.
        fun tryUsePreCreatedSurface() {
            needsDeferredRender = false
            //当前view已有surfaceTexture时，直接释放预创建的view
            if (context.config?.surfaceTexture != null) {
                releasePreCreatedSurface()
                return
            }
            //否则使用预创建view的surfaceTexture
            renderView?.let { preCreateRenderView ->
                preCreateRenderView.surfaceTexture?.let { texture ->
                    bindTextureSurface(texture)
                    (context.config as? TextureRenderView)?.run {
                        // The same texture is not set twice on the config view.
                        if (surfaceTexture != texture) {
                            this@BindRenderViewStateHandler.context.log("tryUsePreCreatedSurface() renderView : ${texture.hashCode()}")
                            setSurfaceTexture(texture)
                        }
                        releasePreCreatedSurface()
                    }
                }
            }
        }

        // The flag is set by preCreateListener when the pre-created texture arrived while a config
        // existed; adoption is then queued on the main thread.
        if (needsDeferredRender) {
            postToMainThread(forcePost = true, action = ::tryUsePreCreatedSurface)
        } else {
            tryUsePreCreatedSurface()
        }

        // Does nothing if the config has no texture yet, or if that texture is already bound and
        // the surface is ready; the listener below covers a texture that arrives later.
        bindTextureSurface(context.config?.surfaceTexture)
        (context.config as? TextureRenderView)?.setSurfaceTextureListener(textureListener)
        (context.config as? NullPlayerView)?.setSurfaceListener(textureListener)
        (context.config as? SurfaceRenderView)?.holder?.apply {
            removeCallback(surfaceCallback)//绑定回调前重置
            addCallback(surfaceCallback)
            context.log("set surfaceholder listener ${surfaceCallback.hashCode()}")
            // A surface that is already valid will not trigger surfaceCreated on the callback just
            // added, so binding happens here. Passing true for Paused forces a rebind even when
            // the holder is unchanged.
            if (surface != null && surface.isValid) {
                releaseOtherSurfaceTexture()
                bindSurfaceView(this, action is PlayerState.Paused)
            }
        }
    }

    /**
     * Before switching to a SurfaceView, drops the pre-created view and releases the host's
     * texture-based Surface and SurfaceTexture. Nulling them means a later bindTextureSurface
     * never treats the old texture as current.
     */
    private fun releaseOtherSurfaceTexture() {
        context.log("releaseOtherSurfaceTexture")
        releasePreCreatedSurface()

        context.surface?.release()
        context.surfaceTexture?.release()
        context.surface = null
        context.surfaceTexture = null
    }

    private fun releasePreCreatedSurface() {
        // Detaches the pre-created view from its parent ViewGroup and clears the reference and
        // availability flag; with a null renderView only the fields are reset.
        fun releasePreCreatedSurfaceAction() {
            renderView?.run {
                (parent as? ViewGroup)?.removeView(selfView)
                this@BindRenderViewStateHandler.context.log("releasePreCreatedSurface() release renderView : ${hashCode()}")
            }
            renderView = null
            isTextureAvailable = false
        }

        //纹理已可用时，投递到主线程再释放
        if (isTextureAvailable) {
            postToMainThread(
                action = ::releasePreCreatedSurfaceAction,
                forcePost = true
            )
        } else {
            releasePreCreatedSurfaceAction()
        }
    }

    /**
     * Binds the pre-created texture as soon as it exists and marks adoption as deferred when a
     * config view is present, so the next handle call posts tryUsePreCreatedSurface.
     */
    private val preCreateListener: TextureView.SurfaceTextureListener =
        object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surfaceTexture: SurfaceTexture,
                i: Int,
                i2: Int,
            ) {
                context.log("preCreateTextureListener onSurfaceTextureAvailable() ${surfaceTexture.hashCode()} ")
                needsDeferredRender = context.config != null
                bindTextureSurface(surfaceTexture)
            }

            override fun onSurfaceTextureSizeChanged(
                surfaceTexture: SurfaceTexture,
                i: Int,
                i2: Int,
            ) {
            }

            // Returning false tells TextureView not to release the SurfaceTexture, so it stays
            // usable after this view is detached.
            override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
                return false
            }

            override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
            }

        }

    /**
     * Receives the config view's own texture and lets it take over from the pre-created one.
     */
    private val textureListener: TextureView.SurfaceTextureListener =
        object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture?, i: Int, i2: Int) {
                context.log("textureListener onSurfaceTextureAvailable ${surfaceTexture?.hashCode()}")
                (renderView as? TextureRenderView)?.setSurfaceTextureListener(null)
                // Set before releasePreCreatedSurface, so that the release is posted to the main
                // thread rather than run inline.
                isTextureAvailable = true
                needsDeferredRender = false
                releasePreCreatedSurface()
                bindTextureSurface(surfaceTexture)
            }

            override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture?, i: Int, i2: Int) {}

            override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture?): Boolean {
                // When the host is muted, TextureView is allowed to release the texture (true);
                // otherwise it is kept. The player's surface is cleared in both cases.
                val shouldDestroySurface = context.muted
                context.log("textureListener onSurfaceTextureDestroyed() surface : ${surfaceTexture?.hashCode()} shouldDestroySurface : $shouldDestroySurface")
                context.listener?.setSurface(null)
                return shouldDestroySurface
            }

            override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture?) {}
        }

    /**
     * Reacts only while the config is a SurfaceRenderView; the holder is cleared only if it is the
     * one currently bound.
     */
    private val surfaceCallback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
            context.log("SurfaceView surfaceCreated, surface : ${surfaceHolder.surface?.hashCode()}")
            if (context.config is SurfaceRenderView) {
                releaseOtherSurfaceTexture()
                bindSurfaceView(surfaceHolder, false)
            }
        }

        override fun surfaceChanged(
            surfaceHolder: SurfaceHolder,
            i: Int,
            i2: Int,
            i3: Int,
        ) {
        }

        override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
            context.log("surfaceDestroyed , surface : ${surfaceHolder.surface?.hashCode()}")
            if (context.surfaceHolder == surfaceHolder) {
                if (context.config is SurfaceRenderView) {
                    context.surfaceHolder = null
                }
            }
        }
    }

    /**
     * Declared before init runs, so it starts false.
     */
    private var needsDeferredRender = false

    /**
     * Exposes the same callback instance to the host.
     */
    init {
        context.surfaceCallback = this@BindRenderViewStateHandler.surfaceCallback
    }

    /**
     * Returns early when this holder is already bound, unless firstRender is set (the Paused path
     * from handle). When the first-frame option is enabled, it adds a one-shot frame callback
     * before setting the display and sending SurfaceReady.
     */
    fun bindSurfaceView(
        surfaceHolder: SurfaceHolder?,
        firstRender: Boolean,
    ) {
        if (surfaceHolder == context.surfaceHolder && !firstRender) return
        context.surfaceHolder = surfaceHolder
        if (PlayerManager.playerConfig.firstFrameCallback) {
            context.playerClient?.setFrameCallback(object : IFrameCallback {
                override fun onFrame(surface: Surface) {
                    // The surface is compared at frame time, so frames from an older surface leave
                    // the callback installed.
                    if (surface == context.surfaceHolder?.surface) {
                        context.playerClient?.setFrameCallback(null)
                        context.eventHub.firstFrameRendered.setValueLogged(true, "BindRenderViewStateHandler surfaceReady first render")
                    }
                }
            })
        }
        context.listener?.setDisplay(surfaceHolder)
        context.log("player use surface view surface : ${surfaceHolder?.surface?.hashCode()},  surfaceHolder : ${context.surfaceHolder?.hashCode()}")
        stateMachine.sendEvent(Event.Prepare.SurfaceReady)
    }

    /**
     * Skips the rebind when the texture is already bound and the state is Preparing with
     * surfaceReady, or Playing. Any other state rebinds even the same texture, wrapping it in a
     * new Surface.
     */
    fun bindTextureSurface(newSurfaceTexture: SurfaceTexture?) {
        if (newSurfaceTexture == null) return
        val isSameSurfaceTexture = newSurfaceTexture == context.surfaceTexture
        val currentState = stateMachine.currentState()
        val isSurfaceReady = (currentState as? State.Preparing)?.surfaceReady == true || stateMachine.currentState() is State.Playing
        //同一个surfaceTexture且surface已就绪时不再重复设置
        if (isSameSurfaceTexture && isSurfaceReady) return
        // Each bind creates a fresh Surface, so the previous wrapper is released first.
        context.surface?.release()
        context.surfaceTexture = newSurfaceTexture
        context.surface = Surface(newSurfaceTexture)
        context.listener?.setSurface(context.surface)
        context.log("player use texture view surface : ${context.surface?.hashCode()},  surfaceTexture : ${context.surfaceTexture?.hashCode()}")
        stateMachine.sendEvent(Event.Prepare.SurfaceReady)
    }

}
