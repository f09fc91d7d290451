/*
 * Stateless action that overwrites a GiftRecord's score with the current time, and is skipped when
 * PatchProxy takes the call.
 */
package app.gift.effect.widget

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.gift.consume.report.GiftRecord

/**
 * 重置记录时间戳。
 *
 */
object ResetTimestampAction : ((GiftRecord) -> Unit) {

    override fun invoke(record: GiftRecord) {
        if (PatchProxy.proxy(arrayOf<Any>(record), this, changeQuickRedirect, false, 64949).isSupported) {
            return
        }
        // score receives System.currentTimeMillis(), in epoch milliseconds.
        record.score = System.currentTimeMillis()
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
