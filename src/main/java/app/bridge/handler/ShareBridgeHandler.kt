/*
 * Shows a share-picture dialog over a screen rectangle given by the web page and reports the
 * outcome back as an "H5_shareCompleted" JS event. invoke reads x, y, width and height in dp,
 * converts them to pixels, and opens SharePictureDialog with a ShareDialogListener. That listener
 * later calls reportShareResult, which forwards to notifyShareCompleted. invoke returns an empty
 * object straight away, before any share has happened.
 */
package app.bridge.handler

import app.common.util.CoroutineUtils
import app.live.ui2.SharePictureDialog
import app.ui.density.DensityUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import org.json.JSONObject

class ShareBridgeHandler : CommandMethod<JSONObject, JSONObject>() {
    override fun invoke(params: JSONObject, context: BridgeContext): JSONObject? {
        val result = PatchProxy.proxy(
            arrayOf(params, context),
            this,
            changeQuickRedirect,
            false,
            5961
        )
        if (result.isSupported) return result.result as JSONObject?
        val x = params.getInt("x")
        val y = params.getInt("y")
        val width = params.getInt("width")
        val height = params.getInt("height")
        // Each dp value is converted by dpToPx and later cut to a whole number by toInt, which
        // truncates toward zero.
        val scaleW = DensityUtils.dpToPx(context.context, width.toFloat())
        val scaleH = DensityUtils.dpToPx(context.context, height.toFloat())
        val iX = DensityUtils.dpToPx(context.context, x.toFloat())
        val iY = DensityUtils.dpToPx(context.context, y.toFloat())
        val dialog = SharePictureDialog(context, iX.toInt(), iY.toInt(), scaleW.toInt(), scaleH.toInt(), ShareDialogListener(this, context))
        dialog.show()
        return JSONObject()
    }

    private fun notifyShareCompleted(context: BridgeContext?, isCancel: Boolean, platform: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(context, (if (isCancel) 1 else 0).toByte(), platform),
                this,
                changeQuickRedirect,
                false,
                5964
            ).isSupported
        ) return
        // Two channel names are renamed to the names the page expects, one of them from either of
        // two spellings; any other value, including an empty string or null, passes through
        // unchanged.
        val p = if ("qzone" == platform) {
            "q_zone"
        } else if ("weixin_moment" == platform || "weixin_moments" == platform) {
            "moments"
        } else {
            platform
        }
        val parma = arrayOf(Pair("isCancel", isCancel), Pair("platform", p))
        // The event carries isCancel and the mapped platform; context must not be null, or the !!
        // throws.
        context!!.sendJsEvent("H5_shareCompleted", JSONObject(mapOf(*parma)))
    }

    companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun reportShareResult(handler: ShareBridgeHandler?, context: BridgeContext?, isCancel: Boolean, platform: String?) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(handler, context, (if (isCancel) 1 else 0).toByte(), platform),
                    null,
                    changeQuickRedirect,
                    true,
                    5962
                ).isSupported
            ) return
            handler!!.notifyShareCompleted(context, isCancel, platform)
        }
    }
}
