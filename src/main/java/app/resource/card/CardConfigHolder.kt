/*
 * Has no state besides the static patch hook field. ResourceCache stores it and CardLoader returns
 * it.
 */
package app.resource.card

import com.meituan.robust.ChangeQuickRedirect

class CardConfigHolder {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
