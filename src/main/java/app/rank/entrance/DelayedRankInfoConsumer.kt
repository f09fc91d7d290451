/*
 * Handles the first RankEntranceInfo fetched in RankEntranceViewModel's init. It arms a timer that
 * re-emits the view model's currentItem on itemSubject after deltaTime seconds and every hour
 * after that, then runs the normal dispatchRankInfo path.
 */
package app.rank.entrance

import app.common.util.rx.addTo
import com.bytedance.android.livesdk.rank.RankEntranceInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class DelayedRankInfoConsumer<T>(
    private val viewModel: RankEntranceViewModel
) : Consumer<T> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: T) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(t),
                this,
                changeQuickRedirect,
                false,
                83803
            ).isSupported
        ) {
            return
        }
        // A null value throws at the non-null assertion, and each accepted value adds its own
        // timer to disposables. The timer reads currentItem only when it fires, so it sees
        // whatever dispatchRankInfo below has stored.
        val rankEntranceInfo = t as RankEntranceInfo?
        rankEntranceInfo!!.deltaTime.scheduleHourly(TimeUnit.SECONDS) {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 83802)
                    .isSupported
            ) {
                return@scheduleHourly
            }
            val item = viewModel.currentItem
            if (item != null) {
                viewModel.itemSubject.onNext(item)
            }
        }.addTo(viewModel.disposables)
        RankEntranceViewModel.dispatchRankInfo(viewModel, rankEntranceInfo)
    }
}
