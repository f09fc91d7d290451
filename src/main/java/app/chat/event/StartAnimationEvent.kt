/*
 * Value event that carries a key string, which may be null.
 */
package app.chat.event

data class StartAnimationEvent(val key: String?)
