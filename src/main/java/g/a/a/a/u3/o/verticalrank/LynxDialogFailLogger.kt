/*
 * Callback taking a nullable Int code that writes a fixed error log under the tag
 * VerticalRankEntrance and always returns null unless the patch proxy supplies a result.
 */
package g.a.a.a.u3.o.verticalrank

import android.util.Log
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object LynxDialogFailLogger : (Int?) -> Void? {
    override fun invoke(code: Int?): Void? {
        val proxy = PatchProxy.proxy(arrayOf(code), this, changeQuickRedirect, false, 83977)
        if (proxy.isSupported)
            return proxy.result as Void?
        Log.e(
            "VerticalRankEntrance", "榜单Lynx Dialog未能打开"
        )
        return null
    }

    var changeQuickRedirect: ChangeQuickRedirect? = null
}
