/*
 * Keeps an ordered list of short-term icons, sorts it by a per-type priority taken from a
 * LuckyBoxConfig, and publishes each change as the view-model state. bindView should run first,
 * because until then every type gets Int.MAX_VALUE priority and each new icon lands at the front.
 * addIcon, removeIcon and hideIcon change the mutable sortedIcons list and then replace state with
 * a copy of it, which observeIcons exposes through stateSubject. Apart from that, notifyEvent
 * forwards indicator events to eventSubject for observeEvents subscribers. Each method first asks
 * the patch proxy and returns the proxy's result whenever it reports it as supported.
 */
package app.livesdk.vs.shortterm.actions

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.state.rx.StatefulViewModel
import app.live.stats.RoomParamsReporter
import app.live.model3.LuckyBoxConfig
import app.feature.icon.IconManager
import app.feature.icon.ShortTermIcon
import app.livesdkapi.sti.ShortTermIndicatorEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.LinkedList

class ShortTermIndicatorManager :
    StatefulViewModel<List<ShortTermIcon>, List<ShortTermIcon>>(emptyList()), IconManager {
    /**
     * Working list seeded from the initial empty state and kept in ascending priority value. After
     * every change, state is replaced by a toList() snapshot, so observers never receive this
     * LinkedList itself.
     */
    val sortedIcons = LinkedList(state)
    /**
     * Keyed by element type id and filled by putAll in bindView. A later config overwrites entries
     * that share an id and keeps the others.
     */
    val elementConfigs = mutableMapOf<Int, LuckyBoxConfig.ElementInfo>()
    /**
     * A PublishSubject, so subscribers only receive events sent after they subscribe.
     */
    val eventSubject: PublishSubject<ShortTermIndicatorEvent> = PublishSubject.create<ShortTermIndicatorEvent>()
    override val icons: List<ShortTermIcon>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 53516)
            return if (result.isSupported) {
                result.result as List<ShortTermIcon>
            } else state
        }

    override fun observeIcons(): Observable<List<ShortTermIcon>> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 53527)
        return if (result.isSupported) {
            result.result as Observable<List<ShortTermIcon>>
        } else stateSubject
    }

    /**
     * 绑定 config 信息
     */
    override fun bindView(config: LuckyBoxConfig) {
        if (!PatchProxy.proxy(arrayOf<Any?>(config), this, changeQuickRedirect, false, 53517).isSupported) {
            elementConfigs.putAll(config.elements)
        }
    }

    /**
     * 添加一个 icon
     */
    override fun addIcon(icon: ShortTermIcon) {
        if (PatchProxy.proxy(arrayOf<Any?>(icon), this, changeQuickRedirect, false, 53529).isSupported) {
            return
        }
        val iconPriority = priority(icon.typeId)
        // Walks backwards from the end. Example with priorities [1,3,3,5] and a new icon of
        // priority 3: it passes 5, 3 and 3, stops at 1, and inserts at index 1, which puts the new
        // icon ahead of the existing equal-priority ones.
        val listIterator = sortedIcons.listIterator(sortedIcons.size)
        var startIndex = -1
        // Find the last icon with a higher priority (lower value); insert right after it.
        while (true) {
            if (!listIterator.hasPrevious()) {
                break
            }
            if (priority(listIterator.previous().typeId) < iconPriority) {
                // After previous(), nextIndex() is the index of the element just returned.
                startIndex = listIterator.nextIndex()
                break
            }
        }
        // If no icon has a lower value, startIndex stays -1 and the icon goes to index 0.
        val addPos = startIndex + 1
        RoomParamsReporter.getInstance().reportInfo(
            tag,
            "add: icon=" + icon + " priority=" + iconPriority + " currentSize=" + state.size + " position=" + addPos
        )
        sortedIcons.add(addPos, icon)
        state = sortedIcons.toList()
    }

    /**
     * 移除一个 icon
     */
    override fun removeIcon(icon: ShortTermIcon) {
        if (PatchProxy.proxy(arrayOf<Any?>(icon), this, changeQuickRedirect, false, 53524).isSupported) {
            return
        }
        // Removes the first element equal to icon. If there is none, the list is unchanged, but
        // state is still replaced with an equal-content copy.
        val success = sortedIcons.remove(icon)
        RoomParamsReporter.getInstance()
            .reportInfo(tag, "remove: icon=" + icon + " success=" + success)
        state = sortedIcons.toList()
    }

    /**
     * Moves an existing icon to the front of its priority group with the same backward search as
     * addIcon. It is removed first, so it is not compared with itself. An unknown icon only logs a
     * warning and changes nothing.
     */
    override fun hideIcon(icon: ShortTermIcon) {
        if (PatchProxy.proxy(arrayOf<Any?>(icon), this, changeQuickRedirect, false, 53521).isSupported) {
            return
        }
        val selfPosition = sortedIcons.indexOf(icon)
        if (selfPosition == -1) {
            RoomParamsReporter.getInstance()
                .reportWarn(tag, "activate: icon=" + icon + " does not exist")
            return
        }
        sortedIcons.removeAt(selfPosition)
        val iconPriority = priority(icon.typeId)
        val listIterator = sortedIcons.listIterator(sortedIcons.size)
        var startIndex: Int
        while (true) {
            if (!listIterator.hasPrevious()) {
                startIndex = -1
                break
            }
            if (priority(listIterator.previous().typeId) < iconPriority) {
                startIndex = listIterator.nextIndex()
                break
            }
        }
        val targetPosition = startIndex + 1
        RoomParamsReporter.getInstance().reportInfo(
            tag,
            "activate: icon=" + icon + " selfPos=" + selfPosition + " targetPos=" + targetPosition
        )
        sortedIcons.add(targetPosition, icon)
        state = sortedIcons.toList()
    }

    /**
     * A lower value means the icon is placed earlier. Types missing from elementConfigs get
     * Int.MAX_VALUE, so they come after every configured type.
     */
    fun priority(typeId: Int): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(typeId), this, changeQuickRedirect, false, 53519)
        return if (result.isSupported) {
            result.result as Int
        } else elementConfigs[typeId]?.priority ?: Int.MAX_VALUE
    }

    override fun refresh() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 53518).isSupported) {
            return
        }
    }

    fun notifyEvent(event: ShortTermIndicatorEvent) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 53520).isSupported) {
            return
        }
        RoomParamsReporter.getInstance()
            .reportInfo(tag, "notify: event=" + event)
        eventSubject.onNext(event)
    }

    override fun observeEvents(): Observable<ShortTermIndicatorEvent> {
        return eventSubject
    }

    override fun getValue(): List<ShortTermIcon> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 53526)
        return if (result.isSupported) {
            result.result as List<ShortTermIcon>
        } else state
    }

    /**
     * The index in the working list, which matches the last published state because each mutation
     * republishes immediately.
     */
    override fun indexOf(icon: ShortTermIcon): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(icon), this, changeQuickRedirect, false, 53525)
        return if (result.isSupported) {
            result.result as Int
        } else sortedIcons.indexOf(icon)
    }

    /**
     * Empties both the list and the state. elementConfigs and eventSubject are left as they are.
     */
    override fun onCleared() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 53523).isSupported) {
            return
        }
        RoomParamsReporter.getInstance()
            .reportInfo(tag, "onCleared")
        sortedIcons.clear()
        state = emptyList<ShortTermIcon>()
    }

    /**
     * Appending hashCode lets log lines from separate instances be told apart.
     */
    val tag: String
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 53522)
            return if (result.isSupported) {
                result.result as String
            } else "ShortTermIndicatorManager@" + hashCode()
        }

    init {
        RoomParamsReporter.getInstance().reportInfo(tag, "init")
    }

    companion object {
        // Robust hot-fix redirect.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
