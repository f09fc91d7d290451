/*
 * Builds the portrait clear-screen overlay, which holds a close button, two exit-clear buttons, a
 * watermark container and an icon container, and registers these views with the clean-screen
 * element registry so each screen state can disable some of them. onCreateView must run first,
 * because it fills the lateinit view fields that every later method reads. setBannerCount fades
 * the overlay views in or out and installs the click handlers that leave clear-screen mode. Two
 * optional observers, one on play state and one on the "data_hide_screen" key, call
 * cancelClearScreen when a link is active while the screen is hidden, and onDestroy detaches both.
 */
package com.bytedance.android.livesdk.chatroom.tetris.portrait

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.banner.tetris.AnchorProfileClickListener
import app.banner.tetris.BannerListener
import app.banner.tetris.ClearScreenClickListener
import app.banner.tetris.LoginCheckClickListener
import app.clearscreen.CleanScreenManager
import app.clearscreen.ScreenElementRegistry
import app.common.image.ClearScreenHelper
import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.events.EventBus
import app.feedback.light2.FeedbackExperiments
import app.layer.core.ParentKind
import app.lifecycle.room.isAnchor
import app.link.state.ChangeListener
import app.live.callback.BitFlags
import app.live.events.WaterMarkClearScreenEvent
import app.live.layer.LiveLayerContext
import app.live.player.state2.LinkPlayerState
import app.live.player.state2.PlayStateHolder
import app.live.stats.EventTracker
import app.logging.LogUtils
import app.ui.util.ConfigHelper
import com.bytedance.android.live.core.tetris.layer.core.tetris.LiveTetris
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.viewmodule.ClearScreenWaterMarkWidget
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import live.search.params.EventParams
import live.util2.LiveUtils
import ui.layout.widget.ViewFactory
import java.util.HashMap

/**
 * BannerListener supplies the three setBanner callbacks, and Observer<KVData> lets the instance
 * register itself on the DataCenter for key changes.
 */
class ClearScreenWaterTetris : LiveTetris<LiveLayerContext>(), BannerListener, Observer<KVData> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Static entry point that lets callers holding only the instance run the private
         * cancelClearScreen.
         */
        @JvmStatic
        fun doCancelClearScreen(tetris: ClearScreenWaterTetris) {
            tetris.cancelClearScreen()
        }
    }

    private lateinit var root: View
    private lateinit var closeLiveView: View
    private lateinit var exitClearView: View
    private lateinit var waterMarkView: View
    private lateinit var exitClearViewV2: View
    private lateinit var iconContainer: ViewGroup
    /**
     * Stays null until onLoadWidgets copies it from layerContext, so each reader goes through ?.
     * and treats a missing value as false.
     */
    internal var dataCenter: DataCenter? = null
    /**
     * Ignores null values and acts only when the new play state is 2, the DataCenter says the
     * screen is hidden and the link-mode check passes, so a change to state 2 with the screen
     * shown does nothing.
     */
    private var clearScreenObserver =
        ChangeListener<Int> { value ->
            value?.let {
            if (it == 2 && dataCenter?.get<Boolean>("data_hide_screen") == true) {
                if (isConnectModeObserverClearScreen()) {
                    LogUtils.warn("guest_clear_screen", "cancel clear screen from ClearScreenWaterTetris")
                    ToastUtils.showResToast(R.string.garvinia_become_online_cancel_clear_screen_tips)
                    cancelClearScreen()
                }
            }
        }
        }

    /**
     * Caching the views here is what makes the lateinit fields valid for onLoadWidgets, onDismiss
     * and cancelClearScreen.
     */
    override fun onCreateView(inflater: ViewFactory): View {
        root =
            inflater.inflateView(R.layout.garvinia_layout_clear_screen_water_tetris)
        closeLiveView = root.findViewById(R.id.garvinia_clear_screen_close)
        exitClearView = root.findViewById(R.id.garvinia_view_clear_screen)
        waterMarkView = root.findViewById(R.id.water_mark_container)
        exitClearViewV2 = root.findViewById(R.id.exit_clear_screen)
        iconContainer = root.findViewById(R.id.icon_container_in_clear)
        return root
    }

    override fun onLoadWidgets() {
        dataCenter = layerContext.dataCenter
        // The cast throws if the view with this id is not a ViewGroup, because loadWidget needs a
        // container.
        val waterContainer = tetrisView.findViewById<View>(R.id.water_mark_container)
        loadWidget(ClearScreenWaterMarkWidget::class.java, waterContainer as ViewGroup)
        // If clear screen is off for this role, nothing below runs, so no views are registered and
        // no observers are added.
        if (ConfigHelper.isClearScreenEnabled(layerContext.isAnchor)) {
            // The watermark is shown only in pure or simple mode and is GONE otherwise.
            waterMarkView.visibility = if (ConfigHelper.isPureMode() || ConfigHelper.isSimpleMode()) View.VISIBLE else View.GONE
            CleanScreenManager.ensureCleanScreenElement(layerContext) {
                // elements disabled in screen states 1, 3 and 2
                ScreenElementRegistry.addDisabledElement(1, ParentKind("T_CLOSE_LIVE"))
                ScreenElementRegistry.addDisabledElement(1, ParentKind("T_EXIT_CLEAR"))
                ScreenElementRegistry.addDisabledElement(1, ParentKind("T_WATER_MARK"))
                ScreenElementRegistry.addDisabledElement(3, ParentKind("T_EXIT_CLEAR_V2"))
                ScreenElementRegistry.addDisabledElement(3, ParentKind("T_CLOSE_LIVE"))
                ScreenElementRegistry.addDisabledElement(3, ParentKind("T_WATER_MARK"))
                ScreenElementRegistry.addDisabledElement(2, ParentKind("T_CLOSE_LIVE"))
                ScreenElementRegistry.addDisabledElement(2, ParentKind("T_EXIT_CLEAR_V2"))
            }
            // The string keys match the ParentKind names above; T_ICON_CONTAINER is registered but
            // no state disables it.
            ScreenElementRegistry
                .registerView("T_CLOSE_LIVE", closeLiveView)
            ScreenElementRegistry
                .registerView("T_EXIT_CLEAR", exitClearView)
            ScreenElementRegistry
                .registerView("T_EXIT_CLEAR_V2", exitClearViewV2)
            ScreenElementRegistry
                .registerView("T_ICON_CONTAINER", iconContainer)
            ScreenElementRegistry
                .registerView("T_WATER_MARK", waterMarkView)
            // Both observers are added only under this setting, while onDestroy removes them
            // whether or not they were added.
            if (LiveConfigSettingKeys.LIVE_LINK_GUEST_CLEAN_SCREEN_OPTIMIZE.value) {
                PlayStateHolder.getInstance().addStateObserver(clearScreenObserver)
                dataCenter?.observe("data_hide_screen", this)
            }
        }
    }

    /**
     * The same ClearScreenClickListener instance serves both exit buttons, so both behave the same
     * way.
     */
    override fun onDismiss() {
        UIUtils.setClickListener(
            true,
            closeLiveView,
            LoginCheckClickListener(this)
        )
        UIUtils.setClickListener(
            true,
            waterMarkView,
            AnchorProfileClickListener(this)
        )
        val listener =  ClearScreenClickListener(this)
        UIUtils.setClickListener(true, exitClearView, listener)
        UIUtils.setClickListener(true, exitClearViewV2, listener)
        // The registry is cleared before the four element views are registered again, so the new
        // entries survive; the icon container is not registered again here.
        ScreenElementRegistry.clear()
        ScreenElementRegistry
            .registerElementView(ParentKind("T_CLOSE_LIVE"), closeLiveView)
        ScreenElementRegistry
            .registerElementView(ParentKind("T_EXIT_CLEAR"), exitClearView)
        ScreenElementRegistry
            .registerElementView(ParentKind("T_EXIT_CLEAR_V2"), exitClearViewV2)
        ScreenElementRegistry
            .registerElementView(ParentKind("T_WATER_MARK"), waterMarkView)
    }

    override fun setBannerVisibility(visibility: Int) {
    }

    /**
     * Only the watermark follows the banner alpha; the close and exit views keep their own alpha.
     */
    override fun setBannerAlpha(alpha: Float) {
        waterMarkView.alpha = alpha
    }

    /**
     * count is used both as a flag (0 means show) and as a visibility value: 0 equals
     * View.VISIBLE, and 8 equals View.GONE, so the hide listeners set GONE at the end of the fade,
     * while another value such as 4 fades to alpha 0 but leaves visibility unchanged.
     */
    override fun setBannerCount(count: Int) {
        val closeUI = root.findViewById<View>(R.id.garvinia_clear_screen_close)
        val cancelUI = root.findViewById<View>(R.id.garvinia_view_clear_screen)
        val waterMark = root.findViewById<View>(R.id.water_mark_container)
        if (count == 0) {
            // With the optimise setting off, views are made visible before the fade-in so that the
            // rising alpha can be seen.
            if(!LiveConfigSettingKeys.LIVE_CLEAR_SCREEN_OPTIMIZE_ENABLE.value) {
                UIUtils.setViewVisibility(waterMark, count)
                UIUtils.setViewVisibility(cancelUI, count)
                UIUtils.setViewVisibility(closeUI, count)
            }
        }
        (
            closeUI.animate().alpha(if (count == 0) 1f else 0f)
                .setDuration(200)
        )
            .setListener(
                ClearScreenHideListener(
                    count,
                    closeUI
                )
            )
            .start()

        if (count == 0) {
            UIUtils.setClickListener(
                true,
                root.findViewById<View>(R.id.garvinia_clear_screen_close)
            ) {
                // When feedback can be shown for code 6, the click does nothing more; otherwise it
                // posts room result 6 on the event bus.
                if (FeedbackExperiments.canShowFeedback(dataCenter, 6)) {
                    return@setClickListener
                }
                LiveUtils.postRoomResult(6, EventBus.getInstance())
            }
        }

        val isInteractionHide: Boolean = dataCenter?.get("DATA_IS_HIDE_INTERACTION", false) ?: false

        // The watermark animates only when count and the interaction-hide flag agree (count 0 with
        // interaction hidden, or a nonzero count with it shown); in the other two combinations it
        // keeps its current alpha.
        if (count == 0 && isInteractionHide) {
            if (!LiveConfigSettingKeys.LIVE_CLEAR_SCREEN_OPTIMIZE_ENABLE.value) {
                (
                    waterMark.animate()
                        .alpha(if (count == 0) 1f else 0f)
                        .setDuration(300)
                )
                    .setListener(InteractionHideListener(count, waterMark))
                    .start()
            }
        } else if (count != 0 && !isInteractionHide) {
            // In this branch count is nonzero, so the alpha below always resolves to 0f.
            if (!LiveConfigSettingKeys.LIVE_CLEAR_SCREEN_OPTIMIZE_ENABLE.value) {
                (
                    waterMark.animate()
                        .alpha(if (count == 0) 1f else 0f)
                        .setDuration(300)
                )
                        .setListener(InteractionHideListener(count, waterMark))
                        .start()
            }
        }

        (
            cancelUI.animate().alpha(if (count == 0) 1f else 0f)
                .setDuration(200)
        )
            .setListener(
                ClearViewHideListener(
                    count,
                    cancelUI
                )
            )
            .start()

        // The exit handler is installed again on each count of 0, replacing any earlier handler on
        // that view.
        if (count == 0) {
            UIUtils.setClickListener(
                true,
                root.findViewById<View>(R.id.garvinia_view_clear_screen),
                CancelClearScreenClickListener(
                    waterMark,
                    cancelUI,
                    closeUI
                )
            )
        }
    }

    /**
     * This class and the two below behave the same: after the fade ends they apply the stored
     * value only when it equals View.GONE, so a fade-in never changes visibility.
     */
    private class ClearScreenHideListener internal constructor(
        private val visibility: Int,
        private val view: View
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            if (visibility == View.GONE) {
                UIUtils.setViewVisibility(view, visibility)
            }
        }
    }

    private class InteractionHideListener(
        private val visibility: Int,
        private val view: View
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            if (visibility == View.GONE) {
                UIUtils.setViewVisibility(view, visibility)
            }
        }
    }

    private class ClearViewHideListener internal constructor(
        private val visibility: Int,
        private val view: View
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            if (visibility == View.GONE) {
                UIUtils.setViewVisibility(view, visibility)
            }
        }
    }

    /**
     * Unlike cancelClearScreen, this handler hides only three views, leaving exitClearViewV2 and
     * the icon container as they are, and it posts the watermark event last instead of first.
     */
    private class CancelClearScreenClickListener internal constructor(
        private val waterMarkContainer: View,
        private val clearScreenView: View,
        private val closeView: View
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val map = LiveUtils.singletonMap("clear_type", "click_button")
            EventTracker.getInstance()
                .track("livesdk_screen_clear_cancel", map as Map<String, Any>, EventParams(), Room::class.java)
            ClearScreenHelper.updateLastClearType("click_button")
            UIUtils.setViewVisibility(waterMarkContainer, View.GONE)
            UIUtils.setViewVisibility(clearScreenView, View.GONE)
            UIUtils.setViewVisibility(closeView, View.GONE)
            EventBus.getInstance().post(WaterMarkClearScreenEvent(false))
        }
    }

    /**
     * Posts the event first, then records tracking and the last clear type, then hides all five
     * cached views, including the icon container.
     */
    private fun cancelClearScreen() {
        EventBus.getInstance().post(WaterMarkClearScreenEvent(false))
        val map = HashMap<String, String>()
        map["clear_type"] = "click_button"
        EventTracker.getInstance()
            .track("livesdk_screen_clear_cancel", map, EventParams(), Room::class.java)
        ClearScreenHelper.updateLastClearType("click_button")
        UIUtils.setViewVisibility(waterMarkView, View.GONE)
        UIUtils.setViewVisibility(exitClearView, View.GONE)
        UIUtils.setViewVisibility(exitClearViewV2, View.GONE)
        UIUtils.setViewVisibility(closeLiveView, View.GONE)
        UIUtils.setViewVisibility(iconContainer, View.GONE)
    }

    private fun isConnectModeObserverClearScreen(): Boolean {
        val interactService =  ServiceLocator.getService(IInteractService::class.java)
        // A missing interact service gives link mode 0, which is then checked against the same
        // masks.
        val linkMode = interactService?.linkMode ?: 0
        // Returns true when hasFlags reports any of the masks 8, 32 or 2 for the current link
        // mode.
        return BitFlags.hasFlags(linkMode, 8) || BitFlags.hasFlags(
            linkMode,
            32
        ) || BitFlags.hasFlags(linkMode, 2)
    }

    /**
     * Reacts only to the "data_hide_screen" key carrying true, with false as the default for empty
     * data, and cancels only when LinkPlayerState reports a link; clearScreenObserver checks
     * link-mode masks instead.
     */
    override fun onChanged(value: KVData?) {
        value?.let {
            if (it.key == "data_hide_screen" && (it.getData<Boolean>(
                    false
                )) == true
            ) {
                if (LinkPlayerState.inst().isLinked
                ) {
                    LogUtils.warn("guest_clear_screen", "guest is online when clean screen send DATA_CLEAR_SCREEN")
                    ToastUtils.showResToast(R.string.garvinia_become_online_cancel_clear_screen_tips)
                    cancelClearScreen()
                }
            }
        }
    }

    /**
     * Observers are removed before super.onDestroy, so no callback reaches views after teardown.
     */
    override fun onDestroy() {
        PlayStateHolder.getInstance().removeStateObserver(clearScreenObserver)
        dataCenter?.removeObserver(this)
        super.onDestroy()
    }
}
