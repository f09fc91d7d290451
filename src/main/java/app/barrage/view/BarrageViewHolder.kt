package app.barrage.view

import android.view.View
import barrage.render.ViewBarrage
import barrage.render.Config2

/**
 * Adds nothing to ViewBarrage; it exists so the barrage code has its own named holder type.
 */
class BarrageViewHolder(view: View, config: Config2) : ViewBarrage(view, config)
