/*
 * Only carries a static, initially null ChangeQuickRedirect, exposed to Java through @JvmField.
 */
package app.share.poster

import com.meituan.robust.ChangeQuickRedirect

class PatchHolder {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
