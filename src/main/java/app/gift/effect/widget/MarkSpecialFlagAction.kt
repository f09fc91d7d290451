/*
 * Sets birthdayFlag to true on the GiftRecord it is invoked with, unless PatchProxy takes the
 * call. As an object, it holds no state besides changeQuickRedirect.
 */
package app.gift.effect.widget

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.gift.consume.report.GiftRecord

object MarkSpecialFlagAction : ((GiftRecord) -> Unit) {

    override fun invoke(record: GiftRecord) {
        if (PatchProxy.proxy(arrayOf<Any>(record), this, changeQuickRedirect, false, 64951).isSupported) {
            return
        }
        record.birthdayFlag = true
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
