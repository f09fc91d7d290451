/*
 * Calls onPlaying on the LivePlayerWidget each time the observed value is true; false and null do
 * nothing.
 */
package app.live.interaction

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget

internal class PlayerStopObserver<T : Any>(private val widget: LivePlayerWidget) : Observer<T> {
    override fun onChanged(t: T?) {
        (t as Boolean?)?.takeIf { it }?.let {
            widget.onPlaying()
        }
    }
}
