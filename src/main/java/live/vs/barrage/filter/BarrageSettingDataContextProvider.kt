/*
 * Acts as the factory handed to scopedViewModel, building a new VSBarrageSettingDataContext on
 * each call; a supported Robust patch can return its own instance instead.
 */
package live.vs.barrage.filter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object BarrageSettingDataContextProvider : () -> VSBarrageSettingDataContext {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): VSBarrageSettingDataContext {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50782)
        if (result.isSupported) {
            return result.result as VSBarrageSettingDataContext
        }
        return VSBarrageSettingDataContext()
    }
}
