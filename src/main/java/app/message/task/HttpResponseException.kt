/*
 * Thrown for a non-2xx HTTP status, carrying the status code and log id.
 */
package app.message.task

class HttpResponseException(val code: Int, val logId: String) :
    Exception("Http response is not success, code: $code, logId: $logId")
