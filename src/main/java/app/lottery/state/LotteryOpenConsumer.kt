/*
 * Handles an Rx Unit event by picking a lottery page address from the widget's current lottery
 * state and whether the viewer is the anchor, then asking the widget to open it. Three patch
 * checks run first, and any one of them can end the call early.
 */
package app.lottery.state

import com.bytedance.android.live.profit.lottery.LotteryHelperWidget
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class LotteryOpenConsumer(
    private val widget: LotteryHelperWidget
) : Consumer<Unit> {

    companion object {
        /**
         * Lives in the companion object, so every instance reads the same redirect.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: Unit?) {
        // A true isSupported result returns at once, so the page logic runs only when all three
        // checks decline.
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 29322).isSupported) {
            return
        }
        // Hot-patch hooks of the widget's open handler
        if (PatchProxy.proxy(arrayOf<Any?>(widget), null, LotteryHelperWidget.changeQuickRedirect, true, 29326).isSupported) {
            return
        }
        if (PatchProxy.proxy(arrayOf<Any?>(), widget, LotteryHelperWidget.changeQuickRedirect, false, 29338).isSupported) {
            return
        }
        // A null state opens nothing.
        widget.currentLotteryState()?.let { state ->
            val isAnchor = widget.dataContext.isAnchor.value == true
            // Anchors see the result page while waiting, drawing or finished; audiences see the
            // home page until finished, then the result page.
            val url = when (state) {
                is LotteryState.Waiting, is LotteryState.Drawing -> {
                    if (isAnchor) LiveConfigSettingKeys.LOTTERY_CONFIG.value.anchorResult
                    else LiveConfigSettingKeys.LOTTERY_CONFIG.value.audienceHome
                }
                is LotteryState.Finished -> {
                    if (isAnchor) LiveConfigSettingKeys.LOTTERY_CONFIG.value.anchorResult
                    else LiveConfigSettingKeys.LOTTERY_CONFIG.value.audienceResult
                }
                else -> {
                    // Any other state sends anchors to the create page and gives audiences an
                    // empty address.
                    if (isAnchor) LiveConfigSettingKeys.LOTTERY_CONFIG.value.anchorCreatePage
                    else ""
                }
            }
            // The state is passed along with the address, including the empty audience address.
            widget.openLotteryPage(url, state)
        }
    }
}
