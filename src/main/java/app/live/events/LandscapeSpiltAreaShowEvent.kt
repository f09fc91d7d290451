/*
 * Data class event with show and withAnim flags, so equality compares both values.
 */
package app.live.events

data class LandscapeSpiltAreaShowEvent(
        val show: Boolean,
        val withAnim: Boolean
) {
}
