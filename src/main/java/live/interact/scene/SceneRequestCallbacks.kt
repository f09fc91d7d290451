/*
 * Declares two callback-style operations: a request keyed by an int type that returns a diamond
 * list, and an action on a charge deal.
 */
package live.interact.scene

import app.live.recharge2.ChargeDeal
import app.live.recharge2.DiamondListResponse

interface SceneRequestCallbacks {
    fun dispatchRequest(requestType: Int,
                        success: (resp: DiamondListResponse) -> Unit,
                        error: (throwable: Throwable) -> Unit)

    fun dispatchAction(deal: ChargeDeal,
                       success: () -> Unit,
                       failure: () -> Unit)
}
