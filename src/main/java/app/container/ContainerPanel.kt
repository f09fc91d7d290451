/*
 * A container that can also switch fullscreen and hide an overlay whose visibility it reports.
 */
package app.container

interface ContainerPanel : Container {
    val isOverlayShown: Boolean

    fun setFullscreen(fullscreen: Boolean)

    fun hideOverlay()
}
