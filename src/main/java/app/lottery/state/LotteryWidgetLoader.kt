/*
 * Loads the lottery helper widget into each WidgetHost this RxJava Consumer receives, if the
 * lottery flag equals 1 and the current room is not a media room.
 */
package app.lottery.state

import live.widget.perf.ConnectivityChecker
import app.live.room.LiveRoomViewModel
import app.lottery.widget.WidgetHost
import com.bytedance.android.live.profit.lottery.LotteryHelperWidget
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import live.privilege.chat.ProfitContext

internal class LotteryWidgetLoader(
    private val context: LiveRoomViewModel,
    private val callback: ProfitContext
) : Consumer<WidgetHost> {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(host: WidgetHost) {
        // When the patch proxy reports support, the method returns early and nothing is loaded.
        if (PatchProxy.proxy(arrayOf<Any?>(host), this, changeQuickRedirect, false, 29387).isSupported) {
            return
        }
        // Any other flag value, such as 0, leaves the host unchanged; both async arguments below
        // come from one connectivity check.
        if (LiveConfigSettingKeys.LOTTERY_CONFIG.value.liveLotteryEnable == 1 && !context.currentRoom.value.isMediaRoom) {
            host.loader.load(LotteryHelperWidget(context, callback), ConnectivityChecker.isAsyncEnabled(), ConnectivityChecker.isAsyncEnabled())
        }
    }
}
