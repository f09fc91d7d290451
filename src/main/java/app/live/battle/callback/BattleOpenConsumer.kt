/*
 * Success handler for a battle open request; it reports how long the request took and records
 * success in the presenter's cross-room holder.
 */
package app.live.battle.callback

import android.os.SystemClock
import app.interact.audience.InteractStatReporter
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * 开启PK成功：上报耗时并写入 cmd_log_link
 */
class BattleOpenConsumer<T : Any>(
    @JvmField val presenter: InRoomPkPresenter,
    @JvmField val startTime: Long
) : Consumer<Any> {

    override fun accept(o: Any) {
        // Input that is not an ApiResponse fails this cast.
        if (PatchProxy.proxy(arrayOf<Any>(o as ApiResponse3<*>), this, changeQuickRedirect, false, 14225).isSupported) return
        // startTime must come from SystemClock.uptimeMillis as well; for example, startTime 1000
        // with a current value of 1350 reports 350 ms.
        InteractStatReporter.logOpenBattleSuccess((SystemClock.uptimeMillis() - startTime))
        presenter.crossRoomHolder.put("cmd_log_link", "OPEN_BATTLE_SUCCEED")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
