/*
 * Forwards a room banner bar update from an H5 page to native code. handle logs the raw params,
 * converts them into a RoomBannerBarEvent and posts it on the app EventBus for its subscribers.
 */
package app.live.jsbridge

import com.bytedance.android.live.browser.jsbridge.event.RoomBannerBarEvent
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.events.EventBus
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import live.base.robust.JsonUtils
import org.json.JSONObject

class RoomBannerBarMethod : BaseHybridHandler<JSONObject, Any>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 用户调用JSB方法后执行的回调，[params]表示JSB上传的数据，[callback]为回调对象。
     */
    override fun handle(params: JSONObject, callback: BridgeContext) {

        if (PatchProxy.proxy(arrayOf(params, callback), this, changeQuickRedirect, false, 72421).isSupported) {
            return
        }

        Logger.i("RoomBannerBarMethod", params.toString())
        // The JSONObject is serialized to text and parsed back into the event class; a null parse
        // result skips the post.
        JsonUtils.getPlainGson().fromJson(params.toString(), RoomBannerBarEvent::class.java)?.let {
            EventBus.getInstance().post(it)
        }
    }

    override fun release() {
    }
}
