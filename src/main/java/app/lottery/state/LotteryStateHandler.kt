/*
 * Acts on each Unit signal according to the widget's current lottery state. A waiting lottery
 * sends a close event and an initial one shows the configured reviewing toast, with an empty
 * string when that is null. Any other state opens the anchor create page with that state.
 */
package app.lottery.state

import app.common.util.ToastUtils
import com.bytedance.android.live.profit.lottery.LotteryHelperWidget
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import io.reactivex.functions.Consumer

class LotteryStateHandler(val widget: LotteryHelperWidget): Consumer<Unit> {
  override fun accept(unit: Unit) {
    val state = widget.currentLotteryState()
    when (state) {
      is LotteryState.Waiting -> {
        widget.lotteryContext.closeEvents.send(Unit)
      }
      is LotteryState.Initial -> {
        val reviewingToast = LiveConfigSettingKeys.LOTTERY_CONFIG.value.reviewingToast ?: ""
        ToastUtils.showToast(reviewingToast)
      }
      else -> {
        val createPage = LiveConfigSettingKeys.LOTTERY_CONFIG.value.anchorCreatePage
        widget.openLotteryPage(createPage, state)
      }
    }
  }
}
