/*
 * Manages the player's top and bottom shadow views. On bind it sizes both shadows by orientation
 * and registers them with the player's view-control service, passing itself as the KeyPredicate
 * that the service asks about each key. Top-shadow visibility comes from shouldShowShadow, which
 * combines the room or episode cast-screen permission, the cast support state and the current cast
 * mode. Data-center events drive later updates: a widget-loaded event subscribes to the tip show
 * and hide events, and link-room events refresh the top shadow. onReleaseData undoes bind's
 * registrations, observers and subscriptions.
 */
package com.bytedance.android.livesdk.chatroom.vs.player.viewcontrol

import android.view.View
import androidx.lifecycle.Observer
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.ies.sdk.widgets.KVData
import io.reactivex.disposables.CompositeDisposable
import app.core.ServiceLocator
import app.common.util.common
import app.common.util.dpToPxInt
import app.common.util.isPortrait
import app.common.util.rx.addTo
import app.common.util.setLayoutHeight
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.common.util.visibleOrGone
import app.live.castscreen.CastScreenViewModel
import cast.lebo.LeboControllerHolder
import app.live.room.VsPlayerContext
import app.player.lock.control.BackgroundShowConsumer
import app.player.lock.control.BackgroundTextConsumer
import app.toolbar.registry.KeyPredicate
import app.toolbar.registry.WidgetConfig

class VSPlayerBackgroundWidget : LiveRecyclableWidget(), KeyPredicate, Observer<KVData> {

    /**
     * Lazy so the lookup runs once, on first access after the layout exists; later calls reuse the
     * same View.
     */
    private val shadowTopHolder = lazy { findViewById<View>(R.id.shadow_top) }

    private val shadowBottomHolder = lazy { findViewById<View>(R.id.shadow_bottom) }

    /**
     * Reassigned in onBind because onReleaseData disposes it, and a disposed CompositeDisposable
     * would immediately dispose anything added later.
     */
    private var disposables = CompositeDisposable()

    private var playerContext: VsPlayerContext? = null

    private var playerService: IVSPlayerService? = null

    override fun onInit(os: Array<Any>?) {
    }

    /**
     * Queried by the view-control service for both registered keys. For the bottom shadow: when
     * the service is ready, portrait VS video allows it, portrait cast mode with no visible tip
     * blocks it, and everything else allows it. When the service is not ready and the priority is
     * 0, it is allowed only without a visible tip. A null ready state, or any other priority,
     * falls through to true.
     */
    override fun isKeyAllowed(key: WidgetConfig.WidgetKey): Boolean {
        if (key == WidgetConfig.WidgetKey.PlayerShadowBottom) {

            val hasVisibleTip =
                playerService?.provideVSPlayerTipService(dataCenter)?.getTipStyle()?.hasVisibleTip() ?: false

            val isReady = playerService?.provideVSPlayerViewControlService(dataCenter)?.isReady()

            // Read as a nullable Int, so a missing service, a missing LiveData or a null value all
            // fail the == 0 test below.
            val priority = playerService?.provideVSPlayerViewControlService(dataCenter)
                ?.getPriorityLiveData(WidgetConfig.WidgetKey.PlayerShadowBottom)

            if (isReady == true) {
                if (isPortrait(dataCenter)) {
                    val isVSVideo = playerContext?.isVSVideo
                    // This check comes before the cast check, so portrait VS video keeps the
                    // bottom shadow even while casting.
                    if (isVSVideo != null && isVSVideo.value) {
                        return true
                    }

                    CastScreenViewModel.getForDataCenter(dataCenter)?.let { castScreen ->
                        val castMode = castScreen.castScreenMode
                        if (castMode != null && castMode.value && !hasVisibleTip) {
                            return false
                        }
                    }
                }

                return true
            } else if (isReady == false) {

                if (priority?.value as Int? == 0) {
                    return !hasVisibleTip
                }
            }

        } else if (key == WidgetConfig.WidgetKey.PlayerShadowTop) {
            if (isPortrait(dataCenter)) {
                shadowTopView().visibleOrGone(shouldShowShadow())
            }
        }
        return true
    }

    override fun onBind(args: Array<Any>?) {

        disposables = CompositeDisposable()

        playerContext = VsPlayerContext.findByCenter(dataCenter)

        run {
            // Example: portrait gives 80.dpToPxInt() and landscape gives 120.dpToPxInt(). Both
            // shadows share the same height.
            val height = (if (common(dataCenter).isPortrait) 80 else 120).dpToPxInt()
            shadowBottomView().setLayoutHeight(height)
            shadowTopView().setLayoutHeight(height)
        }

        // Both shadows are registered with this widget as their predicate, so the service calls
        // isKeyAllowed back for each key. If the service is absent, nothing is registered and
        // playerService stays null, which turns later service calls into no-ops.
        playerService = ServiceLocator.getService(IVSPlayerService::class.java)?.also { service ->
            service.provideVSPlayerViewControlService(dataCenter)?.let { viewControl ->
                viewControl.showWidget(
                    WidgetConfig.WidgetKey.PlayerShadowTop,
                    WidgetConfig.AttachPosition.TOP,
                    WidgetConfig.DisplayStyle.HIDE,
                    shadowTopView(),
                    0F,
                    true,
                    false,
                    this
                )
                viewControl.showWidget(
                    WidgetConfig.WidgetKey.PlayerShadowBottom,
                    WidgetConfig.AttachPosition.BOTTOM,
                    WidgetConfig.DisplayStyle.HIDE,
                    shadowBottomView(),
                    0F,
                    true,
                    false,
                    this
                )
            }
        }

        // Landscape always shows the top shadow. Portrait shows it only when shouldShowShadow is
        // true. This is the same rule the link-room events apply in onChanged.
        if (!shouldShowShadow()) {
            if (isPortrait(dataCenter)) {
                shadowTopView().setVisibilityGone()
            } else {
                shadowTopView().setVisibilityVisible()
            }
        } else {
            shadowTopView().setVisibilityVisible()
        }

        dataCenter.observe("cmd_widget_loaded", this)
        // The two link-room keys use the three-argument observe overload, unlike the widget-loaded
        // key.
        dataCenter.observe("vs_link_room_data", this, true)
        dataCenter.observe("vs_data_update_link_room_info", this, true)

    }

    override fun getLayoutId(): Int = R.layout.garvinia_vs_player_background

    override fun onReleaseData() {

        // Removes every observation registered in onBind with this observer, so no events reach
        // the widget after release.
        dataCenter.removeObserver(this)

        ServiceLocator.getService(IVSPlayerService::class.java)?.let {
            val viewControl = it.provideVSPlayerViewControlService(dataCenter)
            viewControl?.removeWidget(WidgetConfig.WidgetKey.PlayerShadowTop)
            viewControl?.removeWidget(WidgetConfig.WidgetKey.PlayerShadowBottom)
        }
        playerContext = null
        disposables.dispose()
    }

    fun shadowTopView(): View = shadowTopHolder.value

    fun shadowBottomView(): View = shadowBottomHolder.value

    /**
     * Returns true only if all of these hold: the episode (for VS video) or the room has
     * castScreen auth status 1, the cast support state is not explicitly false, and cast mode is
     * off. A null episode or room fails the first test. A null support state passes the second.
     */
    fun shouldShowShadow(): Boolean {

        val isVSVideo = playerContext?.isVSVideo
        if (isVSVideo != null && isVSVideo.value) {
            val episode = playerContext?.episode?.value
            if (episode?.roomAuthStatus?.castScreen != 1) {
                return false
            }
        } else {
            val room = playerContext?.room?.value
            if (room?.roomAuthStatus?.castScreen != 1) {
                return false
            }
        }

        if (LeboControllerHolder.supportState.value == false) {
            return false
        }

        CastScreenViewModel.getForDataCenter(dataCenter)?.let { castScreen ->
            val castMode = castScreen.castScreenMode
            if (castMode != null && castMode.value) {
                return false
            }
        }

        return true
    }

    /**
     * Shows or hides the bottom shadow while the view control service is not ready,
     * depending on the current priority of the bottom shadow.
     */
    fun updateShadowBottom(show: Boolean) {
        val isReady = playerService?.provideVSPlayerViewControlService(dataCenter)?.isReady()

        val priority = playerService?.provideVSPlayerViewControlService(dataCenter)
            ?.getPriorityLiveData(WidgetConfig.WidgetKey.PlayerShadowBottom)

        // Hides only at priority 0 and shows only at priority 1, and only while the service is not
        // ready. Once it is ready, or at other priorities, the call does nothing.
        if (!show && isReady == false) {
            if (priority?.value as Int? == 0) {
                playerService?.provideVSPlayerViewControlService(dataCenter)
                    ?.setWidgetState(WidgetConfig.WidgetKey.PlayerShadowBottom, false)
                return
            }
        }

        if (show && isReady == false) {
            if (priority?.value as Int? == 1) {
                playerService?.provideVSPlayerViewControlService(dataCenter)
                    ?.setWidgetState(WidgetConfig.WidgetKey.PlayerShadowBottom, true)
            }
        }
    }

    override fun onChanged(kvData: KVData?) {
        if (kvData != null) {
            when (kvData.getKey()) {
                "cmd_widget_loaded" -> {

                    val tipStyle = playerService?.provideVSPlayerTipService(dataCenter)?.getTipStyle()
                    if (tipStyle != null) {
                        // Each cmd_widget_loaded event adds another pair of subscriptions. All of
                        // them are held in disposables and are dropped together in onReleaseData.
                        tipStyle.mShowPlayerTipEvent.onEvent()
                            .subscribe(
                                BackgroundShowConsumer(
                                    tipStyle,
                                    this,
                                    kvData
                                )
                            ).addTo(disposables)

                        tipStyle.mHidePlayerTipEvent.onEvent()
                            .subscribe(
                                BackgroundTextConsumer(
                                    tipStyle,
                                    this,
                                    kvData
                                )
                            ).addTo(disposables)
                    }

                }
                "vs_link_room_data", "vs_data_update_link_room_info" -> {
                    // Both link-room keys share this handler and reapply onBind's orientation rule
                    // to the top shadow.
                    if (isPortrait(dataCenter)) {
                        shadowTopView().visibleOrGone(shouldShowShadow())
                    } else {
                        shadowTopView().setVisibilityVisible()
                    }
                }
            }
        }
    }
}
