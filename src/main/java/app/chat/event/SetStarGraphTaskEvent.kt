/*
 * Value event that wraps a string-to-string argument map, compared by its contents.
 */
package app.chat.event

data class SetStarGraphTaskEvent(val args: Map<String, String>)
