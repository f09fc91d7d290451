/*
 * Keeps the ordered list of short-term icons and publishes each change as view-model state. Icons
 * are sorted by the priority numbers from bindView, with lower numbers first and unknown types
 * last. Icons enter through addIcon, which first offers them to LazyShowController and inserts
 * them directly only when it declines. When the insert-control setting is on, showIcon can also
 * drop an icon whose type is listed in reasons. The LinkedList is the working copy; every mutation
 * ends with setState on a fresh copy, so the lists seen through state and observeIcons never
 * change in place.
 */
package app.indicator.shortterm

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys

import app.feature.icon.IconEvent
import app.feature.icon.IconManager
import app.feature.icon.ShortTermIcon
import app.live.model3.LuckyBoxConfig
import app.live.stats.RoomParamsReporter
import app.state.rx.StatefulViewModel

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.LinkedList

/**
 * 职责如下：

对所有短期角标按照优先级排序展示，优先级高的在前面
维护优先级表，对外提供查询接口indexOf
维护短期角标队列，对外提供主动拉取接口getValue
在需要时推送更新，角标增加、删除、移动位置均会主动推送
 */
class ShortTermIndicatorManager : StatefulViewModel<List<ShortTermIcon>, List<ShortTermIcon>>(emptyList()),
    IconManager {

    /**
     * Starts from state, which is empty at construction. It must stay in step with state, because
     * indexOf reads this list while value and getIcons read state.
     */
    private val icons = LinkedList<ShortTermIcon>(state)
    /**
     * Filled by bindView; a later config overwrites entries with the same type ids, and entries
     * are never removed.
     */
    private val priorities = mutableMapOf<Int, LuckyBoxConfig.ElementInfo>()
    /**
     * Emits only what notifyEvent passes in. A PublishSubject does not replay, so subscribers miss
     * earlier events.
     */
    private val events: PublishSubject<IconEvent> = PublishSubject.create()
    private val queue: LazyShowController = LazyShowController(this)
    /**
     * Keyed by type id; null turns the filter off.
     */
    var reasons: Map<Int, LuckyBoxConfig.ForbiddenType>? = null

    val value: List<ShortTermIcon>
        get() = state

    val tag: String
        get() = "ShortTermIndicatorManager@${hashCode()}"

    init {
        RoomParamsReporter.getInstance().reportInfo(tag, "init")
    }

    override fun addIcon(icon: ShortTermIcon) {
        // A true result means the controller took the icon, so it is not inserted now.
        if(queue.lazyAddIcon(icon)){
            return
        }
        showIcon(icon)
    }

    fun enqueue(typeId: Int) {
        queue.pendingIds.add(typeId)
    }

    fun showIcon(icon: ShortTermIcon) {

        if (LiveConfigSettingKeys.LIVE_SHORT_TOUCH_INSERT_CONTROL.value) {
            val reasons = reasons
            if (reasons != null && reasons.containsKey(icon.typeId)) {
                //不展示
                val position = indexOf(icon)
                // The fallback text covers a mapping whose value or reason is null.
                val reason = reasons[icon.typeId]?.reason ?:"reason为空，异常"
                IconReporter.reportIconShowLimited(icon, position, reason)
                return
            }
        }
        // Inserts after the last icon whose priority number is lower or equal, keeping lower numbers first
        // and equal priorities in arrival order. Example: priorities [1, 3, 5] and a new 3 give
        // index 1, position 2, so the list becomes [1, 3, 3, 5].
        val p = getPriority(icon.typeId)
        val index = icons.withIndex()
            .reversed()
            .firstOrNull {
                // Unknown types get Int.MAX_VALUE. A new unknown icon therefore matches the last
                // element and is appended, while a priority-2 icon added to a list holding only
                // unknown types matches nothing and goes to position 0.
                getPriority(it.value.typeId) <= p
            }?.index ?: -1
        val position = index + 1
        RoomParamsReporter.getInstance().reportInfo(tag, "add: icon=$icon priority=$p currentSize=${state.size} position=$position")
        icons.add(position, icon)
        // A copy is published so that later mutations of icons never reach observers.
        setState(icons.toList())
    }

    override fun bindView(config: LuckyBoxConfig) {
        priorities.putAll(config.elements)
    }

    fun getPriority(typeId: Int): Int {
        return priorities[typeId]?.priority ?: Int.MAX_VALUE
    }

    override fun getIcons(): List<ShortTermIcon> {
        return state
    }

    override fun observeIcons(): Observable<List<ShortTermIcon>> {
        return stateSubject
    }

    override fun indexOf(icon: ShortTermIcon): Int {
        // Searches the working list using ShortTermIcon equality; returns -1 when absent.
        return icons.indexOf(icon)
    }

    override fun observeEvents() = events

    fun notifyEvent(event: IconEvent) {
        RoomParamsReporter.getInstance().reportInfo(tag, "notify: event=$event")
        events.onNext(event)
    }

    override fun onCleared() {
        RoomParamsReporter.getInstance().reportInfo(tag, "onCleared")
        // The list is cleared before the empty state is published, and the queue is released last.
        icons.clear()
        setState(emptyList())
        queue.release()
    }

    override fun refresh() {
        // Publishes a fresh copy even when nothing has changed.
        setState(icons.toList())
    }

    override fun removeIcon(icon: ShortTermIcon) {
        // State is republished even when the icon was absent and success is false.
        val success = icons.remove(icon)
        RoomParamsReporter.getInstance().reportInfo(tag, "remove: icon=$icon success=$success")
        setState(icons.toList())
    }

    /**
     * Moves the icon to the end of its priority group. Example: [1, 3a, 3b, 5] with 3a given
     * becomes [1, 3b, 5], index 1, targetPos 2, giving [1, 3b, 3a, 5].
     */
    override fun hideIcon(icon: ShortTermIcon) {
        val selfPos = icons.indexOf(icon)
        if (selfPos == -1) {
            RoomParamsReporter.getInstance().reportWarn(tag, "activate: icon=$icon does not exist")
            return
        }
        // The icon is removed before the search so that it cannot match itself.
        icons.removeAt(selfPos)
        val p = getPriority(icon.typeId)
        val index = icons.withIndex()
            .reversed()
            .firstOrNull {
                getPriority(it.value.typeId) <= p
            }?.index ?: -1
        val targetPos = index + 1
        RoomParamsReporter.getInstance().reportInfo(tag, "activate: icon=$icon selfPos=$selfPos targetPos=$targetPos")
        icons.add(targetPos, icon)
        setState(icons.toList())
    }
}
