/*
 * First row of the portrait layout. onCreateView inflates the row and binds the episode info,
 * close and cast-screen containers, and onLoadWidgets then fills them. Episode info loads first,
 * then the optional cast entry, then the close button. The cast-screen entry loads only under pad
 * layout, so on other layouts its container stays empty. The containers are lateinit and set only
 * in onCreateView, so onCreateView has to run before onLoadWidgets or the first container access
 * throws.
 */
package com.bytedance.android.livesdk.chatroom.vs.tetris

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.bytedance.android.live.core.tetris.layer.core.tetris.LiveTetris
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.castscreen.view.CastScreenEntryWidget
import com.bytedance.android.livesdk.chatroom.vs.widget.VSCloseWidget
import com.bytedance.android.livesdk.chatroom.vs.widget.VSEpisodeInfoWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.live.feature.LiveFeatureFlags
import app.live.vs.layer.LayerContext
import ui.layout.widget.ViewFactory
import app.common.util.dpToPxInt

/**
 * 挂件：竖屏 第一行区域(投屏 剧集信息 关闭按钮)
 */
class VSPortraitRowOneTetris : LiveTetris<LayerContext>() {
	
	/**
	 * 剧集信息区
	 */
	lateinit var infoContainer: ViewGroup

	/**
	 * 关闭按钮
	 */
	lateinit var closeContainer: ViewGroup

	/**
	 * 投屏容器
	 */
	lateinit var castScreenContainer: ViewGroup

    override fun onCreateView(inflater: ViewFactory): View {
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater), this, changeQuickRedirect, false, 53694)
        if (result.isSupported) {
			return result.result as View
        } else {
			val view = inflater.inflateView(R.layout.garvinia_vs_portrait_row_one_tetris)
			infoContainer = view.findViewById(R.id.vs_info_container)
			closeContainer = view.findViewById(R.id.vs_close_container)
			castScreenContainer = view.findViewById(R.id.cast_tv_container)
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
		if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53693).isSupported) {
			return
		} else {
			loadWidget(VSEpisodeInfoWidget::class.java, infoContainer, false)
			// Under pad layout the cast entry also gets a 34dp right margin, but only when its
			// container carries LinearLayout.LayoutParams; with any other params type the margin
			// is left unchanged.
			if (LiveFeatureFlags.isPadLayoutEnabled()) {
				loadWidget(CastScreenEntryWidget::class.java, castScreenContainer, false)
				(castScreenContainer.layoutParams as? LinearLayout.LayoutParams)?.let {
					it.rightMargin = 34f.dpToPxInt()
				}
			}
			// The close widget loads last in every layout, after the episode info and any cast
			// entry.
			loadWidget(VSCloseWidget::class.java, closeContainer, false)
		}
	}
}
