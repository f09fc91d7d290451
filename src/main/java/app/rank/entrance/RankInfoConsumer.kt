/*
 * Forwards each RankEntranceInfo pushed by the entrance message stream to dispatchRankInfo on the
 * bound view model. Unlike DelayedRankInfoConsumer, it arms no refresh timer.
 */
package app.rank.entrance

import com.bytedance.android.livesdk.rank.RankEntranceInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal class RankInfoConsumer<T>( private val viewModel: RankEntranceViewModel
) : Consumer<T> {
    companion object {
       @JvmField
       internal var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: T) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(t),
                this,
                changeQuickRedirect,
                false,
                83804
            ).isSupported
        ) {
            return
        }
        // Null values are skipped rather than asserted, so an empty message leaves both subjects
        // unchanged.
        val rankEntranceInfo = t as RankEntranceInfo?
        if (rankEntranceInfo != null) {
            RankEntranceViewModel.dispatchRankInfo(viewModel, rankEntranceInfo)
        }
    }
}
