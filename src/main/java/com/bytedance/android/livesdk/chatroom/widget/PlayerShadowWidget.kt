/*
 * Sizes the top and bottom shadow views around the vertical player and decides when each is shown,
 * based on orientation, screen casting, episode style and whether a player tip is visible. onBind
 * gets the VS player service, registers both shadows with its view-control service using this
 * widget as the KeyPredicate, sets their first visibility and starts observing
 * "cmd_widget_loaded". When that key arrives, onChanged subscribes ShadowShowConsumer and
 * ShadowHideConsumer to the tip service's show and hide events and keeps the subscriptions in
 * disposables. The view-control service asks isKeyAllowed about each key, and the static
 * updateShadowVisibility changes the bottom shadow's state from outside the instance.
 * onReleaseData stops observing, removes both registrations and disposes the subscriptions.
 */
package com.bytedance.android.livesdk.chatroom.widget

import android.view.View
import androidx.lifecycle.Observer
import cast.lebo.LeboControllerHolder
import app.live.castscreen.CastScreenViewModel
import app.live.room.LiveRoomViewModel
import app.toolbar.registry.KeyPredicate
import app.toolbar.registry.WidgetConfig.AttachPosition
import app.toolbar.registry.WidgetConfig.DisplayStyle
import app.toolbar.registry.WidgetConfig.WidgetKey
import app.live.fans.widget.ShadowHideConsumer
import app.live.fans.widget.ShadowShowConsumer
import app.common.util.common
import app.common.util.dpToPxInt
import app.common.util.isPortrait
import app.common.util.rx.RxUtils
import app.common.util.setLayoutHeight
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.common.util.visibleOrGone
import app.core.ServiceLocator
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable

/**
 * 竖直屏播放器上下shadow层
 * playerViewControl显示 shadow显示
 * 弹幕发送tip 强制显示shadowBottom
 */
class PlayerShadowWidget : LiveRecyclableWidget(), KeyPredicate, Observer<KVData> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Acts only while the player view control reports not ready. With forceSetVisible false
         * and a bottom-shadow priority value of 0, it sets the state to false; with
         * forceSetVisible true and a value of 1, it sets it to true. Every other combination
         * leaves the state alone, and a null service or live data never equals false, 0 or 1.
         */
        @JvmStatic
        fun updateShadowVisibility(
            widget: PlayerShadowWidget,
            forceSetVisible: Boolean,
        ) {
            // The two PatchProxy checks run before any state is read, and a supported result from
            // either one ends the call.
            if (PatchProxy.proxy(arrayOf<Any?>(widget, forceSetVisible), null, changeQuickRedirect, true, 55872).isSupported) {
                return
            }
            if (PatchProxy.proxy(arrayOf<Any>(forceSetVisible), widget, changeQuickRedirect, false,
                    55864).isSupported) {
                return
            }
            // This compares against false on purpose, so a missing service (null) does not count
            // as "not ready".
            val playerViewControlIsReady =
                widget.vsPlayerService?.provideVSPlayerViewControlService(widget.dataCenter)
                    ?.isReady()
            val shadowBottomLiveData =
                widget.vsPlayerService?.provideVSPlayerViewControlService(widget.dataCenter)
                    ?.getPriorityLiveData(WidgetKey.PlayerShadowBottom)
            // 播放器控件未显示时，跟随弹幕tip切换底部shadow
            if (!forceSetVisible && playerViewControlIsReady == false && shadowBottomLiveData?.value == 0) {
                widget.vsPlayerService?.provideVSPlayerViewControlService(widget.dataCenter)
                    ?.setWidgetState(WidgetKey.PlayerShadowBottom, false)
                return
            }
            if (forceSetVisible && playerViewControlIsReady == false && shadowBottomLiveData?.value == 1) {
                widget.vsPlayerService?.provideVSPlayerViewControlService(widget.dataCenter)
                    ?.setWidgetState(WidgetKey.PlayerShadowBottom, true)
            }
        }

    }
    /**
     * This is set in onBind. Until then, isKeyAllowed and updateShadowVisibility reach the service
     * only through null-safe calls and keep their defaults.
     */
    var vsPlayerService: IVSPlayerService? = null
    var roomViewModel: LiveRoomViewModel? = null
    /**
     * Both views are looked up lazily by id, so the first access must come after the widget layout
     * is inflated.
     */
    private val topShadowView: View by lazy {
        findViewById(R.id.live_shadow_top)
    }

    private val bottomShadowView: View by lazy {
        findViewById(R.id.live_shadow_bottom)
    }

    /**
     * Each getter returns the PatchProxy result when the call is supported, and the lazily found
     * view otherwise.
     */
    val topShadowViewProp: View
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55870)
            return (if (result.isSupported) result.result else topShadowView) as View
        }
    val bottomShadowViewProp: View
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55868)
            return (if (result.isSupported) result.result else bottomShadowView) as View
        }

    override fun onInit(arguments: Array<Any?>?) {}

    override fun onBind(args: Array<Any?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 55866).isSupported) {
            return
        }
        // A new CompositeDisposable is needed on each bind because onReleaseData disposed the
        // previous one, and RxJava disposes at once anything added to a disposed composite.
        disposables = CompositeDisposable()
        roomViewModel = LiveRoomViewModel.getOrCreate(dataCenter)
        // For example, portrait uses 80 dp and landscape uses 120 dp, both converted to pixels.
        // The top shadow reuses the bottom shadow's height.
        val bottomShadowHeight = (
            if (common(dataCenter).isPortrait) 80 else 120
        ).dpToPxInt()
        bottomShadowViewProp.setLayoutHeight(bottomShadowHeight)
        topShadowViewProp.setLayoutHeight(bottomShadowHeight)
        vsPlayerService = ServiceLocator.getService(IVSPlayerService::class.java)
        vsPlayerService?.provideVSPlayerViewControlService(dataCenter)?.let {
            // Because let is inline, this return leaves onBind itself. In landscape with the
            // service present, nothing is registered, no first visibility is set and
            // "cmd_widget_loaded" is never observed.
            if (!isPortrait(dataCenter)) {
                return
            }
            // Both shadows use DisplayStyle.HIDE with auto-dismiss, and pass this widget as
            // predicate so the service checks isKeyAllowed before showing a key.
            it.showWidget(
                WidgetKey.PlayerShadowTop,
                AttachPosition.TOP,
                DisplayStyle.HIDE,
                topShadowViewProp,
                shouldAutoDismiss = true,
                predicate = this
            )
            it.showWidget(
                WidgetKey.PlayerShadowBottom,
                AttachPosition.BOTTOM,
                DisplayStyle.HIDE,
                bottomShadowViewProp,
                shouldAutoDismiss = true,
                predicate = this
            )
        }
        // Portrait without casting hides the top shadow. In the other cases it is shown unless the
        // room uses episode style two.
        if (!isCastingScreen() && isPortrait(dataCenter)) {
            topShadowViewProp.setVisibilityGone()
        } else {
            if (roomViewModel?.isEpisodeStyleTwo == true) {
                topShadowViewProp.setVisibilityGone()
            } else {
                topShadowViewProp.setVisibilityVisible()
            }
        }
        // The bottom shadow is hidden only when the room is both episode style two and in episode
        // stage one.
        if (roomViewModel?.isEpisodeStyleTwo == true && roomViewModel?.isEpisodeStageOne == true) {
            bottomShadowViewProp.setVisibilityGone()
        } else {
            bottomShadowViewProp.setVisibilityVisible()
        }
        // Tip subscriptions wait for this key, because the tip service's style is read only when
        // it arrives.
        dataCenter.observe("cmd_widget_loaded", this)
    }

    /**
     * The result defaults to true. The top key always stays true, but in portrait it also sets the
     * top view visible only when casting and not episode style two, as a side effect. The bottom
     * key is false when the control is ready in portrait cast mode with no tip. It is also false
     * when the control is not ready, the priority value is 0 and a tip is visible. Example: not
     * ready, value 0, tip visible gives false; with no tip it gives true.
     */
    override fun isKeyAllowed(key: WidgetKey): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(key), this, changeQuickRedirect, false,
                55865)
        if (result.isSupported) {
            return result.result as Boolean
        }
        var shouldVisible = true
        when (key) {
            WidgetKey.PlayerShadowTop -> {
                if (isPortrait(dataCenter)) {
                    val topVisible = isCastingScreen() && roomViewModel?.isEpisodeStyleTwo != true
                    topShadowViewProp.visibleOrGone(topVisible)
                }
            }

            WidgetKey.PlayerShadowBottom -> {
                val hasTip =
                    vsPlayerService?.provideVSPlayerTipService(dataCenter)
                        ?.getTipStyle()?.hasVisibleTip() == true
                val playerViewControlIsReady =
                    vsPlayerService?.provideVSPlayerViewControlService(dataCenter)
                        ?.isReady()
                val shadowBottomLiveData =
                    vsPlayerService?.provideVSPlayerViewControlService(dataCenter)?.getPriorityLiveData(
                        WidgetKey.PlayerShadowBottom
                    )
                if (playerViewControlIsReady == true) {
                    shouldVisible =
                        if (isPortrait(dataCenter)
                            && CastScreenViewModel.default?.castScreenMode?.value == true
                            && !hasTip
                        ) {
                            //竖直屏投屏不显示黑色shadow
                            false
                        } else {
                            //播放器control显示，shadow显示
                            true
                        }
                } else if (playerViewControlIsReady == false && shadowBottomLiveData?.value == 0) {
                    //PlayerViewControl未显示，但是PlayerShadowBottom已显示
                    shouldVisible = !hasTip
                }
            }

            else -> {}
        }
        return shouldVisible
    }

    override fun onReleaseData() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false,
                55867).isSupported) {
            return
        }
        // Observation stops first, so no new tip subscriptions can join disposables after it is
        // disposed. The view-control service is looked up again here rather than read from the
        // field.
        dataCenter.removeObserver(this)
        ServiceLocator.getService(IVSPlayerService::class.java)
            ?.provideVSPlayerViewControlService(dataCenter)?.let {
                it.removeWidget(WidgetKey.PlayerShadowTop)
                it.removeWidget(WidgetKey.PlayerShadowBottom)
            }
        roomViewModel = null
        disposables.dispose()
    }

    //region 弹幕tip显示/隐藏时更新shadow显示
    override fun onChanged(data: KVData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 55869).isSupported
            || data == null
        ) {
            return
        }
        // Only "cmd_widget_loaded" is handled. Each delivery of it adds another pair of show and
        // hide subscriptions to disposables.
        when (data.key) {
            "cmd_widget_loaded" -> {
                val tipService =
                    vsPlayerService?.provideVSPlayerTipService(dataCenter)
                        ?.getTipStyle()
                tipService?.let {
                    RxUtils.addTo(
                        it.mShowPlayerTipEvent.onEvent()
                            .subscribe(ShadowShowConsumer(this, data)), disposables
                    )
                    RxUtils.addTo(
                        it.mHidePlayerTipEvent.onEvent()
                            .subscribe(ShadowHideConsumer(this, data)), disposables
                    )
                }
            }
        }
    }

    //endregion

    override fun getLayoutId(): Int {
        return R.layout.garvinia_player_shadow_widget_layout
    }

    /**
     * This holds the tip event subscriptions. onBind replaces it and onReleaseData disposes it.
     */
    var disposables = CompositeDisposable()

    /**
     * 当前房间是否处于投屏状态
     */
    fun isCastingScreen(): Boolean {
        // Returns true only when the room's castScreen auth flag is 1,
        // LeboControllerHolder.supportState is not false and cast screen mode is not true. A null
        // supportState or mode value does not block true, and a missing room gives false.
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false,
                55871)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val isEpisode1v1 = roomViewModel?.currentRoom?.value?.roomAuthStatus?.castScreen == 1
        return if (isEpisode1v1) {
            if (LeboControllerHolder.supportState.value == false) return false
            if (CastScreenViewModel.default?.castScreenMode?.value == true) return false
            true
        } else {
            false
        }
    }
}
