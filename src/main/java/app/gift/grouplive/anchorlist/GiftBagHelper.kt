/*
 * Decides whether the gift bag is enabled for a room's data center. The result is false for a null
 * data center or when the host setting is off; otherwise it comes from the interaction view
 * model's recharge context.
 */
package app.gift.grouplive.anchorlist

import app.event3.findViewModel
import app.live.room.InteractionViewModel
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.ies.sdk.widgets.DataCenter
import live.util2.LiveUtils

object GiftBagHelper {

  @JvmStatic
  fun isGiftBagEnabled(data: DataCenter?): Boolean {
    if (data == null) {
      return false
    }
    if (!LiveUtils.getSettingValue(
        LiveSettingKeys.LIVE_HOST_OPEN_GIFT_BAG,
        "LiveSettingKeys.LIVE_HOST_OPEN_GIFT_BAG",
        "LiveSettingKeys.LIVE_HOST_OPEN_GIFT_BAG.value"
      )
    ) {
      return false
    }
    // The view model is looked up by the data center's hash code; a missing view model or context
    // gives false.
    val vm = data.hashCode().findViewModel<InteractionViewModel>()
    val host = vm?.rechargeContext?.value
    return host?.isDismissed ?: false
  }
}
