/*
 * Builds a single-line LayoutBarrage sized from a bubble style and a host view.
 */
package app.danmaku.ui.item

import android.view.View
import app.torlarex.widget.style.barrage.BarrageBubbleStyle
import barrage.render.LayoutBarrage

class BarrageSettingItem(
  mView: View,
  itemView: View,
  usePadding: Boolean,
  danmakuSettingConfig: BarrageBubbleStyle,
) :
    LayoutBarrage(itemView, if (usePadding) danmakuSettingConfig.padding else danmakuSettingConfig.maxHeight, mView.width, danmakuSettingConfig.positions) {
    override val isMultiLine: Boolean get() = false
}
