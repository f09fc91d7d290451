/*
 * Rx success handler for the battle config request: it logs the payload and, when present,
 * publishes it to the widget's battle context config LiveData for its observers.
 */
package app.battle.flow

import com.bytedance.android.live.liveinteract.videotalk.battle.GuestBattleWidget
import app.interact.model.DurationConfig
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.logging.LogUtils
import io.reactivex.functions.Consumer

internal class GuestBattleConfigConsumer<T>(private val widget: GuestBattleWidget) : Consumer<T> {
    override fun accept(response: T) {
        val response = response as ApiResponse3<DurationConfig?>
        LogUtils.info(
            "GuestBattleWidget",
            "fetchGuestBattleConfig success " + response.data
        )
        // A null payload leaves the previous config in place; setting value directly needs the
        // main thread.
        response.data?.let {
            widget.battleContext.configLiveData().value = it
        }
    }
}
