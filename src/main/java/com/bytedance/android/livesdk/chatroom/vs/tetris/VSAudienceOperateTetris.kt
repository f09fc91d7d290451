/*
 * Builds the bottom operation area of the vertical-screen audience page. onCreateView inflates one
 * layout and keeps its three containers in the lateinit fields. onLoadWidgets later decides, for
 * each container, whether to show it, how big to make it and which child widget to load, based on
 * video style checks, the pad layout flag, a settings experiment and performance-test switches.
 * Every method first calls PatchProxy.proxy with its own id, and when that reports isSupported it
 * returns the proxied result instead of running its body. onCreateView must therefore run before
 * onLoadWidgets, or the lateinit containers are unset.
 */
package com.bytedance.android.livesdk.chatroom.vs.tetris

import android.view.View
import android.view.ViewGroup

import com.bytedance.android.live.core.tetris.layer.core.tetris.LiveTetris
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.interactive.VSInteractiveWidget
import com.bytedance.android.livesdk.chatroom.vs.operate.BottomHybridContainerWidget
import com.bytedance.android.livesdk.chatroom.vs.operate.BottomMoreSpectacularWidget
import com.bytedance.android.livesdk.chatroom.vs.operate.HybridMoreSpectacularWidget
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.config.PerformanceTestSettings
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.disposables.CompositeDisposable

import app.live.feature.LiveFeatureFlags
import app.live.vs.VideoStyleChecker
import app.live.vs.layer.LayerContext
import g.a.a.a.b1.v5.vsstate.isVerticalVideo
import g.a.a.a.b1.v5.vsstate.isVSVideo
import app.live.vs.progress.VSUIConfig
import com.bytedance.android.live.core.tetris.layer.core.event.ElementEventResolver
import com.bytedance.android.live.core.tetris.layer.core.event.LayerEvent
import ui.layout.widget.ViewFactory
import app.common.util.dpToPxInt
import app.common.util.setLayoutHeight
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible

/**
 * 挂件：竖屏 - 观众页-底部操作区
 */
class VSAudienceOperateTetris : LiveTetris<LayerContext>(), ElementEventResolver {
	
	/**
	 * Assigned only in onCreateView. Reading any of these three containers before that call throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var bandageLayout: ViewGroup
	lateinit var moreSpectacularLayout: ViewGroup
	lateinit var topicOrRankHybridLayout: ViewGroup
	/**
	 * Disposed in onDestroy after the superclass teardown.
	 */
	val disposables = CompositeDisposable()

    override fun resolvableEvents(): List<Class<out LayerEvent>> {
        // Returns a new empty list, so no LayerEvent types are declared for this element.
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53621)
        if (result.isSupported) {
            return result.result as List<Class<out LayerEvent>>
        } else {
            val events: MutableList<Class<out LayerEvent>> =
                ArrayList<Class<out LayerEvent>>()
            return events
        }
    }

    override fun onCreateView(inflater: ViewFactory): View {
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater), this, changeQuickRedirect, false, 53622)
        if (result.isSupported) {
            return result.result as View
        } else {
            // The three findViewById results are stored as non-null lateinit values, so the
            // inflated layout must contain all three ids.
            val rootView = inflater.inflateView(R.layout.garvinia_vs_audience_operate_layout)
            bandageLayout = rootView.findViewById(R.id.vs_bandage_layout)
            moreSpectacularLayout = rootView.findViewById(R.id.vs_more_spectacular_layout)
            topicOrRankHybridLayout = rootView.findViewById(R.id.topic_or_rank_layout)
            return rootView
        }
    }

    override fun onEvent(event: LayerEvent) {
        // Apart from the proxy check, events are ignored.
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 53619).isSupported) {
            return
        }
    }


    /**
	 * 初始化挂件
	 */
	override fun onLoadWidgets() {
		
		// Each of the three container sections below has its own proxy check, so each one can be
		// skipped on its own.
		if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53618).isSupported) {
			return
		}
		// bandageLayout：互动挂件
		if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53617).isSupported) {
			// The container is hidden only in style 2. In every other style it is resized and made
			// visible, even when the interactive widget is not loaded because of the test switch
			// or the pad layout.
			if (!VideoStyleChecker.isStyle2()) {
				// The panel height and width from VSUIConfig are applied to the bandage area
				// before the interactive widget is loaded into it.
				UIUtils.updateLayout(bandageLayout, VSUIConfig.of(layerContext.dataCenter).getPanelWidth(), VSUIConfig.of(layerContext.dataCenter).getPanelHeight())
				if (!PerformanceTestSettings.TEST_DISABLE_VS_EPISODE_INTERACTIVE.getValue() && !LiveFeatureFlags.isPadLayoutEnabled()) {
					loadWidget(VSInteractiveWidget::class.java, bandageLayout, true, null)
				}
				bandageLayout.setVisibilityVisible()
			} else {
				bandageLayout.setVisibilityGone()
			}
		}
		
		// moreSpectacularLayout -> HybridMoreSpectacularWidget / BottomMoreSpectacularWidget
		if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53620).isSupported) {
			// A missing experiment value counts as the old style. When the new style is on, the
			// container is left untouched and no widget is loaded into it.
			val extensionConfig = LiveSettingKeys.VS_EXTENSION_AREA_EXPERIMENT.value
			if (extensionConfig == null || !extensionConfig.vsExtensionAreaNewStyle) {
				if (LiveFeatureFlags.isPadLayoutEnabled()) {
					// On pad layouts the height is a fixed 213 dp. Otherwise the inflated height
					// stays as it is.
					moreSpectacularLayout.setLayoutHeight(213f.dpToPxInt())
				}

				if (VideoStyleChecker.isStyle1Or2()) {
					loadWidget(HybridMoreSpectacularWidget::class.java, moreSpectacularLayout)
				} else {
					loadWidget(BottomMoreSpectacularWidget::class.java, moreSpectacularLayout, false, null)
				}
			}
		}
		
		// topicOrRankHybridLayout: BottomHybridContainerWidget
		if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53616).isSupported) {
			// Only horizontal VS video hides this container. Vertical VS video and non-VS rooms
			// keep it.
			if (layerContext.isVSVideo() && !layerContext.isVerticalVideo()) {
				topicOrRankHybridLayout.setVisibilityGone()
			} else {
				if (LiveFeatureFlags.isPadLayoutEnabled()) {
					topicOrRankHybridLayout.setLayoutHeight(60f.dpToPxInt())
				} else {
					// The height is a fixed share of the panel height, truncated. For example, a
					// panel height of 950 px gives 950 × 0.21052632 ≈ 200.0000004, which becomes
					// 200 px.
					topicOrRankHybridLayout.setLayoutHeight((VSUIConfig.of(layerContext.dataCenter).getPanelHeight() * 0.21052632f).toInt())
				}
				// When the test switch is on, the container is still sized and kept, but it stays
				// empty.
				if (!PerformanceTestSettings.TEST_DISABLE_VS_EPISODE_BOTTOM.value) {
					loadWidget(BottomHybridContainerWidget::class.java, topicOrRankHybridLayout, false, null)
				}
			}
		}
	}

	override fun onDestroy() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53623).isSupported) {
            return
        }
        super.onDestroy()
        disposables.dispose()
	}
	
	companion object {
        /**
         * This is null unless assigned elsewhere. It is exposed as a static field and passed to
         * every PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
