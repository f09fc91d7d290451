/*
 * A function object that makes a GuestBattleViewHolder by passing an ItemCountInjectable scope
 * straight to its constructor. When PatchProxy reports the call handled through
 * changeQuickRedirect, that result is returned instead. Being a two-argument function type, it is
 * called as SecondScopeFactory(scope, clazz).
 */
package app.scope.factory

import app.battle.flow.GuestBattleViewHolder
import app.chat.holder.ItemCountInjectable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal object SecondScopeFactory: (ItemCountInjectable, Class<GuestBattleViewHolder>) -> GuestBattleViewHolder {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(scope: ItemCountInjectable, clazz: Class<GuestBattleViewHolder>): GuestBattleViewHolder {
        val result = PatchProxy.proxy(arrayOf<Any?>(scope, clazz), this, changeQuickRedirect, false, 92253)
        if (result.isSupported) {
            return result.result as GuestBattleViewHolder
        }
        return GuestBattleViewHolder(scope)
    }
}
