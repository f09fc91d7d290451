/*
 * Receives the battle panel data loaded by a rivals recommendation request.
 */
package pk.melvono.recommend

import app.pk.model.dto.BattlePanelData

interface RecommendCallback {
    fun onRecommend(panel: BattlePanelData)
}
