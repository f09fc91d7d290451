/*
 * Immutable holder of a visibility flag, a mode and an optional rectangle; @JvmOverloads lets Java
 * callers drop trailing arguments, which default to false, 0 and null.
 */
package app.live.chatroom.proto

import android.graphics.Rect

class RectInfo @JvmOverloads constructor(visible: Boolean = false, mode: Int = 0, rect: Rect? = null) {
    val visible: Boolean
    val mode: Int
    val rect: Rect?

    init {
        this.visible = visible
        this.mode = mode
        this.rect = rect
    }
}
