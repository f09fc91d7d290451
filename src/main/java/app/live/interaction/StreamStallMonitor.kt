/*
 * Reacts to each change of a stalling flag without reading its value. It measures the time since
 * the timestamp in the shared lastStallTime ref and reports it to IPerformanceManager. When
 * resumeIfNeeded succeeds, it may show a low-quality toast. The ref and the recentStalls list are
 * passed in and changed in place, so their state lasts across calls. A stall over 3 s toasts at
 * once and clears the history. Stalls of 1–3 s are recorded, and three of them within 10 s toast.
 */
package app.live.interaction

import android.os.SystemClock

import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget
import com.bytedance.android.livesdkapi.service.IPerformanceManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.common.util.ToastUtils
import app.core.ServiceLocator

import androidx.lifecycle.Observer

import kotlin.jvm.internal.Ref

class StreamStallMonitor<T>(
    @JvmField val widget: LivePlayerWidget,
    @JvmField val lastStallTime: Ref.LongRef,
    @JvmField val recentStalls: MutableList<Long>
) :
    Observer<Boolean?> {
    override fun onChanged(isStalling: Boolean?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(isStalling),
                this,
                StreamStallMonitor.Companion.changeQuickRedirect,
                false,
                42446
            ).isSupported
        ) return
        // A zero timestamp means no stall start was recorded. A missing context would break the
        // getString calls below.
        if (if (lastStallTime.element == 0L) true else if (widget.context == null) true else false) {
            return
        }
        val now = SystemClock.elapsedRealtime()
        // Only a positive elapsed time is reported.
        if (now > lastStallTime.element) {
            val performanceMgr: IPerformanceManager? =
                ServiceLocator.getService(IPerformanceManager::class.java)
            if (performanceMgr != null) {
                performanceMgr.onStreamNetStall(now - lastStallTime.element)
            }
        }
        if (widget.resumeIfNeeded()) {
            val stallDurationStream = now - lastStallTime.element
            // Example: an elapsed time of 3500 ms toasts and clears the history; 1500 ms is
            // recorded instead.
            if (stallDurationStream > 3000) {
                ToastUtils.showToast(widget.context.getString(R.string.garvinia_live_quality_low_tip))
                recentStalls.clear()
            } else if (stallDurationStream > 1000) {
                recentStalls.add(now)
                // warn when three short stalls happen within ten seconds
                if (recentStalls.size >= 3 && now - recentStalls.removeAt(0) < 10000) {
                    ToastUtils.showToast(
                        widget.context
                            .getString(R.string.garvinia_live_quality_low_tip)
                    )
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
