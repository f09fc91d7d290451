/*
 * Returns the first header value whose key equals "x-tt-logid" ignoring case, or an empty string
 * when the response, headers or match is absent.
 */
package app.cache.handler

import app.websocket.HttpResponse

fun findLogId(httpResponse: HttpResponse?): String {
    val response = httpResponse ?: return ""
    val headers = response.headers ?: return ""
    return headers.find {
        it.key.equals("x-tt-logid", true)
    }?.value.orEmpty()
}
