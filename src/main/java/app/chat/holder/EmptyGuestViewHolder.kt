/*
 * RecyclerView holder for an empty seat that builds its seat scope on the first bind and forwards
 * every bind to the scope's ItemInjector members. The registry is created with createScopeInstance
 * as its factory and ListenerFilterHelper as its member filter. Calling reload clears the
 * registry, so the next bindGuest builds it again.
 */
package app.chat.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.battle.flow.BattleInteractionHost
import app.sytato.platform.model.LinkPlayerInfo

abstract class EmptyGuestViewHolder<T : NormalGuestScope2>(
    itemView: View
) : RecyclerView.ViewHolder(itemView), Reloadable, BattleInteractionHost {

    /**
     * 作用域管理器（首次绑定时刷新）
     */
    internal val scopeManager = ScopeRegistry(ListenerFilterHelper, this::createScopeInstance)
    /**
     * 核心绑定方法
     */
    open fun bindGuest(guestInfo: LinkPlayerInfo?, position: Int) {
        // Refreshes only once per bound cycle; later binds reuse the registry's current values.
        if (!bound) {
            scopeManager.refresh()
            bound = true
        }
        scopeManager.getValues().forEach { it.onChanged(guestInfo, position) }
    }

    private var bound: Boolean = false

    override fun reload() {
        bound = false
        scopeManager.clear()
    }

    /** 创建作用域对象 */
    abstract fun createScopeInstance(): T

    /** 只保留作用域成员中的 ItemInjector */
    object ListenerFilterHelper : (Sequence<*>) -> Sequence<ItemInjector> {
        /**
         * Drops any member that is not an ItemInjector, which is why getValues can call onChanged
         * on every entry.
         */
        override fun invoke(p1: Sequence<*>): Sequence<ItemInjector> {
            return p1.filterIsInstance<ItemInjector>()
        }
    }
}
