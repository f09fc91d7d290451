/*
 * Maps the two responses to the integer codes 1 and 2 through value.
 */
package app.sytato.scale

/**
 * 回应枚举
 */
enum class ResponseAction(val value: Int) {
    Accept(1),
    Reject(2)
}
