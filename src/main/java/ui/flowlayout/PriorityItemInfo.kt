/*
 * Pairs an integer priority with a string identifier as a value object.
 */
package ui.flowlayout

data class PriorityItemInfo(val priority: Int, val identify: String)
