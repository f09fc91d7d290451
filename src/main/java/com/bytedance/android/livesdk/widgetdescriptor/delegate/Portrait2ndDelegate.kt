/*
 * Controls the visibility of portrait layer elements. As elements attach, it stores the primary
 * view, the secondary view and a list of side views, and optionally hands elements to the
 * clear-screen registry. ToggleStateEvent switches only the primary view, while DualFlagEvent
 * switches the secondary view and every side view together. Events only reach views that have
 * already attached, because the fields stay null or the list stays short until then. onCreate
 * picks how the landscape status drives the view, and onDestroy undoes the registry state.
 */
package com.bytedance.android.livesdk.widgetdescriptor.delegate

import android.view.View
import app.lifecycle.room.isAnchor
import com.bytedance.android.live.core.tetris.layer.core.event.ElementEventResolver
import com.bytedance.android.live.core.tetris.layer.core.event.LayerEvent
import app.ui.viewproxy.ViewPosition
import app.remind.ToggleStateEvent
import app.clearscreen.CleanScreenManager
import app.clearscreen.ElementRegistry
import app.clearscreen.ScreenElementRegistry
import app.live.events.flags.DualFlagEvent
import app.live.ticketsale.PaidLiveUtils
import app.live.layer.LiveLayerContext
import app.view.fade.ViewObserverFactory
import g.a.a.a.v4.landscape.LandscapeStatusViewModel
import app.ui.util.ConfigHelper
import com.bytedance.android.live.core.tetris.layer.core.delegate.ViewLayerDelegate
import com.bytedance.android.live.core.tetris.layer.core.element.Element
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys

class Portrait2ndDelegate :
    ViewLayerDelegate<LiveLayerContext>(),
    ElementEventResolver {

    override fun resolvableEvents(): List<Class<out LayerEvent>> =
        listOf(
            ToggleStateEvent::class.java,
            DualFlagEvent::class.java
        )

    private var primaryView: ViewPosition? = null
    private var secondaryView: ViewPosition? = null
    /**
     * Entries are only ever added, in attach order, by the registry callback and by the when
     * branches below. The primary view is added too, so a DualFlagEvent also changes the primary
     * view.
     */
    private var sideViews: MutableList<ViewPosition?> = mutableListOf()

    override fun onElementAttached(element: Element<*>) {
        // With clear screen enabled for the current role, every attached element is registered at
        // 0, and the view passed to the callback joins sideViews.
        if (ConfigHelper.isClearScreenEnabled(layerContext.isAnchor)) {
            ScreenElementRegistry.instance.addElementView(element, 0) {
                sideViews.add(it)
            }
        }
        element.state.let {
            // element.state is compared by equality with the feature constants. An element that
            // matches none of them is handled only by the registry step above.
            when (it) {
                (layerContext as LiveLayerContext).features.primaryElement -> {
                    primaryView = element.elementView
                    // The primary view is registered with ElementRegistry so that onDestroy can
                    // remove it again.
                    primaryView?.let { view -> ElementRegistry.instance.addElementView(view) }
                    sideViews.add(element.elementView)
                }
                (layerContext as LiveLayerContext).features.secondaryElement -> {
                    secondaryView = element.elementView
                }
                (layerContext as LiveLayerContext).features.firstSideElement,
                (layerContext as LiveLayerContext).features.secondSideElement,
                (layerContext as LiveLayerContext).features.thirdSideElement -> {
                    sideViews.add(element.elementView)
                }
            }
        }
    }

    override fun onElementDetached(element: Element<*>) {
    }

    override fun onEvent(event: LayerEvent) {
        when (event) {
            is ToggleStateEvent -> {
                primaryView?.setVisibility(
                    if (event.enabled) View.VISIBLE else View.GONE
                )
            }
            is DualFlagEvent -> {
                // For example, primary = true makes the views INVISIBLE, which keeps their layout
                // space, and false makes them VISIBLE. Because sideViews holds the primary view, a
                // later DualFlagEvent with primary = false shows it even after a ToggleStateEvent
                // with enabled = false.
                val state = if (event.primary) View.INVISIBLE else View.VISIBLE
                secondaryView?.setVisibility(state)
                sideViews.forEach {
                    it?.setVisibility(state)
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        val liveAnchor = layerContext.isAnchor
        val liveStatusViewModel = getViewModel(LandscapeStatusViewModel::class.java)
        // There are three branches. Anchors, and viewers when both the optimization setting and
        // clear screen are off, bind the status to viewProxy. Everyone else gets the clear-screen
        // observer instead, for example a viewer with clear screen enabled.
        if (liveAnchor) {
            liveStatusViewModel.statusLiveData.observe(this, ViewObserverFactory.createObserver(viewProxy))
        } else if (!LiveConfigSettingKeys.LIVE_CLEAR_SCREEN_OPTIMIZE_ENABLE.getValue() && !ConfigHelper.isClearScreenEnabled(layerContext.isAnchor)) { // 清爽模式优化关闭 && 观众端
            liveStatusViewModel.statusLiveData.observe(this, ViewObserverFactory.createObserver(viewProxy))
        } else {
            // 清屏优化
            if (ConfigHelper.isClearScreenEnabled(layerContext.isAnchor) && PaidLiveUtils.isCenterPaidLive((layerContext as LiveLayerContext).dataCenter) && ConfigHelper.isPaidLiveClearEnabled()) {
                ScreenElementRegistry.instance.addEnabledElement(3, (layerContext as LiveLayerContext).features.paidLiveElement)
            }
            liveStatusViewModel.statusLiveData.observe(this, ViewObserverFactory.createClearScreenObserver())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clear-screen state is reset only when it was enabled for this role, matching the
        // registration in onElementAttached.
        ElementRegistry.instance.removeElementView()
        if (ConfigHelper.isClearScreenEnabled(layerContext.isAnchor)) {
            CleanScreenManager.instance.reset()
        }
    }
}
