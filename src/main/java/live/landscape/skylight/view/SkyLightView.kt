/*
 * View callbacks for skylight loading: loaded cards, an empty result, or an error.
 */
package live.landscape.skylight.view

import app.log2.BaseView
import app.live.feed.model2.RoomCard

interface SkyLightView : BaseView {
  fun onListLoaded(cards: MutableList<RoomCard>)
  fun onEmpty()
  fun onError(t: Exception)
}
