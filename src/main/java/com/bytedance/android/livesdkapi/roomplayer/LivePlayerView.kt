/*
 * Provides a player view that inflates its layout and fills a ViewStub with either a surface-based
 * or a texture-based render view. On first use it fetches a player client from the pool found
 * through ServiceLocator and binds that client to the render view. The secondary constructor maps
 * its flags onto the room id, show mode and scene, and strict measure data passes straight through
 * to the render view. Attaching and detaching move a SurfaceView-backed render view on or off
 * screen by translation, and leaving the window lets the mixed audio service check the client.
 */
package com.bytedance.android.livesdkapi.roomplayer

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import android.view.ViewStub
import androidx.annotation.Keep
import com.bytedance.android.livesdkapi.R
import com.bytedance.android.livesdkapi.view.SurfaceRenderView
import com.bytedance.android.livesdkapi.view.TextureRenderView
import com.ss.ttvideoengine.utils.ScreenUtils
import live.sdk.room.base.audio.mixed.MixedAudioService
import app.core.ServiceLocator
import live.room.core.PreviewScene
import live.room.core.ShowMode
import app.overlay.ui.PlayerView
import app.overlay.ui.StrictMeasureData

@Keep
class LivePlayerView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private var roomId: Long,
    private var clientType: ShowMode = ShowMode.NORMAL,
    private var clientScene: PreviewScene = PreviewScene.PREVIEW,
    reverseZorder: Boolean = false,
) : AbsLivePlayerView(context, attrs, defStyleAttr, reverseZorder) {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        roomId: Long = 0L,
        requestId: Long = 0L,
        reverseZorder: Boolean = false,
        isDrawerMode: Boolean = false,
        useTextureView: Boolean = false,
        isFirstShow: Boolean = false,
        shouldClipSurface: Boolean = false,
    ) : this(
        context = context,
        attrs = attrs,
        defStyleAttr = defStyleAttr,
        roomId = roomId,
        clientType = if (isFirstShow) ShowMode.FIRST_SHOW else ShowMode.NORMAL,
        clientScene = PreviewScene.PREVIEW,
        reverseZorder = reverseZorder,
    )

    override val layoutResourceId: Int
        get() = R.layout.garvinia_view_player

    /**
     * The client is built on first access, so bindRenderView runs once for that single client, and
     * every later read reuses it.
     */
    override val client: ILivePlayerClient by lazy {
        ServiceLocator.getService(ILivePlayerClientPool::class.java)
            .createClient(
                roomId,
                clientType,
                clientScene,
            ).apply {
                bindRenderView(renderView)
            }
    }

    override fun createRenderView(): PlayerView {
        val roomPlayer = rootView
        val stubRenderTarget = roomPlayer.findViewById<ViewStub>(R.id.render_view)
        // useSurfaceRender picks which layout replaces the stub. A ViewStub leaves the hierarchy
        // once inflated, so this can succeed only once per view.
        return if (useSurfaceRender()) {
            stubRenderTarget.layoutResource = R.layout.garvinia_surface_render_view
            stubRenderTarget.inflate() as SurfaceRenderView
        } else {
            stubRenderTarget.layoutResource = R.layout.garvinia_texture_render_view
            stubRenderTarget.inflate() as TextureRenderView
        }
    }

    override var strictMeasureData: StrictMeasureData?
        get() = renderView.strictMeasureData
        set(value){
            renderView.strictMeasureData = value
        }

    override fun attachSurfaceView() {
        client.logger()?.logPlayerView("attachSurfaceView")
        if (renderView is SurfaceView) {
            translationX = 0f
        }
    }

    override fun detachSurfaceView() {
        client.logger()?.logPlayerView("detachSurfaceView")
        // Shift the surface out of the visible area
        if (renderView is SurfaceView) {
            // An offset of twice the screen height pushes the view past the right edge, and
            // attachSurfaceView sets it back to 0. Texture-based views are not moved.
            translationX = ScreenUtils.getScreenHeight() * 2f
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (ServiceLocator.getService(MixedAudioService::class.java))?.checkMixedAudioEvent(client)
    }
}
