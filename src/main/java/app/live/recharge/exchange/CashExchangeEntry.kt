package app.live.recharge.exchange

import android.view.View
import android.widget.TextView
import app.live.core.common.recharge.contract.CashExchangeDelegate

/**
 * The cash-exchange entry of a panel, made by RechargeService.getCashExchangeDelegate from the
 * entry's view, the views shown with it, its label, the callback given the chosen level and the
 * starting level. It keeps them for the panel; no caller asks it for anything else.
 */
class CashExchangeEntry(
    @JvmField val entryView: View,
    @JvmField val relatedViews: List<View>,
    @JvmField val labelView: TextView,
    @JvmField val onLevel: (Int) -> Unit,
    @JvmField val level: Int
) : CashExchangeDelegate
