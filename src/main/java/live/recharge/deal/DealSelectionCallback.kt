/*
 * Receives the chosen deal, or a signal that the custom deal was picked.
 */
package live.recharge.deal

import app.live.recharge2.ChargeDeal

/**
 * 档位被选中时的回调，自定义档位被选中时回调onCustomDealChosen
 */
interface DealSelectionCallback {
    fun onDealChosen(deal: ChargeDeal?,on:Boolean)
    fun onCustomDealChosen()
}
