/*
 * Exception that carries a mutable integer status code beside its message.
 */
package app.effect.exception

open class StatusCodeException(
    var status_code: Int,
    message: String?
) : Exception(message)
