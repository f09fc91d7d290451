package app.vs.gift.danmaku.view

import android.view.View
import barrage.render.BarrageItem.Config
import barrage.render.ViewBarrage

/**
 * 带 [DanmakuMarker] 标识的弹幕 item。
 */
class MarkedBarrageItem(
    view: View,
    config: Config,
) : ViewBarrage(view, config), DanmakuMarker
