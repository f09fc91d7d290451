/*
 * Holds only a mutable hot-patch hook field, initially null.
 */
package app.bridge.jsb

import com.meituan.robust.ChangeQuickRedirect

object BridgeConstants {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
