/*
 * Real-name verification callback created by handleUserVerify; it exposes the ApiException that
 * started the verification as serverError.
 */
package linkcheck.permission

import app.loading.ApiException as ApiException2
import live.sytato.request.SytaToRequest

class RealNameCallback(
    parent: ServerPermissionChecker,
    params: SytaToRequest,
    val serverError: ApiException2
) : app.livehost.verify.RealNameCallback
