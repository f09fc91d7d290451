/*
 * Classifies why a prop's gift may be unusable and reports non-zero results as a tracking event.
 * reportStatusError gathers the ids and the room's sandbox flag, calls getPropStatus, and sends
 * garvinia_prop_online_status_error on the LIVE_GIFT channel. Both methods, and each check inside
 * getPropStatus, go through PatchProxy first, so a supported proxy result replaces that step.
 */
package app.gift.message3

import app.event3.getViewModel
import app.gift.effect.DefaultHolder
import app.gift.grouplive.anchorlist.GiftSendHelper
import app.gift.message2.GiftInfo
import app.live.assets.AssetsManagerRegistry
import app.live.room.InteractionViewModel
import app.monitor.EventReporter
import com.bytedance.android.livesdk.gift.model.Prop
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

object GiftPropStatus {
    /**
     * 0 正常；1 礼物不存在；2 特效资源缺失；3 资源不可用
     */
    fun getPropStatus(prop: Prop): Int {
        val result = PatchProxy.proxy(
            arrayOf<Any>(
                prop
            ), this, changeQuickRedirect, false, 66627
        )
        if (result.isSupported) {
            return result.result as Int
        }
        val gift: GiftInfo = prop.gift
        val assetId: Long = gift.primaryEffectId
        // Missing-gift check: 1 when GiftManager has no gift with this id, else 0.
        val offlineResult = PatchProxy.proxy(arrayOf<Any>(prop), this, changeQuickRedirect, false, 66626)
        val offlineCheck: Int = if (offlineResult.isSupported) {
            if (offlineResult.result as Boolean) 1 else 0
        } else {
            val propGift: GiftInfo = prop.gift
            if (GiftManager.inst().findGiftById(propGift.giftId) == null) 1 else 0
        }
        // Missing-asset check: only special gifts are tested, and a special gift fails when the
        // effects asset manager has no entry for its primary effect id.
        val unreleasedResult = PatchProxy.proxy(arrayOf<Any>(gift), this, changeQuickRedirect, false, 66629)
        val isUnreleased: Boolean = if (unreleasedResult.isSupported) {
            unreleasedResult.result as Boolean
        } else {
            GiftSendHelper.isSpecialGift(gift) &&
                AssetsManagerRegistry.getManager("effects").findById(gift.primaryEffectId) == null
        }
        // Later checks win: an unready resource gives 3 over everything, and a missing asset gives
        // 2 over a missing gift. Example: a gift absent from GiftManager, but special with its
        // asset present and its resource ready, gives 1.
        val unreleasedCheck: Int = if (isUnreleased) 2 else offlineCheck
        return if (!GiftSendHelper.isEffectResourceReady(assetId)) 3 else unreleasedCheck
    }

    fun reportStatusError(prop: Prop, requestScene: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(prop, requestScene),
                this,
                changeQuickRedirect,
                false,
                66628
            ).isSupported
        ) {
            return
        }
        val gift: GiftInfo = prop.gift
        val giftId: Long = gift.giftId
        val id: Long = prop.id
        val assetId: Long = gift.primaryEffectId
        val interactionViewModel: InteractionViewModel? = getViewModel(
            InteractionViewModel::class.java,
            InteractionViewModel::class.java
        )
        // With no view model or no current room, the sandbox flag below falls back to 0.
        val room: Room? =
            interactionViewModel?.currentRoom?.value as Room?
        val errorStatus: Int = getPropStatus(prop)
        val reporter: DefaultHolder = DefaultHolder
        val isSandbox: Int = if (room != null) {
            if (room.isLiveTypeSandbox) 1 else 0
        } else {
            0
        }
        // The event is sent only when the status is non-zero and the DefaultHolder proxy call is
        // not supported. The sandbox flag is passed to that call as a byte.
        if (!PatchProxy.proxy(
                arrayOf<Any>(errorStatus, id, giftId, assetId, isSandbox.toByte(), requestScene),
                reporter,
                DefaultHolder.changeQuickRedirect,
                false,
                65903
            ).isSupported && errorStatus != 0
        ) {
            val params = JSONObject()
            params.put("asset_id", assetId.toString())
            params.put("gift_id", giftId.toString())
            params.put("prop_id", id.toString())
            params.put("error_code", errorStatus.toString())
            // Every value except source is a string, and the sandbox flag is sent as "true" or
            // "false".
            params.put("is_in_beta_testing", (isSandbox != 0).toString())
            params.put("source", requestScene)
            val category = JSONObject()
            val extra = JSONObject()
            EventReporter.report(
                "garvinia_prop_online_status_error",
                EventReporter.EventChannel.LIVE_GIFT,
                params,
                category,
                extra
            )
        }
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? =
        null
}
