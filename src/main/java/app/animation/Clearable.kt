/*
 * Declares a single clear operation for types whose contents can be emptied.
 */
package app.animation

interface Clearable {
    fun clear()
}
