/*
 * Bridge method that saves a chosen rectangle of a view as an image and reports the outcome to the
 * page. handle checks the rectangle and the view, then checks the two storage permissions. If they
 * are held it calls clipAndSave at once; if not, it requests them with a PermissionCallback2 that
 * is given this handler, the context and the params. clipAndSave converts the rectangle to pixels
 * and lets PosterBitmapUtils clip and save it. It then sends a result from buildResult, which
 * carries the saved URI on success.
 */
package app.bridge.handler

import android.content.Context
import android.view.View
import app.common.util.ActivityUtils
import app.common.util.dpToPxInt
import app.permission.util.PermissionRequester
import app.permission.util.PermissionUtils
import app.share.poster.PosterBitmapUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BridgeContext

/**
 * 截取截屏部分区域
 */
class ClipScreenMethod constructor(var view: View?) : ClipScreenBridge<RectParams, JsbResult>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun handle(params: RectParams, context: BridgeContext) {
        if (PatchProxy.proxy(arrayOf(params, context), this, changeQuickRedirect, false, 5651).isSupported) {
            return
        }
        // A missing coordinate or size, or a null view, fails at once, which is why clipAndSave
        // can force-unwrap all four values.
        if (params.x == null || params.y == null || params.width == null || params.height == null || view == null) {
            sendResult(buildResult(false))
            return
        }
        val hostContext = context.context
        // 需要存储权限才能保存截图，没有权限时先申请
        if (!PatchProxy.proxy(arrayOf(hostContext, params), this, changeQuickRedirect, false, 5656).isSupported) {
            if (PermissionUtils.hasPermissions(hostContext, "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE")) {
                clipAndSave(hostContext, params)
            } else {
                PermissionRequester.with(ActivityUtils.getActivity(hostContext))
                        .request(PermissionCallback2(this, hostContext, params), "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE")
            }
        }
    }

    /**
     * Sets code to Success or Failed and attaches an empty ResultData so callers can fill data
     * fields without creating it. The Boolean reaches the patch hook as the byte 1 or 0.
     */
    fun buildResult(success: Boolean): JsbResult {
        val proxyResult = PatchProxy.proxy(arrayOf((if (success) 1 else 0).toByte()), this, changeQuickRedirect, false, 5655)
        if (proxyResult.isSupported) {
            return proxyResult.result as JsbResult
        }
        var result = JsbResult()
        val successTemp = JsbResult.ResultCode.Success
        val failedTemp = JsbResult.ResultCode.Failed
        result.code = if (success) successTemp else failedTemp
        val resultData = JsbResult.ResultData()
        result.data = resultData
        return result
    }

    fun clipAndSave(context: Context, params: RectParams) {
        if (PatchProxy.proxy(arrayOf(context, params), this, changeQuickRedirect, false, 5652).isSupported) {
            return
        }
        0.dpToPxInt()
        // The page's x, y, width and height are treated as dp and turned into integer pixels with
        // dpToPxInt before the view is clipped.
        var uri = PosterBitmapUtils.clipAndSave(
                context,
                "clip_screen_method",
                view,
                (params.x!!.toFloat()).dpToPxInt(),
                (params.y!!.toFloat()).dpToPxInt(),
                (params.width!!.toFloat()).dpToPxInt(),
                (params.height!!.toFloat()).dpToPxInt()
        )
        // A null URI reports failure; otherwise data gets status 1 and localUrl set to the URI's
        // string form.
        if (uri != null) {
            val result = buildResult(true)
            result.data?.let {
                it.status = 1
                it.localUrl = uri.toString()
            }
            sendResult(result)
        } else {
            sendResult(buildResult(false))
        }
    }
}
