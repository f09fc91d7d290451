/*
 * A function object that makes a GuestBattleSeatView from an ItemCountHolder scope. If PatchProxy
 * reports the call handled through changeQuickRedirect, its result is returned instead.
 */
package app.scope.factory

import app.battle.flow.GuestBattleSeatView
import app.chat.holder.BattleScopeContract
import app.chat.holder.ItemCountHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal object SixthScopeFactory: (ItemCountHolder, Class<GuestBattleSeatView>) -> GuestBattleSeatView {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(scope: ItemCountHolder, clazz: Class<GuestBattleSeatView>): GuestBattleSeatView {
        val result = PatchProxy.proxy(arrayOf<Any?>(scope, clazz), this, changeQuickRedirect, false, 92257)
        if (result.isSupported) {
            return result.result as GuestBattleSeatView
        }
        // The scope must also implement BattleScopeContract; otherwise this cast throws
        // ClassCastException.
        return GuestBattleSeatView(scope as BattleScopeContract)
    }

}
