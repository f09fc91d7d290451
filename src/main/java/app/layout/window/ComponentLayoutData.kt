/*
 * Immutable size, margins and gravity used to position one window view.
 */
package app.layout.window

data class ComponentLayoutData(
        val width: Int,
        val height: Int,
        val topMargin: Int,
        val leftMargin: Int,
        val rightMargin: Int,
        val gravity: Int
)
