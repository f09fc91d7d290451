package app.live.interact

import jsbridge.permission.BaseHybridHandler

/**
 * Base of the bridge method that opens the recharge dialog and answers with its outcome.
 */
abstract class InteractBridgeMethod : BaseHybridHandler<ChargeRequestParams, RechargeResultResponse>()
