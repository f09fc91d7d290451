/*
 * Handles a failed toolbar function switch: reports false to the caller's callback, logs the room
 * and both categories, then shows a toast.
 */
package app.live.toolbar.commerce

import app.common.util.ToastUtils
import app.live.broadcast.toolbar.ToolbarCategory
import app.logging.LogUtils
import com.bytedance.android.livesdk.R
import io.reactivex.functions.Consumer

internal class SwitchErrorConsumer(
    private val callback: (Boolean) -> Unit,
    private val roomId: Long,
    private val fromFunction: ToolbarCategory,
    private val toFunction: ToolbarCategory,
) : Consumer<Throwable?> {
    override fun accept(t: Throwable?) {
        callback.invoke(false)
        // For room 123 switching COMMERCE to WELFARE the message reads "123 change COMMERCE to
        // WELFARE".
        val msg = String.format("%d change %s to %s", roomId, fromFunction.name, toFunction.name)
        LogUtils.errorWithThrowable("ToolbarBroadcastStatus", msg, t)
        ToastUtils.showResToastWithDuration(R.string.garvinia_switch_toolbar_function, 1)
    }
}
