/*
 * Declares FontDefaults with an empty companion object and no members.
 */
package app.canvas.color

class FontDefaults {
    companion object
}
