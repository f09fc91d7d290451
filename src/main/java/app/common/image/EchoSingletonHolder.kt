/*
 * Holds one mutable, nullable ChangeQuickRedirect slot, exposed as a static Java field.
 */
package app.common.image

import com.meituan.robust.ChangeQuickRedirect

object EchoSingletonHolder {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
