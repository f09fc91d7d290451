/*
 * Landscape header element. onCreateView inflates the header, binds the episode-info and banner
 * containers, and offsets the info container from the left by the configured header height.
 * onLoadWidgets then loads the episode info widget and the activity banner widget into those
 * containers. Both containers are lateinit and are set only in onCreateView, so onCreateView must
 * run before onLoadWidgets.
 */
package com.bytedance.android.livesdk.chatroom.vs.tetris

import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.android.live.core.tetris.layer.core.tetris.LiveTetris
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.widget.VSActivityBannerWidget
import com.bytedance.android.livesdk.chatroom.vs.widget.VSLandscapeEpisodeInfoWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.live.vs.layer.LayerContext
import app.live.vs.progress.VSUIConfig
import ui.layout.widget.ViewFactory
import app.common.util.dpToPxInt

/**
 * 挂件：横屏 - 顶部状态区
 */
class VSLandscapeHeaderTetris : LiveTetris<LayerContext>() {
	
	/**
	 * 剧集信息区
	 */
	lateinit var infoContainer: ViewGroup
	
	/**
	 * 横幅营销区
	 */
	lateinit var bannerContainer: ViewGroup
	override fun onCreateView(inflater: ViewFactory): View {
		val result = PatchProxy.proxy(arrayOf<Any?>(inflater), this, changeQuickRedirect, false, 53625)
		if (result.isSupported) {
			return result.result as View
		} else {
			val contentView = inflater.inflateView(R.layout.garvinia_vs_landscape_header_tetris)
			infoContainer = contentView.findViewById(R.id.vs_info_container)
			bannerContainer = contentView.findViewById(R.id.vs_activity_banner)
		
			// infoContainerLayout margin
			(infoContainer.layoutParams as? ConstraintLayout.LayoutParams)?.let {
				// The header height minus 4 is converted from dp. For example, a header height of
				// 44 gives a 40dp left margin.
				it.leftMargin = (VSUIConfig.of(layerContext.dataCenter).getHeaderHeight() - 4).dpToPxInt()
			}
		
			return contentView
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
		if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53624).isSupported) {
			return
		}
		// Episode info and banner both load with the third argument false, whereas the portrait
		// row-two banner passes true.
		loadWidget(VSLandscapeEpisodeInfoWidget::class.java, infoContainer, false)
		loadWidget(VSActivityBannerWidget::class.java, bannerContainer, false)
	}
}
