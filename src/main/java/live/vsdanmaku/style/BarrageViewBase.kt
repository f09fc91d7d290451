/*
 * Joins ViewBarrage rendering with the style contract, leaving getStyle to subclasses.
 */
package live.vsdanmaku.style

import android.view.View
import barrage.render.BarrageItem.Config
import barrage.render.ViewBarrage

internal abstract class BarrageViewBase(view: View, config: Config)
    : ViewBarrage(view, config), BarrageStyleProvider
