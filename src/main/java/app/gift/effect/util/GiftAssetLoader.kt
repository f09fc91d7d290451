/*
 * Looks up an effect's assets by id into a mutable field, and reports how a video gift play went
 * to RoomParamsReporter: an info map on success, an error map on failure. The two methods share no
 * state.
 */
package app.gift.effect.util

import app.live.assets.AssetsManagerRegistry
import app.live.stats.RoomParamsReporter
import com.bytedance.android.livesdk.gift.effect.model.EffectMessage
import app.core.ServiceLocator
import com.bytedance.android.live.core.resources.AssetsModel
import com.bytedance.android.live.gift.IGiftService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GiftAssetLoader {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Holds the result of the last loadAssets call that ran its own body, replacing any earlier
     * value.
     */
    @JvmField
    var assets: AssetsModel? = null

    fun loadAssets(effectId: Long){
        // When the Robust patch proxy reports the call as supported, the patched code has handled
        // it and assets is left as it was.
        if (PatchProxy.proxy(arrayOf<Any?>(effectId),this, changeQuickRedirect,false,64857).isSupported) {
            return
        }
        assets =  AssetsManagerRegistry.getManager("effects").findById(effectId)
    }

    /** Reports one video gift play's result: the message's ids, the player and, for a failure, its error. */
    fun reportPlayResult(message: EffectMessage?, success: Boolean, playType: String?, errorCode: Int, errorCodeExtra: Int, errorMsg: String?) {
        val map = HashMap<String, Any?>()
        map["desc"] = "video gift play result"
        map["gift_id"] = message?.giftId
        map["effect_id"] = message?.effectId
        map["msg_id"] = message?.msgId
        map["log_id"] = message?.logId
        map["player_type"] = playType
        if (success) {
            RoomParamsReporter.getInstance().reportInfoMap("garvinia_gift", map)
        } else {
            map["error_code"] = errorCode
            map["error_code_extra"] = errorCodeExtra
            map["error_msg"] = errorMsg
            RoomParamsReporter.getInstance().reportErrorMap("garvinia_gift", map)
        }
    }
}
