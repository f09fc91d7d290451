/*
 * Receives the response-or-exception Result of an enqueued request.
 */
package app.websocket

import app.cache.handler.Result

public interface ResponseCallback {
    public fun onResult(result: Result<HttpResponse, Exception>)
}
