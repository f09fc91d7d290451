/*
 * Receives the outcome of a link request: success with the request and an optional result, or a
 * permission error.
 */
package live.link.request

import live.sytato.request.SytaToRequest
import live.sytato.request.PermissionException

interface LinkCallback<T> {
    fun onSuccess(params: SytaToRequest, result: T? = null)

    fun onError(exception: PermissionException)
}
