/*
 * Shows or hides a VSPlayerWidget's background cover from a Boolean status value. True shows the
 * cover; false hides it only while the player's event hub reports playing; null does nothing.
 */
package app.live.interaction

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.ui.VSPlayerWidget

internal class IllegalStatusObserver2<T : Any>(private val widget: VSPlayerWidget) : Observer<T> {
    override fun onChanged(t: T?) {
        if ((t as Boolean?) == null) return
        if (t == true) widget.showBackgroundCover("illegal Status") else if (widget.getPlayerClientInstance()?.getEventHub()?.playing?.value == true) {
            widget.hideBackground("recover from illegal status", false)
        }
    }
}
