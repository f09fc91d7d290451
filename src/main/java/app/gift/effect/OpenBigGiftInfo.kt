package app.gift.effect

import app.gift.info.SendGiftFrom
import app.gift.message2.PluginInfo
import com.bytedance.android.live.base.model.user.User

/**
 * description : 打开大全屏礼物的参数
 */
data class OpenBigGiftInfo(
    val giftId: Long,
    val buffLevel: Int,
    val count: Int,
    val giftType: String = "",
    val extra: String = "",
    val source: SendGiftFrom = SendGiftFrom.GiftDialog,
    val vsSource: String,
    val user: User? = null,
    val giftSourceLog: String = "",
    val pluginInfo: ArrayList<PluginInfo>? = null,
    val isCustomizeGift: Boolean = false
)
