/*
 * Value event that carries one integer pull-down close setting.
 */
package app.chat.event

data class SetPullDownCloseEvent(val pullDownClose: Int)
