/*
 * Declares only the static changeQuickRedirect field and no methods.
 */
package app.live.notify.common

import com.meituan.robust.ChangeQuickRedirect

class PatchHolder {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
