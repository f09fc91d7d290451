/*
 * Forwards a Boolean LiveData value to the player client's image layout: true gives 1 and false
 * gives 0. A null value or a missing client changes nothing.
 */
package app.live.interaction

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget

class ImageLayoutObserver<T>(private val playerWidget: LivePlayerWidget) : Observer<Any?> {
    
    override fun onChanged(value: Any?) {
        val t = value as Boolean?
        if (t == null) return
        playerWidget.getPlayerClient()?.setImageLayout(if (t) 1 else 0)
    }
}
