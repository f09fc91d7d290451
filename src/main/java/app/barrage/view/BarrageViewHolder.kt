/*
 * Concrete ViewBarrage that adds nothing beyond passing its view and config.
 */
package app.barrage.view

import android.view.View
import barrage.render.ViewBarrage
import barrage.render.BarrageItem.Config

class BarrageViewHolder(view: View, config: Config) : ViewBarrage(view, config)
