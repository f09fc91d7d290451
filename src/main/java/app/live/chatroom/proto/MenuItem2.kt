/*
 * Immutable menu entry holding a type code, a name and an optional icon, all set once in its only
 * constructor.
 */
package app.live.chatroom.proto

import android.graphics.drawable.Drawable

class MenuItem2 {
    val itemType: Int
    val name: String
    val icon: Drawable?

    constructor(type: Int, name: String, icon: Drawable?) {
        itemType = type
        this.name = name
        this.icon = icon
    }
}
