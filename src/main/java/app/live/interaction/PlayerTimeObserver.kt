/*
 * On each change not taken over by PatchProxy, stamps the shared LongRef with
 * SystemClock.elapsedRealtime, then asks the player widget to resume if needed; the Boolean value
 * itself is ignored.
 */
package app.live.interaction

import android.os.SystemClock
import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Ref

class PlayerTimeObserver<T>(
    val playerWidget: LivePlayerWidget,
    val lastEventTime: Ref.LongRef
) : Observer<Boolean> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(result: Boolean?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 42445).isSupported) {
            lastEventTime.element = SystemClock.elapsedRealtime()
            playerWidget.resumeIfNeeded()
        }
    }
}
