/*
 * Handles a Finished lottery state by opening the lottery page in the widget, choosing the URL
 * from the lottery config setting by role. Three Robust patch checks run first, in order: this
 * consumer's own, then two of the widget's. Any one that reports support ends the call without
 * opening a page.
 */
package app.lottery.state

import com.bytedance.android.live.profit.lottery.LotteryHelperWidget
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class LotteryBannerConsumer(
    private val widget: LotteryHelperWidget
) : Consumer<LotteryState.Finished> {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: LotteryState.Finished) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 29323).isSupported) {
            return
        }
        // Hot-patch hooks of the widget's finish handler
        if (PatchProxy.proxy(arrayOf<Any?>(widget, t), null, LotteryHelperWidget.changeQuickRedirect, true, 29328).isSupported) {
            return
        }
        if (PatchProxy.proxy(arrayOf<Any?>(t), widget, LotteryHelperWidget.changeQuickRedirect, false, 29337).isSupported) {
            return
        }
        // isAnchor is compared with true, so a null value counts as audience; e.g. null or false
        // selects audienceHome, and only true selects anchorResult.
        val url = if (widget.dataContext.isAnchor.value == true) {
            LiveConfigSettingKeys.LOTTERY_CONFIG.value.anchorResult
        } else {
            LiveConfigSettingKeys.LOTTERY_CONFIG.value.audienceHome
        }
        widget.openLotteryPage(url, t)
    }
}
