/*
 * Singleton RxJava Consumer used as a side-effect step that logs each RankEntranceInfo emitted by
 * fetchData without changing the stream. A supported PatchProxy redirect skips the logging.
 */
package app.rank.entrance2

import com.bytedance.android.livesdk.rank.RankEntranceInfo
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object RankEntranceInfoLogger : Consumer<RankEntranceInfo> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(info: RankEntranceInfo) {
        if (PatchProxy.proxy(arrayOf(info), this, changeQuickRedirect, false, 83904).isSupported) {
            return
        }
        Logger.i("queryDailyRankEntrance: $info")
    }
}
