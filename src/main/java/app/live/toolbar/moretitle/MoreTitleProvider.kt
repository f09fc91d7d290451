/*
 * Picks which more-panel title provider to use based on the panel type.
 */
package app.live.toolbar.moretitle

import app.live.broadcast.toolbar.PanelType

abstract class MoreTitleProvider {
    abstract fun getTitle(): String?

    companion object {
        @JvmStatic
        fun getLayoutStrategy(type: PanelType): MoreTitleProvider =
            if (type == PanelType.BEAUTY) EffectMoreTitle() else DefaultMoreTitle()
    }
}
