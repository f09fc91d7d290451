/*
 * Data class event carrying one hide flag, with value-based equality.
 */
package app.live.events

data class HideTitleLayoutEvent(val hide: Boolean)
