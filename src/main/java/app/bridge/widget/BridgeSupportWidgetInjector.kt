/*
 * Holds one mutable static ChangeQuickRedirect slot, null until assigned.
 */
package app.bridge.widget

import com.meituan.robust.ChangeQuickRedirect

object BridgeSupportWidgetInjector {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
