/*
 * Receives the outcome of an asset download for the DIY gift widget. When every asset has loaded,
 * it adds the current gift, the receiver user and the local file paths of the assets as parameters
 * under the nested url parameter of the request URL. It then passes the whole URL string to the
 * room service's action handler. Errors and partial results are only logged.
 */
package app.gift.diy.cache

import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar.diy.DIYGiftWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.assets.AssetsLoader
import app.gift.helper.getReceiverUser
import app.ui.util.UrlParams
import app.core.ServiceLocator
import app.logging.LogUtils
import org.json.JSONObject

/**
 * 资源下载回调
 */
class AssetDownloadCallback(
    private val requestUrl: String,
    private val widget: DIYGiftWidget
) : AssetsLoader.LoadCallback {
    /**
     * 下载成功回调
     */
    override fun onAllLoaded(assetsResult: List<AssetsLoader.AssetRecord>) {
        if (PatchProxy.proxy(arrayOf(assetsResult), this, changeQuickRedirect, false, 63688).isSupported) {
            return
        }
        
        // 构建URL参数
        val urlParams = UrlParams(requestUrl)
        val uriBuilder = urlParams.nested("url")
        val currGift = widget.gift
        // A missing gift or gift id is sent as giftId 0.
        uriBuilder.addParam("giftId", currGift?.giftId?.toString() ?: "0")
        uriBuilder.addParam("toUserId", getReceiverUser().getIdStr())
        uriBuilder.addParam("secToUserId", getReceiverUser().getSecUid())
        // 处理资源路径
        val results = assetsResult.takeIf { it.isNotEmpty() }
        results?.run {
            val assetMap = JSONObject()
            for (item in this) {
                if (item.assetId == currGift?.modelAssetId) {
                    uriBuilder.addParam("modelPath", "file://" + item.path)
                }
                assetMap.put(item.assetId.toString(), "file://" + item.path)
            }
            uriBuilder.addParam("assetPath", assetMap.toString())
        }
        
        // 添加钻石金额
        uriBuilder.addParam("baseDiamond", "${currGift?.diamondCount ?: 0}")
        
        // 执行跳转路由
        ServiceLocator.getService(IRoomService::class.java)
            .actionHandler()
            .handle(widget.context, urlParams.toString())
    }

    /**
     * 下载失败回调
     */
    override fun onError(e: Throwable) {
        if (PatchProxy.proxy(arrayOf(e), this, changeQuickRedirect, false, 63687).isSupported) {
            return
        }
        LogUtils.debug("DIYGiftWidget", "download asset failed: ${e?.message}")
    }

    /**
     * Unlike onAllLoaded, a partial result only logs and never routes, so no page is opened.
     */
    override fun onPartialResult(assetsResult: List<AssetsLoader.AssetRecord>) {
        if (PatchProxy.proxy(arrayOf(assetsResult), this, changeQuickRedirect, false, 63689).isSupported) {
            return
        }
        LogUtils.debug("DIYGiftWidget", "cancel download asset")
    }

    /**
     * Shared by every PatchProxy.proxy call in this class; when a call reports isSupported, the
     * method returns before its own body.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
