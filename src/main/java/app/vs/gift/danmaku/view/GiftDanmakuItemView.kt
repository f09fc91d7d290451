/*
 * Gift danmaku barrage item built directly on ViewBarrage from a view and config.
 */
package app.vs.gift.danmaku.view

import android.view.View
import barrage.render.BarrageItem
import barrage.render.ViewBarrage

class GiftDanmakuItemView(view: View, config: BarrageItem.Config) : ViewBarrage(view, config)
