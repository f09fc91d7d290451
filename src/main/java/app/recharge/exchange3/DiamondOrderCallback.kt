/*
 * Payment callback passed to createOrderAndPay, holding the deal being bought.
 */
package app.recharge.exchange3

import app.live.recharge2.ChargeDeal
import app.live.marker2.OrderPayCallback

class DiamondOrderCallback(
    task: CustomDiamondTask,
    val diamond: ChargeDeal?
) : OrderPayCallback {

}
