/*
 * Top-level gift helpers that read a gift's diamond value and query the interact and KTV services
 * for room state. Every function except getModeName first asks PatchProxy through the file-level
 * changeQuickRedirect, and a supported result is returned instead of running the body.
 */
package app.gift.message3

import app.core.ServiceManager
import app.gift.item.ItemBase
import app.gift.message2.GiftInfo
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * 获取礼物的钻石价值
 */
fun ItemBase<*>.diamondCount(): Int {
    val result = PatchProxy.proxy(
        arrayOf<Any>(
            this
        ), null as Any?, changeQuickRedirect as ChangeQuickRedirect?, true as Boolean, 66607
    )
    if (result.isSupported) {
        return result.result as Int
    }
    // Only a GiftInfo payload carries a diamond count, so any other or null data gives 0.
    val obj: Any? = this.data
    val giftInfo: GiftInfo? = if (obj is GiftInfo) (obj as GiftInfo?) else null
    if (giftInfo != null) {
        return giftInfo.diamondCount
    }
    return 0
}

fun isInMultiMode(): Boolean {
    val result = PatchProxy.proxy(
        arrayOfNulls<Any>(0) as Array<Any>,
        null as Any?,
        changeQuickRedirect as ChangeQuickRedirect?,
        true as Boolean,
        66609
    )
    if (result.isSupported) {
        return result.result as Boolean
    }
    // The services are fetched on each call. The result is true if either check passes, and the
    // KTV service is not queried when the scene already matches.
    return ServiceManager.getService(IInteractService::class.java)
        .getCurrentScene() == 9 || ServiceManager.getService(IKtvService::class.java).inMultipleKtv()
}

/**
 * 是否处于k歌挑战中
 * @return 1处于 0没有
 */
fun getKtvChallengeState(): Int {
    val result = PatchProxy.proxy(
        arrayOfNulls<Any>(0) as Array<Any>,
        null as Any?,
        changeQuickRedirect as ChangeQuickRedirect?,
        true as Boolean,
        66610
    )
    if (result.isSupported) {
        return result.result as Int
    }
    var `is`: Int
    `is` = if (ServiceManager.getService(IKtvService::class.java).isKtvChallenging) {
        1
    } else {
        0
    }
    return `is`
}

/**
 * 模式对应的名称
 */
fun getModeName(type: Int): String {
    // Types 1 to 3 map to the names below; any other type, including 0, gives an empty string.
    when (type) {
        1 -> return "sound"
        2 -> return "vibration"
        3 -> return "dual_mode"
    }
    return ""
}
