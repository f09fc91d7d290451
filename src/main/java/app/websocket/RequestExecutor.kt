/*
 * Runs HTTP requests: execute returns the Result directly, while both enqueue methods deliver it
 * to a ResponseCallback.
 */
package app.websocket

import app.cache.handler.Result
import app.http.HttpRequest

public interface RequestExecutor {
    public fun execute(request: HttpRequest): Result<HttpResponse, Exception>
    public fun enqueue(request: HttpRequest, callback: ResponseCallback)
    public fun enqueueWithRetry(request: HttpRequest, callback: ResponseCallback)
}
