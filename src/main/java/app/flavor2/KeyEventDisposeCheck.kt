/*
 * Supplies a FlavorItem naming PatchRedirect.disposeKeyEvent under a media-key difference label,
 * with no NAME constant.
 */
package app.flavor2

import app.patch4.PatchRedirect
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 多媒体按键的区别判断
 */
object KeyEventDisposeCheck : () -> FlavorItem {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Callers invoke this as KeyEventDisposeCheck() through the function type. It takes no
     * arguments, so the proxy receives an empty argument array.
     */
    override fun invoke(): FlavorItem {
        // Hot-patch hook
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134432)
        if (result.isSupported) {
            return result.result as FlavorItem
        }
        return FlavorItem(
            "多媒体按键的区别判断",
            PatchRedirect::class.java.name,
            "disposeKeyEvent"
        )
    }
}
