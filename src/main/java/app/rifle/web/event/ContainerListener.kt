/*
 * Adds a setter that toggles swipe to the capability queries.
 */
package app.rifle.web.event

interface ContainerListener : ContainerCapabilities {
    fun setSwipeEnabled(enabled: Boolean)
}
