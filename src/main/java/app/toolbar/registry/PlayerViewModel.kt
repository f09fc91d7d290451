/*
 * Holds player-view state as observable non-null values (unlocked, visible, not user-triggered,
 * auto-hide on at start) plus events for resetting the hide task and ending control animations.
 */
package app.toolbar.registry

import app.event3.CompletableViewModel
import com.bytedance.live.datacontext.IEventMember
import com.bytedance.live.datacontext.IMutableNonNull
import com.bytedance.live.datacontext.createEvent
import com.bytedance.live.datacontext.createMutableNonNull

class PlayerViewModel : CompletableViewModel() {

    /**
     * A plain var starting true, unlike the observable fields below.
     */
    var initialized = true

    val isLocked: IMutableNonNull<Boolean> by createMutableNonNull(false)

    val playerViewVisible: IMutableNonNull<Boolean> by createMutableNonNull(true)

    val playerViewVisibleTriggeredByUser: IMutableNonNull<Boolean> by createMutableNonNull(false)

    /**
     * An ordinary mutable list, so changes to it are not wrapped in an observable value.
     */
    val widgetItems = mutableListOf<VSPlayerViewControlItem>()

    // 控制自动隐藏任务的重置事件
    val resetHideTaskEvent: IEventMember<Unit> by createEvent()

    val autoHideTaskEnable: IMutableNonNull<Boolean> by createMutableNonNull(true)

    val controlAnimEndEvent: IEventMember<Boolean> by createEvent()

}
