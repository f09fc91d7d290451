package linkcheck.permission

import live.android.sdk.base.api.exception.ApiException2
import live.sytato.request.SytaToRequest
import live.android.sdk.kit.verify.realname.RealNameConflictListener

/**
 * Holds the server error so the real-name flow can refer back to the failed check.
 */
class RealNameCallback(
    parent: ServerPermissionChecker,
    params: SytaToRequest,
    val serverError: ApiException2
) : RealNameConflictListener
