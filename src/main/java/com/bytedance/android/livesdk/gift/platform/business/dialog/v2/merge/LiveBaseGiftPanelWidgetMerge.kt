/*
 * Builds the gift panel: on init it finds its container views through ids from the resolved
 * GiftPanelLayout, and on bind it loads the sub-widgets, binds a controller holder to each plugin
 * observer and listens to three gift state streams. Every state change goes to onGiftState, which
 * shows or hides the honor-level view and publishes the panel's total height under
 * "cmd_gift_dialog_switch" in the data center. onReleaseData undoes the binding by removing the
 * observers, disposing and resetting the holders and emptying the top container. Taps on the
 * dismiss view, or on the top container when no child has focus, post HideDialogEvent.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.merge

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.gift.R
import com.bytedance.android.live.recharge.IRechargeService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftBottomWidget
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftFirstChargeWidget
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftListLandscapeStyleWidgetKt
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftListVerticalWidget
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGroupLiveRoomWidget
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveSelectGiftReceiverWidget
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar.LiveGiftTopConfigurationStyleWidget
import com.bytedance.android.livesdk.gift.platform.core.ui.honor.LiveGiftHonorLevelWidget
import app.core.ServiceManager
import app.common.util.ResUtil
import app.gift.helper.GiftViewModels
import app.gift.helper.getCurrentTabIndex
import gift.panel.widget.GiftPanelLayout
import app.gift.widget.merge.GiftPanelViewAttacher
import app.feature.pageselect.rules.GiftPanelState
import app.feature.pageselect.rules.RoomGiftViewModel
import app.gift.banner.ChallengeStatus as BannerHolder
import app.gift.banner.GiftPanelAdapter
import app.live.sdk.feature.gift.platform.business.style.GiftPanelStyleConfig
import app.live.events.CountToggle
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

class LiveBaseGiftPanelWidgetMerge(val viewModel: RoomGiftViewModel) : LiveRecyclableWidget(), View.OnClickListener {

    /**
     * Width in pixels for 490dp, applied to the dismiss view's parent only when the panel is not
     * for a pending gift.
     */
    val panelWidth = ResUtil.dpToPxInt(490f)
    val panelBackgroundRes = R.drawable.garvinia_bg_base_panel_gradient_new
    /**
     * Keyed by plugin observer, so a repeated subscribePanelState skips observers that are already
     * bound; emptied only by releaseControllerMap.
     */
    val controllerMap = mutableMapOf<GiftPanelAdapter<*>, ControllerHolder>()
    var panelLayout: FrameLayout? = null
    var groupRoomView: View? = null
    var honorLevelView: View? = null
    var selectReceiverView: View? = null
    var contentPanelView: View? = null
    var dismissView: View? = null

    /**
     * controller starts null; releaseControllerMap calls its callback's onHidden and then onReset,
     * and clears it.
     */
    class ControllerHolder(var controllerDisposable: Disposable, var controller: BannerHolder? = null)

    /**
     * Ids whose view is not in the layout leave the field null, and every later use of these
     * fields is null-safe.
     */
    override fun onInit(vararg objects: Any?) {
        val config = GiftViewModels.getGiftRepository().resolve(GiftPanelLayout::class.java)
        panelLayout = findViewById(config.topViewContainerId()) as FrameLayout?
        honorLevelView = contentView.findViewById(config.absentId())
        selectReceiverView = findViewById(config.selectReceiverContainerId())
        contentPanelView = contentView.findViewById(config.giftPanelViewId())
        groupRoomView = contentView.findViewById(config.groupLiveRoomWidgetId())
        dismissView = contentView.findViewById(config.giftEmptyViewId())
    }

    override fun onBind(vararg objects: Any?) {
        val config = GiftViewModels.getGiftRepository().resolve(GiftPanelLayout::class.java)
        // Only outside pending-gift mode: the dismiss view is shown and closes the dialog, the
        // content panel turns transparent, and the dismiss view's parent gets the gradient
        // background and the fixed width.
        if (!viewModel.isPendingGift) {
            dismissView?.visibility = View.VISIBLE
            dismissView?.setOnClickListener(CloseClickListener.closeListener)
            contentPanelView?.setBackgroundColor(ResUtil.getColor(R.color.transparent))
            (dismissView?.parent as? ViewGroup)?.apply {
                background = ResUtil.getDrawable(panelBackgroundRes)
                // The existing params are changed and then assigned back, so the parent requests a
                // new layout with the new width.
                layoutParams = layoutParams.apply { width = panelWidth }
            }
        }
        // Sub-widgets are loaded before controllers are bound and before the state observers are
        // registered.
        subWidgetManager()
        subscribePanelState()
        panelLayout?.setOnClickListener(this)

        // All three observers pass their state to the same onGiftState.
        GiftViewModels.observeGiftState(
            "GiftListViewModel",
            this,
            object : Observer<GiftPanelState.PanelState> {
                override fun onChanged(h: GiftPanelState.PanelState?) = onGiftState(this@LiveBaseGiftPanelWidgetMerge, h)
            },
            true
        )
        GiftViewModels.observeGiftState(
            "GiftDialogViewModel",
            this,
            object : Observer<GiftPanelState.PanelState> {
                override fun onChanged(h: GiftPanelState.PanelState?) = onGiftState(this@LiveBaseGiftPanelWidgetMerge, h)
            },
            true
        )
        GiftViewModels.observeGiftState(
            "GiftTabViewModel",
            this,
            object : Observer<GiftPanelState.PanelState> {
                override fun onChanged(h: GiftPanelState.PanelState?) = onGiftState(this@LiveBaseGiftPanelWidgetMerge, h)
            },
            true
        )
        // Writes back a copy of the current event time made with the current clock; when the value
        // is null, nothing is written.
        GiftViewModels.getGiftViewModel()?.giftEventTime?.value?.copy(System.currentTimeMillis())
            ?.let { GiftViewModels.getGiftViewModel()?.giftEventTime?.value = it }
    }

    override fun onReleaseData() {
        GiftViewModels.removeGiftObservers(this)
        releaseControllerMap()
        panelLayout?.removeAllViews()
    }

    private fun subWidgetManager() {
        enableSubWidgetManager()
        val styleConfig = GiftViewModels.getGiftRepository().resolve(GiftPanelStyleConfig::class.java)
        val service = GiftViewModels.getGiftRepository().resolve(GiftPanelLayout::class.java)
        // The top bar container is made visible once its widget is loaded.
        subWidgetManager.load(service.topOperationContainerId(), if (styleConfig.topBarStyle != 0) LiveGiftTopConfigurationStyleWidget(viewModel) else LiveGiftTopConfigurationStyleWidget(viewModel))
        contentView.findViewById<View>(service.topOperationContainerId())?.visibility = View.VISIBLE
        subWidgetManager.load(service.bottomBarContainerId(), if (styleConfig.bottomBarStyle != 0) LiveGiftBottomWidget(viewModel) else LiveGiftBottomWidget(viewModel))
        // The honor-level widget loads only when the style enables it and the id is not -1; the
        // view is shown here only for a logged-in user, and updateHonorLevel may hide it later.
        if (styleConfig.enableHonorLevel) {
            if (service.absentId() != -1) {
                subWidgetManager.load(service.absentId(), LiveGiftHonorLevelWidget(viewModel))
                if (ServiceManager.getService(IUserService::class.java)?.user()?.isLogin == true) {
                    honorLevelView?.visibility = View.VISIBLE
                }
            }
        }
        // A non-zero giftListStyle picks the vertical list and zero picks the landscape-style
        // list.
        subWidgetManager.load(service.giftListContainerId(), if (styleConfig.giftListStyle != 0) LiveGiftListVerticalWidget(viewModel) else LiveGiftListLandscapeStyleWidgetKt(viewModel))
        // The combo widget is taken from the view model's live data rather than created here, and
        // may be null.
        if (service.giftComboContainerId() != -1) subWidgetManager.load(service.giftComboContainerId(), GiftViewModels.getGiftViewModel()?.liveGiftComboWidget2?.value)
        // The first-charge tip loads only for style value 1 exactly, not for any other non-zero
        // value.
        if (styleConfig.firstChargeStyle == 1 && service.firstChargeTipContainerId() != -1) {
            subWidgetManager.load(service.firstChargeTipContainerId(), LiveGiftFirstChargeWidget(viewModel))
        }
        // Guest role is checked first, so the receiver selector loads only for manager-or-guest
        // users without the guest role; contentHeight uses the same order.
        if (viewModel.isGuestRole) {
            contentPanelView?.setBackgroundResource(service.backgroundId())
            subWidgetManager.load(service.groupLiveRoomWidgetId(), LiveGroupLiveRoomWidget(viewModel))
        } else if (viewModel.isManagerOrGuest) {
            contentPanelView?.setBackgroundResource(service.backgroundId())
            subWidgetManager.load(service.selectReceiverContainerId(), LiveSelectGiftReceiverWidget(viewModel))
        }
        if (styleConfig.enableCashExchange && service.cashExchangeContainerId() != -1) {
            val isPendingGift = viewModel.isPendingGift
            subWidgetManager.load(service.cashExchangeContainerId(), ServiceManager.getService(IRechargeService::class.java).cashExchangeWidget)
        }
    }

    private fun subscribePanelState() {
        // Returns without binding anything when the config or its plugins are null.
        val panels = GiftViewModels.getGiftConfig()?.getPlugins()?.values ?: return

        for (panel in panels) {
            val observer = panel.getObserver() ?: continue
            if (controllerMap.containsKey(observer)) continue

            // The holder is created with an already-disposed placeholder because the attacher
            // needs the holder before bindService returns the real disposable.
            val host = ControllerHolder(Disposables.disposed(), null)
            val callback = GiftPanelViewAttacher(host, this)
            val disposable: Disposable = observer.bindService(callback)
            host.controllerDisposable = disposable
            controllerMap[observer] = host
        }
    }

    private fun releaseControllerMap() {
        // Iterates over a copy of the values, so map changes made from the onHidden or onReset
        // callbacks cannot disturb the loop.
        controllerMap.values.toList().forEach {
            it.controllerDisposable.dispose()
            it.controller?.callback?.onHidden()
            it.controller?.callback?.onReset()
            it.controller = null
        }
        controllerMap.clear()
    }

    /**
     * Private constructor with one shared instance, so every panel binds the same stateless
     * listener.
     */
    class CloseClickListener private constructor() : View.OnClickListener {

        companion object {
            @JvmField
            val closeListener: CloseClickListener = CloseClickListener()
        }

        override fun onClick(view: View?) {
            GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.HideDialogEvent())
        }
    }

    /**
     * Extra height of the role-specific strip: a guest with a 120px group-room view gives 120, and
     * a user with neither role gives 0; a view not yet laid out reports 0.
     */
    val contentHeight: Int
        get() {
            var height: Int = 0
            if (viewModel.isGuestRole) {
                height = 0 + (groupRoomView?.height ?: 0)
            } else if (viewModel.isManagerOrGuest) {
                height = 0 + (selectReceiverView?.height ?: 0)
            }
            return height
        }

    // Shows the honor level view only for logged-in users when the honor level settings enable it.
    fun updateHonorLevel(page: Int) {
        if (ServiceManager.getService(IUserService::class.java)?.user()?.isLogin == true) {
            if (LiveSettingKeys.LIVE_HONOR_LEVEL_SETTINGS_SETTING_KEY.value?.showLevelPanel == true) {
                honorLevelView?.visibility = View.VISIBLE
                return
            }
        }
        // Reached when the user is logged out, the setting is null, or showLevelPanel is false.
        honorLevelView?.visibility = View.GONE
    }

    /**
     * The layout comes from the same GiftPanelLayout config whose ids onInit and subWidgetManager
     * use.
     */
    override fun getLayoutId(): Int {
        return GiftViewModels.getGiftRepository().resolve(GiftPanelLayout::class.java).layoutId()
    }

    override fun onClick(view: View?) {
        val config = GiftViewModels.getGiftRepository().resolve(GiftPanelLayout::class.java)
        // Only a tap on the top container itself hides the dialog, and only while none of its
        // children holds focus.
        if (view?.id == config.topViewContainerId() && panelLayout?.focusedChild == null) {
            GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.HideDialogEvent())
        }
    }

    companion object {

        /**
         * On list sync and sync finish it refreshes the honor level and publishes a CountToggle
         * whose height is the content panel height plus contentHeight; for example 700px plus a
         * 120px guest strip gives 820. Idle open only refreshes the honor level for the current
         * tab, a tab selection uses the event's page, and any other state is ignored.
         */
        @JvmStatic
        fun onGiftState(widget: LiveBaseGiftPanelWidgetMerge, h: GiftPanelState.PanelState?) {
            if (h is GiftPanelState.SyncState.OnSyncListState) {
                widget.updateHonorLevel(getCurrentTabIndex())
                // The 350dp fallback applies only when the content panel view is null; a view that
                // exists but is not laid out gives 0.
                val giftDialogHeight = widget.contentPanelView?.height ?: ResUtil.dpToPxInt(350f)
                val listContentSwitch = CountToggle(giftDialogHeight + widget.contentHeight, true)
                widget.dataCenter.put("cmd_gift_dialog_switch", listContentSwitch)
            } else if (h is GiftPanelState.SyncState.OnSyncFinishState) {
                widget.updateHonorLevel(getCurrentTabIndex())
                val giftDialogHeight = widget.contentPanelView?.height ?: ResUtil.dpToPxInt(350f)
                val listContentSwitch = CountToggle(giftDialogHeight + widget.contentHeight, true)
                widget.dataCenter.put("cmd_gift_dialog_switch", listContentSwitch)
            } else if (h is GiftPanelState.SelectionState.IdleOpenState) {
                widget.updateHonorLevel(getCurrentTabIndex())
            } else if (h is GiftPanelState.TabState.TabSelectedState) {
                widget.updateHonorLevel(h.page)
            }
        }
    }
}
