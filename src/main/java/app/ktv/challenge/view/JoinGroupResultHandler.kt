/*
 * Handles the result of a join-group request by moving the work to the main thread and picking one
 * of three outcomes from the error code and member count. Each outcome shows a toast and passes an
 * apply status to callback. A join-result event with a success flag is then logged. A PatchProxy
 * check runs first and can skip all of it.
 */
package app.ktv.challenge.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ToastUtils
import app.common.util.postToMainThread
import app.ktv.model.GroupInfo
import app.ktv.music.stats.KtvLogger
import kotlin.jvm.internal.Lambda

class JoinGroupResultHandler(
    widget: KtvGroupViewModel,
    private val sceneId: String,
    private val sourceId: String,
    map: Map<String, Any>,
    private val callback: Function1<Int, Unit>
) : Lambda<Unit>(4), Function4<Int?, Int?, String?, Long?, Unit> {
    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(code: Int?, err_code: Int?, msg: String?, members: Long?) {
        // When PatchProxy reports the call as supported, the handler returns at once, with no
        // toast, no callback and no log event.
        if (PatchProxy.proxy(arrayOf(code, err_code, msg, members), this, changeQuickRedirect, false, 79056).isSupported) {
            return
        }
        postToMainThread {
            var ifSuccess = "1"
            // Error code 7601 is checked before members, so it wins even when members is 0. It
            // maps to Applied and counts as not successful.
            if (err_code == 7601) {
                ToastUtils.showToast("已申请，等待群主审批")
                callback.invoke(GroupInfo.ApplyStatus.Applied.value)
                ifSuccess = "0"
            } else if (members != null && members == 0L) {
                ToastUtils.showToast("成功加群，可在消息页查看")
                callback.invoke((GroupInfo.ApplyStatus.Engaged.value))
            } else {
                // Every other case, including null members, clears the status and shows msg. A
                // null msg is shown as the text null, because toString is called on a nullable
                // value.
                callback.invoke(GroupInfo.ApplyStatus.Clear.value)
                ToastUtils.showToast(msg.toString())
                ifSuccess = "0"
            }
            // The event is sent for every outcome, after the callback, with if_success set to 1 or
            // 0 as decided above.
            with(KtvLogger.instance) {
                reportLiveEvent(
                    "livesdk_ktv_friends_group_join_result",
                    mapOf("user_type" to userType, "if_success" to ifSuccess)
                )
            }
        }
    }
}
