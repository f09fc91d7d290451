/*
 * On every change, whatever the value, stores the current elapsed-realtime clock in the LongRef
 * passed in and calls isDefaultQuality on the widget.
 */
package app.live.interaction

import android.os.SystemClock
import com.bytedance.android.livesdk.chatroom.ui.VSPlayerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref

class PlayerStartTimeObserver<T> (@JvmField val widget: VSPlayerWidget, @JvmField val startTime: Ref.LongRef) : Observer<T> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(t: T?) {

        if (PatchProxy.proxy(arrayOf<Any?>(t as Boolean?), this, changeQuickRedirect, false, 43323).isSupported) {
            return
        }

        // elapsedRealtime counts from boot and ignores wall-clock changes, so holders of the same
        // Ref read a steady start time.
        startTime.element = SystemClock.elapsedRealtime()
        widget.isDefaultQuality()
    }
}
