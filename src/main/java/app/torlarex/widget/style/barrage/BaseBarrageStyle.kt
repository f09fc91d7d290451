/*
 * Stores the panel area, font size and alpha that each barrage style is built with.
 */
package app.torlarex.widget.style.barrage

import app.live.config2.FontSize
import app.live.config2.PanelArea

abstract class BaseBarrageStyle<T : BarrageStyle>(
    val area: PanelArea?,
    val font: FontSize?,
    // 透明度
    val alpha: Float
)
