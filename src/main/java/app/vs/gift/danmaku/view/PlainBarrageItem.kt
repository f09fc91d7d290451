package app.vs.gift.danmaku.view

import android.view.View
import barrage.render.BarrageItem.Config
import barrage.render.ViewBarrage

/**
 * 自己发送时的弹幕渲染
 */
class PlainBarrageItem(
    view: View,
    config: Config,
) : ViewBarrage(view, config)
