/*
 * Runs a link request and reports its outcome to the given callback.
 */
package live.link.request

import live.sytato.request.SytaToRequest

interface LinkRequester<T> {
    fun request(params: SytaToRequest, consumer: LinkCallback<T>)
}
