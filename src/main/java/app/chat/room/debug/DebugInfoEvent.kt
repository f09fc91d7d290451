/*
 * Wraps any nullable payload; equality follows the payload's own equals.
 */
package app.chat.room.debug

data class DebugInfoEvent(val message: Any?)
