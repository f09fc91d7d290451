/*
 * Answers whether the tab list has a tab whose tabDef is "theater". The answer is computed through
 * a lazy built with LazyThreadSafetyMode.SYNCHRONIZED, so concurrent first callers share one
 * lookup. TheaterTabLookup does the scan, and isTheaterTabAvailable reads the stored value unless
 * a patch supplies one.
 */
package theater.immersive

import app.teen.mode.TeenTabs
import app.common.util.CoroutineUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object TheaterTabGate {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 判断 tab 列表中是否存在 theater tab。
     */
    object TheaterTabLookup : () -> Boolean {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): Boolean { val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 140898);
            if (patchRedirect.isSupported) {
                return patchRedirect.result as Boolean
            } else {
                // any returns false on an empty list, so with no tabs the theater tab counts as
                // unavailable.
                return TeenTabs.tabDataList2.any { it.tabDef == "theater" }
            }
        }

    }

    /**
     * Built once when TheaterTabGate is first loaded; later changes to the tab list are not
     * re-read.
     */
    @JvmField
    val theaterTabAvailable = CoroutineUtils.createLazy(LazyThreadSafetyMode.SYNCHRONIZED, TheaterTabLookup)

    /**
     * Being static, it passes null as the receiver and true as the static flag to PatchProxy.
     */
    @JvmStatic
    fun isTheaterTabAvailable(): Boolean { val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 140899);
        if (patchRedirect.isSupported) {
            return patchRedirect.result as Boolean
        } else {
            return theaterTabAvailable.value
        }
    }
}
