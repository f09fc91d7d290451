/*
 * A function object that makes a GuestBattleViewHolder by passing a CountInjectable scope straight
 * to its constructor. When PatchProxy reports the call handled through changeQuickRedirect, that
 * result is returned instead. Being a two-argument function type, it is called as
 * FirstScopeFactory(scope, clazz).
 */
package app.scope.factory

import app.battle.flow.GuestBattleViewHolder
import app.chat.holder.CountInjectable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal object FirstScopeFactory: (CountInjectable, Class<GuestBattleViewHolder>) -> GuestBattleViewHolder {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(scope: CountInjectable, clazz: Class<GuestBattleViewHolder>): GuestBattleViewHolder {
        val result = PatchProxy.proxy(arrayOf<Any?>(scope, clazz), this, changeQuickRedirect, false, 92252)
        if (result.isSupported) {
            return result.result as GuestBattleViewHolder
        }
        return GuestBattleViewHolder(scope)
    }
}
