/*
 * Updates the floating window's countdown text on each tick and, when the remaining value reaches
 * zero, reports a close and asks the listener to remove the window. The type parameter T is not
 * used.
 */
package live.floatwindow

import android.view.View
import android.widget.TextView
import app.common.util.ScreenUtils2
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class CountdownConsumer<T>(
    @JvmField val holder: FloatView,
    @JvmField val endTime: Long
    ) : Consumer<Long> {
    override fun accept(t: Long) {
        // The text shows endTime - t - 1; with endTime 10, tick 7 shows 2 and tick 9 shows 0,
        // which also triggers the close below.
        if (PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 60885).isSupported) {
            return
        }
        (holder.findViewById<View?>(R.id.float_end_count_down) as TextView).text =
            ScreenUtils2.getFormattedString(
                R.string.garvinia_float_end_count_down,
                endTime - t - 1
            )
        // 倒计时结束时上报关闭并移除浮窗
        if (endTime - t - 1 == 0L) {
            holder.tracker?.reportClose(true, holder.containContext, holder.room)
            holder.listener?.onFloatRemoved()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
