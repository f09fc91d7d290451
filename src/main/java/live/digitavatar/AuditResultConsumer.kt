/*
 * Takes the audit-result API response from an RxJava stream and logs its status code and data. It
 * then passes the audit time, show time and content to the widget's handleAuditResult. A null
 * response or null data ends the call without reaching the widget.
 */
package live.digitavatar

import com.bytedance.android.live.liveinteract.digitavatar.videoavatar.VideoDigitAvatarWidget
import app.live.model.AuditResult
import app.logging.LogUtils
import com.bytedance.android.live.network.response.ApiResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class AuditResultConsumer<T>(private val widget: VideoDigitAvatarWidget) : Consumer<ApiResponse<AuditResult?>?> {
    override fun accept(t: ApiResponse<AuditResult?>?) {
        // A patch that reports isSupported replaces the whole method body.
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 16960).isSupported) {
            return
        }
        LogUtils.info("KtvDigitAvatar", "getAvatarAuditResult拉取审核结果得到回包, statusCode=" + t?.statusCode + ", data=" + t?.data)
        val auditResultResponse: ApiResponse<AuditResult?>? = t
        if (auditResultResponse != null) {
            val auditResult: AuditResult? = auditResultResponse.data
            if (auditResult != null) {
                val auditTime: Long = auditResult.auditTime
                val showTime: Long = auditResult.showTime
                val content: String? = auditResult.content
                widget.let {
                    // A second patch hook can take over the hand-off. It uses the widget's static
                    // redirect and receives the widget and the three values. If it reports
                    // isSupported, accept returns and handleAuditResult is not called.
                    if(PatchProxy.proxy(arrayOf<Any?>(it, auditTime, showTime, content), null, VideoDigitAvatarWidget.changeQuickRedirect, true, 16978).isSupported) {
                        return
                    }
                    it.handleAuditResult(auditTime, showTime, content)
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
