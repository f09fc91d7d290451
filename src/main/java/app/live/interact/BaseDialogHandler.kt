package app.live.interact

import jsbridge.permission.BaseHybridHandler

/**
 * Base of the bridge handlers that show a confirm dialog and answer with the user's choice.
 */
abstract class BaseDialogHandler : BaseHybridHandler<ConfirmDialogParams, ConfirmResultResponse>()
