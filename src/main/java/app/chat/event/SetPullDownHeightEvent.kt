/*
 * Value event that carries one integer pull-down height.
 */
package app.chat.event

data class SetPullDownHeightEvent(val pullDownHeight: Int)
