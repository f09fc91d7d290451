/*
 * Holds a nullable `ChangeQuickRedirect` in a static field and declares nothing else.
 */
package app.gift.grouplive.anchorlist

import com.meituan.robust.ChangeQuickRedirect

class GiftRedirectHolder {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
