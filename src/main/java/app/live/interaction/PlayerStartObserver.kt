/*
 * Updates the VSPlayerWidget's render view parameters each time the observed value is true; false
 * and null do nothing.
 */
package app.live.interaction

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.ui.VSPlayerWidget

internal class PlayerStartObserver<T : Any>(private val widget: VSPlayerWidget) : Observer<T> {
    override fun onChanged(t: T?) {
        (t as Boolean?)?.takeIf { it }?.let {
            widget.updateRenderViewParams()
        }
    }
}
