/*
 * Kinds of handler timer; each ordinal doubles as the message code.
 */
package app.chat.throttle

enum class TimerType {
    FINISH_WAIT_TIME,
    /**
     * auto hide
     */
    HIDE_QUICK_COMMENT
}
