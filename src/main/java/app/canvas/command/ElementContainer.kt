/*
 * Exposes the main and the deferred lists of draw elements.
 */
package app.canvas.command

interface ElementContainer {
    fun getElements(): List<DrawElement>
    fun getDeferredElements(): List<DrawElement>
}
