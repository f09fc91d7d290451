/*
 * A container variant whose only addition is a fullscreen switch.
 */
package app.container

interface ModalContainer: Container {
    fun setFullscreen(isFullscreen: Boolean)
}
