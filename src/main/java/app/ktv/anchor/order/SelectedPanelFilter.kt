/*
 * Predicate matching songs whose orderInfo is marked selected; a null orderInfo does not match.
 */
package app.ktv.anchor.order

import app.live.message.AccompanimentSong

internal object SelectedPanelFilter : Function1<AccompanimentSong, Boolean> {
    override fun invoke(panel: AccompanimentSong): Boolean {
        return panel.songDetail.orderInfo?.selected == true
    }
}
