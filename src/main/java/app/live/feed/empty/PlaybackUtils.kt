/*
 * Supplies an Int code picked by the video style: 0 when VideoStyleChecker.isStyle1Or2 is true,
 * otherwise 94.
 */
package app.live.feed.empty

import app.live.vs.VideoStyleChecker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object PlaybackUtils {
    @JvmStatic
    fun getErrorCode(): Int {
        var result:PatchProxyResult=PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 49107)
        val it:Int;
        // A supported PatchProxy result replaces the computed code with its own Int, and
        // isStyle1Or2 is not consulted.
        if (result.isSupported){
            it=result.result as Int
        } else {
            it=if (!(VideoStyleChecker.isStyle1Or2())){
                94
            } else {
                0
            }
        }
        return it
    }

    @JvmField
    var changeQuickRedirect:ChangeQuickRedirect?=null
}
