/*
 * Holder for a seat with a guest. It mirrors EmptyGuestViewHolder but requires non-null guest info
 * and drives ViewInjector members through bindView. The registry is refreshed on the first
 * bindGuest after construction or reload. After that, each bind passes the guest and position to
 * every filtered member.
 */
package app.chat.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.sytato.platform.model.LinkPlayerInfo

/**
 * 坑位级作用域管理器
 */
abstract class GuestViewHolder<T : BattleScopeContract>(
    itemView: View
) : RecyclerView.ViewHolder(itemView), Reloadable {

    /**
     * 作用域管理器（首次绑定时刷新）
     */
    internal val scopeManager = ScopeRegistry(ListenerFilterHelper, this::createScopeInstance)
    /**
     * Reset by reload, so the registry is refreshed again on the next bind.
     */
    private var bound: Boolean = false

    /**
     * 核心绑定方法
     */
    open fun bindGuest(guestInfo: LinkPlayerInfo, position: Int) {
        if (!bound) {
            scopeManager.refresh()
            bound = true
        }
        scopeManager.getValues().forEach { it.bindView(guestInfo, position) }
    }

    override fun reload() {
        bound = false
        scopeManager.clear()
    }

    /** 创建作用域对象 */
    abstract fun createScopeInstance(): T

    /** 只保留作用域成员中的 ViewInjector */
    internal object ListenerFilterHelper : (Sequence<*>) -> Sequence<ViewInjector> {
        /**
         * Keeps only ViewInjector members, so every value from getValues supports bindView.
         */
        override fun invoke(p1: Sequence<*>): Sequence<ViewInjector> {
            return p1.filterIsInstance<ViewInjector>()
        }
    }
}
