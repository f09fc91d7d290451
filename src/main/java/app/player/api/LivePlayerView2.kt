/*
 * Player view bound to one pooled player context: roomId and shadowPlayer pick the PlayerManager
 * entry its client comes from, so both must be set before client is read. The render view is
 * inflated from a ViewStub as a SurfaceView or TextureView layout. Detaching a surface slides it
 * off screen instead of removing it.
 */
package app.player.api

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import android.view.ViewStub
import app.core.ServiceLocator
import app.overlay.ui.PlayerView
import app.overlay.ui.StrictMeasureData
import app.ui.util.ScreenUtil
import com.bytedance.android.live.livepullstream.api.R
import com.bytedance.android.livesdkapi.roomplayer.AbsLivePlayerView
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import com.bytedance.android.livesdkapi.view.SurfaceRenderView
import com.bytedance.android.livesdkapi.view.TextureRenderView
import live.sdk.room.base.audio.mixed.MixedAudioService

class LivePlayerView2 : AbsLivePlayerView {
    var roomId: Long = 0
    var shadowPlayer: Boolean = false

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, isSurfaceRender: Boolean) :
            super(context, attrs, defStyle, isSurfaceRender)

    override val layoutResourceId: Int
        get() = R.layout.garvinia_room_view_player

    override var strictMeasureData: StrictMeasureData?
        get() = renderView.strictMeasureData
        set(data) {
            renderView.strictMeasureData = data
        }

    override fun createRenderView(): PlayerView {
        val viewStub = rootView.findViewById<ViewStub>(R.id.render_view)
        // A ViewStub inflates only once and uses the layout set just before inflate(), so this
        // choice is fixed for the view's life.
        return if (useSurfaceRender()) {
            viewStub.layoutResource = R.layout.garvinia_room_surface_render_view
            viewStub.inflate() as SurfaceRenderView
        } else {
            viewStub.layoutResource = R.layout.garvinia_room_texture_render_view
            viewStub.inflate() as TextureRenderView
        }
    }

    override val client: ILivePlayerClient?
        get() = PlayerManager.getOrCreatePlayerContext(roomId, shadowPlayer).playerClient

    override fun attachSurfaceView() {
        client?.logger()?.logPlayerView("In room: attachSurfaceView")
        if (renderView is SurfaceView) {
            translationX = 0f
        }
    }

    override fun detachSurfaceView() {
        client?.logger()?.logPlayerView("In room: detachSurfaceView")
        if (renderView is SurfaceView) {
            // Moves a SurfaceView twice the screen height to the right, out of sight, while
            // keeping its surface; a TextureView stays where it is.
            translationX = 2 * ScreenUtil.getSystemScreenHeight().toFloat()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ServiceLocator.getService(MixedAudioService::class.java)?.checkMixedAudioEvent(client)
    }
}
