/*
 * Wraps an inflated barrage view and its config as a ViewBarrage item, adding no behaviour of its
 * own.
 */
package app.danmaku.ui.item

import android.view.View
import barrage.render.BarrageItem
import barrage.render.ViewBarrage

class BarrageItemView(view: View, config: BarrageItem.Config) : ViewBarrage(view, config)
