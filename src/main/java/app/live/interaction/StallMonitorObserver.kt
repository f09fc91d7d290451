/*
 * Observer for network stall events on a VSPlayerWidget. The shared startTimeRef holds a start
 * time in elapsedRealtime milliseconds, where 0 means none. Each event reports the time elapsed
 * since then to the performance manager. For default quality only, a gap over 3 s shows the
 * low-quality tip at once. Gaps over 1 s are recorded, and three of them within 10 s also show the
 * tip.
 */
package app.live.interaction

import android.os.SystemClock
import androidx.lifecycle.Observer
import app.common.util.ToastUtils
import app.core.ServiceLocator
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.ui.VSPlayerWidget
import com.bytedance.android.livesdkapi.service.IPerformanceManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Ref

/**
 * Reports stream stalls and shows the low quality tip after a long stall or frequent stalls.
 * Does nothing while the start time is 0 or the widget has no context.
 */
class StallMonitorObserver(
    val widget: VSPlayerWidget,
    val startTimeRef: Ref.LongRef,
    val stallTimestamps: MutableList<Long>
) : Observer<Any?> {

    override fun onChanged(hasNetStall: Any?) {
        // The value must be Boolean or null, or this cast throws. It is read only by the patch
        // check, so every event runs the timing below.
        val vsStall = hasNetStall as Boolean?
        val proxy = PatchProxy.proxy(arrayOf(vsStall), this, changeQuickRedirect, false, 43324)
        if (proxy.isSupported) return
        if (startTimeRef.element == 0L) return
        if (widget.context == null) return

        val elapsed = SystemClock.elapsedRealtime()
        if (elapsed > startTimeRef.element) {
            ServiceLocator.getService(IPerformanceManager::class.java)
                ?.onStreamNetStall(elapsed - startTimeRef.element)
        }
        if (!widget.isDefaultQuality()) return

        // Example: a start of 10,000 and a current time of 14,000 give 4,000 > 3,000. The tip
        // shows, and the recorded timestamps are dropped so they do not count toward a later
        // burst.
        if (elapsed - startTimeRef.element > 3000 && !widget.session.qualityTipSuppressed) {
            ToastUtils.showToast(widget.context.getString(R.string.garvinia_live_quality_low_tip))
            stallTimestamps.clear()
            return
        }
        if (elapsed - startTimeRef.element > 1000 && !widget.session.qualityTipSuppressed) {
            stallTimestamps.add(elapsed)
            if (stallTimestamps.size >= 3) {
                // The oldest timestamp is removed, which keeps at most two. Example: with 20,000,
                // 24,000 and 27,000 recorded, the span is 7,000 < 10,000, so the tip shows.
                val span = elapsed - stallTimestamps.removeAt(0)
                if (span < 10000) {
                    ToastUtils.showToast(widget.context.getString(R.string.garvinia_live_quality_low_tip))
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
