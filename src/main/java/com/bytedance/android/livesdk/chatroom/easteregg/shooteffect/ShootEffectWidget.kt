/*
 * Room widget that plays a shoot video effect when a ShootEffectEvent reaches it, then opens a
 * drawer. Events arrive through onEvent, which asks the presenter to start the animation.
 * onResourceLoaded, part of the view contract the presenter is attached to, receives an asset
 * whose file the player host plays in the effect view. Finishing or stopping playback releases the
 * player and tells the asset playback ended. Presenter and player are created in onBind and
 * cleared in onReleaseData, so events before bind or after release do nothing.
 */
package com.bytedance.android.livesdk.chatroom.easteregg.shooteffect

import android.content.Context
import android.widget.FrameLayout
import app.common.util.rx.Loader
import app.live.banner.WidgetUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget
import com.bytedance.android.live.core.tetris.layer.core.event.ElementEventResolver
import com.bytedance.android.live.core.tetris.layer.core.event.LayerEvent
import app.common.util.ActivityUtils
import app.easteregg.EggLogger
import live.shoot.effect.ShootAsset
import live.shoot.effect.ShootEffectEvent
import live.shoot.effect.ShootEffectPresenter
import app.ceremony.viewmodel.VideoPlayerHost
import app.live.listeners.ActionHandlerHub
import app.live.drawer.api.FeedDrawerHost

class ShootEffectWidget : RoomRecyclableWidget(), ShootEffectPresenter.ShootEffectView, ElementEventResolver {

    /**
     * Null outside the bind-to-release span; every use goes through a safe call.
     */
    private var shootController: ShootEffectPresenter? = null
    /**
     * Looked up once in onInit from the inflated layout and reused for every effect.
     */
    private var effectView: FrameLayout? = null
    private var effectPlayer: VideoPlayerHost? = null

    override fun resolvableEvents(): List<Class<out LayerEvent>> = listOf(ShootEffectEvent::class.java)

    override fun onInit(vararg args: Any?) {
        effectView = contentView.findViewById(R.id.effect_video_view)
    }

    override fun onBind(vararg args: Any?) {
        // The presenter is attached to this widget before it can deliver assets back through the
        // view contract.
        shootController = ShootEffectPresenter().also {
            it.attachView(this)
        }
        effectPlayer = VideoPlayerHost()
    }

    override fun onReleaseData() {
        // The presenter is destroyed and both references are dropped, so later events or callbacks
        // find null and stop.
        shootController?.onDestroy()
        shootController = null
        effectPlayer?.release()
        effectPlayer = null
    }

    override fun onResourceLoaded(asset: ShootAsset) {
        // Without the view found in onInit there is nowhere to play, so the asset is dropped.
        val effectView = effectView ?: return
        effectPlayer?.apply {
            // The callbacks are set before start is called, so no end event can be missed.
            listener = object : VideoPlayerHost.PlayerCallbacks {
                override fun onStart() {
                }

                override fun onSizeChanged(videoWidth: Int, videoHeight: Int) {
                }

                override fun onTransformChanged(w: Float, h: Float, rotate: Float, scaleX: Float) {
                }

                override fun onFinished() {
                    // Both end paths release the player and call onPlayEnd, so the asset learns of
                    // the end whether playback completes or is stopped.
                    stopEffect()
                    asset.onPlayEnd()
                }

                override fun onStop() {
                    stopEffect()
                    asset.onPlayEnd()
                }
            }
        }
        effectPlayer?.start(context, effectView, asset.filePath, false)
        EggLogger.log("play shoot effect")
    }

    private fun stopEffect() {
        effectPlayer?.release()
    }

    override fun getLayoutId() = R.layout.garvinia_shoot_effect_widget

    override fun getLogTag(): String = WidgetUtils.getClassName(this)

    override fun showError(throwable: Throwable?) {
        WidgetUtils.logError(this, throwable)
    }

    override fun getContext(): Context = context

    override fun getDataCenter(): DataCenter = dataCenter

    /**
     * This view supplies no loader.
     */
    override fun <T> createLoader(): Loader<T>? = null

    override fun onEvent(event: LayerEvent) {
        if (event is ShootEffectEvent) {
            EggLogger.log("onShootPropsTriggerEvent")
            // The lambda passed here runs showShootPoster; when it is invoked is decided inside
            // the presenter.
            shootController?.startPlayShootAnim(event.effectId) {
                showShootPoster()
            }
        }
    }

    // Opens the poster for the current user and room once the shoot effect has finished playing.
    private fun showShootPoster() {
        EggLogger.log("show shoot poster")
        ActionHandlerHub.getInstance().getServices().getService(FeedDrawerHost::class.java)?.apply {
            ActivityUtils.getFragmentActivity(this@ShootEffectWidget.context)?.apply {
                // Skipped silently if no FeedDrawerHost is registered or the context yields no
                // FragmentActivity. User and room may be null when the room view model is absent.
                openDrawer(
                    this,
                    2,
                    this@ShootEffectWidget.roomViewModel?.user?.value,
                    this@ShootEffectWidget.roomViewModel?.currentRoom?.value,
                    this,
                    this@ShootEffectWidget.dataCenter,
                    0L,
                    {}
                )
            }
        }
    }
}
