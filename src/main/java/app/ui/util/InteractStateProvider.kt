/*
 * Interface exposing an integer link mode and a string interaction name.
 */
package app.ui.util

interface InteractStateProvider {
    fun getLinkMode(): Int
    fun getInteractName(): String
}
