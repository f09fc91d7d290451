/*
 * Bridges an Rx stream to the repository: each emitted item is cast to a nullable RankEntranceInfo
 * and passed to RankEntranceRepository.onEntranceInfo.
 */
package rank.entrance

import com.bytedance.android.livesdk.rank.RankEntranceInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class RankEntranceConsumer<T : Any>(val repository: RankEntranceRepository) : Consumer<Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: Any?) {
        // Null passes through as null info, while a non-null item of another type throws
        // ClassCastException.
        val info = t as RankEntranceInfo?
        if (PatchProxy.proxy(arrayOf(info), this, changeQuickRedirect, false, 83816).isSupported) {
            return
        }
        repository.onEntranceInfo(info)
    }
}
