/*
 * Second row of the portrait layout. onCreateView inflates the row and binds the anchor info,
 * banner and collect containers, and onLoadWidgets loads a widget into each of them in that order.
 * A performance test setting can switch off the banner widget, which leaves its container empty.
 * The containers are lateinit and set only in onCreateView, so onCreateView must come before
 * onLoadWidgets or the first container access throws.
 */
package com.bytedance.android.livesdk.chatroom.vs.tetris

import android.view.View
import android.view.ViewGroup

import com.bytedance.android.live.core.tetris.layer.core.tetris.LiveTetris
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.widget.VSActivityBannerWidget
import com.bytedance.android.livesdk.chatroom.vs.widget.VSAnchorInfoWidget
import com.bytedance.android.livesdk.chatroom.vs.widget.VSCollectWidget
import com.bytedance.android.livesdk.config.PerformanceTestSettings
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.live.vs.layer.LayerContext
import ui.layout.widget.ViewFactory

import java.util.LinkedList

/**
 * 挂件：竖屏 第二行区域(主播信息、横幅、收藏)
 */
class VSPortraitRowTwoTetris : LiveTetris<LayerContext>() {
	
	/**
	 * 主播信息区
	 */
	lateinit var anchorInfoContainer: ViewGroup
	
	/**
	 * 横幅营销区
	 */
	lateinit var bannerContainer: ViewGroup
	
	/**
	 * 收藏区域
	 */
	lateinit var collectContainer: ViewGroup
	
	private val subscriberList = LinkedList<Any>()

    override fun onCreateView(inflater: ViewFactory): View {
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater), this, changeQuickRedirect, false, 53696)
        if (result.isSupported) {
			return result.result as View
        } else {
			val view = inflater.inflateView(R.layout.garvinia_vs_portrait_row_two_tetris)
			anchorInfoContainer = view.findViewById(R.id.vs_anchor_info_container)
			bannerContainer = view.findViewById(R.id.vs_activity_banner)
			collectContainer = view.findViewById(R.id.vs_collect_container)
			return view
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

	/**
	 * 初始化挂件
	 */
	override fun onLoadWidgets() {
		if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53695).isSupported) {
			return
		} else {
			loadWidget(VSAnchorInfoWidget::class.java, anchorInfoContainer, false)
			// When the performance test switch is set, no banner is loaded, while anchor info and
			// collect still load regardless.
			if (!PerformanceTestSettings.TEST_DISABLE_VS_EPISODE_RIGHT_BANNER.value) {
				// Unlike its neighbours in this row, the banner is loaded with the third argument
				// set to true.
				loadWidget(VSActivityBannerWidget::class.java, bannerContainer, true)
			}
			loadWidget(VSCollectWidget::class.java, collectContainer, false)
		}
	}
}
