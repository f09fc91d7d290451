/*
 * Calls the VSPlayerWidget's first-frame handling when the observed playing flag becomes true;
 * false and null do nothing.
 */
package app.live.interaction

import com.bytedance.android.livesdk.chatroom.ui.VSPlayerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.lifecycle.Observer

class PlaybackStartObserver2<T> (@JvmField val widget: VSPlayerWidget) : Observer<T> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(t: T?) {

        // A value that is not a Boolean throws ClassCastException at this cast, before the patch
        // hook runs.
        val playing = t as Boolean?
        if (PatchProxy.proxy(arrayOf<Any?>(playing), this, changeQuickRedirect, false, 43316).isSupported) {
            return
        }
        if (playing == true) {
            // The widget's own patch hook is checked first, so a patched onFirstFrameDisplayed replaces
            // this call.
            if (!PatchProxy.proxy(arrayOf<Any>(widget), null, VSPlayerWidget.changeQuickRedirect, true, 43367).isSupported) {
                widget.onFirstFrameDisplayed()
            }
        }
    }
}
