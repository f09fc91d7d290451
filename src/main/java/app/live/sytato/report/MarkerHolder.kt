/*
 * Has no behaviour; its companion holds only the PatchProxy redirect field.
 */
package app.live.sytato.report

import com.meituan.robust.ChangeQuickRedirect

class MarkerHolder {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
