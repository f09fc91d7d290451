/*
 * Two yes-or-no queries a container answers about scrolling and dismissal.
 */
package app.rifle.web.event

interface ContainerCapabilities {
    fun isScrollable(): Boolean

    fun isDismissable(): Boolean
}
