/*
 * Callback for a tap on a MenuItem2; the view may be null.
 */
package app.live.chatroom.proto

import android.view.View

interface MenuItemClickListener {
    fun onItemClick(item: MenuItem2, view: View?)
}
