/*
 * Callback that takes a nullable Int code, logs a fixed error message under the tag
 * VerticalRankEntrance, and returns null. The code is not read apart from being passed to the
 * patch proxy.
 */
package g.a.a.a.u3.o.verticalrank

import android.util.Log
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object LynxDialogErrorLogger : (Int?) -> Void? {
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(code: Int?): Void? {
        val proxy =
            PatchProxy.proxy(arrayOf(code), this, changeQuickRedirect, false, 83976)
        if (proxy.isSupported) return (proxy.result as Void?)
        Log.e(
            "VerticalRankEntrance",
            "榜单Lynx Dialog未能打开"
        )
        return null
    }
}
