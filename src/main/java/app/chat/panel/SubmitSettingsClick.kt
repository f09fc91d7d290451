/*
 * Handles a click that builds a TorlaRexUpdateHotOptConfig from eight value getters and passes it
 * to RoomConfigHelper.applyRoomConfig. The getters sit in Ref.ObjectRef holders, so the function
 * stored in each element at click time is the one that runs, and callers can swap sources after
 * construction. Nothing is read until a click arrives.
 */
package app.chat.panel

import android.view.View
import app.live.config.TorlaRexUpdateHotOptConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class SubmitSettingsClick(@JvmField val enabled: Ref.ObjectRef<() -> Boolean>, @JvmField val width: Ref.ObjectRef<() -> Int>, @JvmField val height: Ref.ObjectRef<() -> Int>, @JvmField val padding: Ref.ObjectRef<() -> Int>, @JvmField val margin: Ref.ObjectRef<() -> Int>, @JvmField val radius: Ref.ObjectRef<() -> Int>, @JvmField val weight: Ref.ObjectRef<() -> Int>, @JvmField val limit: Ref.ObjectRef<() -> Int>) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(v: View) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(v), this, SubmitSettingsClick.changeQuickRedirect, false, 85088
            ).isSupported
        ) {
            return
        }
        val helper = RoomConfigHelper
        // limit is invoked twice, once for the flag and once as the value; the flag is true only
        // above zero, so 3 gives true and 0 or -1 give false.
        val config = TorlaRexUpdateHotOptConfig(
            enabled.element(), width.element(), height.element(), padding.element(),
            margin.element(),
            radius.element(), weight.element(), (limit.element() > 0), limit.element(), "test")
        helper.applyRoomConfig(RoomConfigHelper.instance, config)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
