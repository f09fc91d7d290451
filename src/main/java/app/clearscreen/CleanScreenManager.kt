/*
 * Tracks the live room's clear-screen status and switches between statuses 2 and 3. It uses
 * ScreenElementRegistry's per-status enabled and disabled type sets to decide which registered
 * elements to fade in or out. updateClearMode drives a switch: it books the time spent in the
 * outgoing status, reports the transition, moves elements between the registry's view sets,
 * animates them, and then calls setClearStatus to store the new status. All state sits in this
 * object's mutable fields; reset clears them, and reportLiveDuration sends the accumulated
 * durations. setToolbarAttached separately moves movableView into and out of the registered icon
 * container.
 */
package app.clearscreen

import android.annotation.SuppressLint
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import app.common.image.ToolbarTracker
import app.common.util.children
import app.layer.core.ParentKind
import app.live.room.LiveRoomViewModel
import app.logging.LogUtils
import app.util.OutlineSupport
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton

/**
 * 清屏管理器 - 管理清屏模式状态和相关操作
 */
@SuppressLint("StaticFieldLeak")
object CleanScreenManager {

    val instance = this

    // 工具栏按钮与元素类型的映射
    var buttonMap = HashMap<ToolbarButton, Pair<ParentKind, String>>()

    // 时间跟踪相关字段
    var lastStatusChangeTime = 0L
    /**
     * Both counters grow only when a span in status 2 or 3 ends, in updateClearMode or
     * reportLiveDuration. Each time, they add now minus lastStatusChangeTime.
     */
    var simpleModeDuration = 0L // 简洁模式持续时间（毫秒）
    var pureModeDuration = 0L // 纯净模式持续时间（毫秒）

    var statusName = "none"

    var tag = "CleanScreenManager"


    // 清屏状态：0=关闭，2=纯净模式，3=简洁模式
    var currentStatus = 0 // 默认为0（关闭清屏模式）

    /**
     * 在纯净模式与简洁模式之间切换
     */
    fun updateClearMode() {
        // 现在 currentStatus: 2表示纯净模式，3表示简洁模式
        val soonStatus = when (currentStatus) {
            // Only 2 and 3 swap; every other status maps to -1. In that case the element and
            // status updates below are skipped, but lastStatusChangeTime is still set to now and
            // the transform is reported as -1.
            2 -> 3
            3 -> 2
            else -> -1
        }

        // 更新持续时间
        val now = System.currentTimeMillis()
        if (currentStatus == 2) { // 纯净模式
            // Worked example: with lastStatusChangeTime at 10_000 and now at 25_000 in status 2,
            // 15_000 ms are added to pureModeDuration before the switch to 3.
            pureModeDuration += now - lastStatusChangeTime
            if (soonStatus == 3) {
                ToolbarTracker.reportToolbarClick(statusName)
            }
        } else if (currentStatus == 3) { // 简洁模式
            simpleModeDuration += now - lastStatusChangeTime
        }
        // The next switch measures from this moment. setClearStatus leaves it unchanged because
        // the outgoing status is already 2 or 3.
        lastStatusChangeTime = now
        // 埋点
        ToolbarTracker.reportClearModeTransform(
            when {
                currentStatus == 2 && soonStatus == 3 -> 1 // 纯净→简洁
                currentStatus == 3 && soonStatus == 2 -> 2 // 简洁→纯净
                else -> -1
            }
        )

        // 只处理两种状态中登记的隐藏、显示元素
        if (currentStatus >= 0 && soonStatus >= 0) {
            // Four sets are read: the enabled and disabled type names of the outgoing and incoming
            // status. Any of them is null if nothing was registered for that status.
            val currentElementSet = ScreenElementRegistry.instance.enabledTypeNames.get(currentStatus)

            val targetElementSet = ScreenElementRegistry.instance.enabledTypeNames.get(soonStatus)

            val currentHideElementSet = ScreenElementRegistry.instance.disabledTypeNames.get(currentStatus)
            val targetHideElementSet = ScreenElementRegistry.instance.disabledTypeNames.get(soonStatus)

            // views ends up holding the elements set GONE and faded to alpha 0, and hideViews
            // holds those set VISIBLE and faded to alpha 1.
            val views = ArrayList<ScreenElement>()
            val hideViews = ArrayList<ScreenElement>()

            // display 在 current， 不在 target
            if (currentElementSet != null) {
                // Types enabled in the outgoing status but not in the incoming one: their elements
                // join addedViews and pendingViews, leave removedViews, and are hidden. Nothing
                // happens here if the incoming status has no enabled set.
                currentElementSet.forEach { description ->
                    if (targetElementSet != null && !targetElementSet.contains(description)) {
                        ScreenElementRegistry.instance.viewsByDescription[description]?.let { element ->
                            element.type = 1
                            ScreenElementRegistry.instance.apply {
                                addedViews.add(element)
                                pendingViews.add(element)
                                removedViews.remove(element)
                            }

                            views.add(element)
                        }
                    }
                }
            }

            // display 不在 current，在 target
            targetElementSet?.forEach { description ->
                if (currentElementSet != null && !currentElementSet.contains(description)) {
                    // Types enabled only in the incoming status leave addedViews and pendingViews,
                    // join removedViews, and are shown. This is skipped when the outgoing status
                    // has no enabled set.
                    ScreenElementRegistry.instance.viewsByDescription[description]?.let { element ->
                        ScreenElementRegistry.instance.apply {
                            addedViews.remove(element)
                            pendingViews.remove(element)
                            removedViews.add(element)
                        }
                        hideViews.add(element)
                    }
                }
            }

            // 隐藏在 current，不在 target
            currentHideElementSet?.forEach { description ->
                if (targetHideElementSet != null && !targetHideElementSet.contains(description)) {
                    // Types disabled in the outgoing status but not in the incoming one leave
                    // shownViews and are hidden.
                    ScreenElementRegistry.instance.viewsByDescription[description]?.let { element ->
                        ScreenElementRegistry.instance.shownViews.remove(element)
                        views.add(element)
                    }
                }
            }

            // 隐藏在 target，不在 current；没有对应视图的类型从集合中移除
            targetHideElementSet?.let { hideSet ->
                val iterator = hideSet.iterator()
                // The explicit iterator lets types with no registered view be removed in place
                // from the incoming status's disabled set, which changes the registry's own set.
                // Types that do have a view join shownViews and are shown.
                while (iterator.hasNext()) {
                    val description = iterator.next()
                    if (currentHideElementSet != null && !currentHideElementSet.contains(description)) {
                        val element = ScreenElementRegistry.instance.viewsByDescription[description]
                        if (element == null) {
                            iterator.remove()
                        }
                        element?.let {
                            ScreenElementRegistry.instance.shownViews.add(element)
                            hideViews.add(it)
                        }
                    }
                }
            }


            // 淡入显示
            hideViews.forEach { element ->
                element.setPositionX(element.getPositionX() * 1.0f)
                // Visibility changes at once; the 300 ms alpha animation runs only if the element
                // has an animator.
                element.setVisibility(View.VISIBLE)
                element.getAnimator()?.apply {
                    alpha(1.0f)
                    OutlineSupport.withDefaults(setDuration(300))?.start()
                }
            }
            // 淡出隐藏
            views.forEach { element ->
                element.setVisibility(View.GONE)
                element.getAnimator()?.apply {
                    alpha(0.0f)
                    OutlineSupport.withDefaults(setDuration(300))?.start()
                }
            }


            // 设置最终状态
            instance.setClearStatus(soonStatus)
        }
    }

    /**
     * Makes sure the disabled-element sets of every clear status exist, then runs the caller's
     * registrations (ScreenElementRegistry.addDisabledElement calls) into them.
     */
    fun ensureCleanScreenElement(context: Any?, register: () -> Unit) {
        // The sets for statuses 1, 2 and 3 exist before register runs, so the registrations add to
        // them.
        ensureElementSets(ScreenElementRegistry.disabledTypeNames)
        register()
    }

    /**
     * 确保各清屏状态都有对应的集合
     */
    fun ensureElementSets(allHidden: SparseArray<HashSet<String>>) {
        if (allHidden.get(1) == null) {
            allHidden.put(1, HashSet())
        }

        if (allHidden.get(3) == null) {
            allHidden.put(3, HashSet())
        }

        if (allHidden.get(2) == null) {
            allHidden.put(2, HashSet())
        }
    }


    /**
     * 检查是否处于清屏模式
     * @return true 如果处于清屏模式
     */
    fun isClearModeActive(): Boolean {
        // Status 1 also counts as clear mode, although updateClearMode only moves between 2 and 3.
        // Status 0 and any other value are not active.
        return currentStatus == 1 ||
                currentStatus == 2 ||
                currentStatus == 3
    }

    /**
     * 同 isClearModeActive
     * @return true 如果处于清屏模式
     */
    fun isClearModeEnabled(): Boolean {
        return isClearModeActive()
    }

    /**
     * 检查是否处于正常模式
     * @return true 如果处于正常模式（非清屏模式）
     */
    fun isNormalMode(): Boolean {
        return currentStatus == 0
    }

    /**
     * 记录之前的工具栏状态，以便正确恢复
     */
    var originalParent: ViewGroup? = null
    /**
     * -1 means no original position was saved. In that case setToolbarAttached(false) takes views
     * out of the container without putting them back.
     */
    var originalIndex: Int = -1
    var originalLayoutParams: ViewGroup.LayoutParams? = null
    var movableView: View? = null  // 用于存储可移动的按钮容器view


    /**
     * 将可移动视图挂到工具栏容器中，或移回原父容器
     */
    fun setToolbarAttached(attached: Boolean) {

        val parentView = ScreenElementRegistry.instance.viewsByDescription["T_ICON_CONTAINER"]?.view as ViewGroup?

        // 将按钮作为子View添加到父容器，而不是替换整个父容器
        if (attached) {
            // Attaching saves the view's layout params, parent and index before moving it, so
            // detaching can restore them. A second attach while the view is already in the
            // container returns early and keeps the saved values.
            movableView?.let { view ->
                // 如果已经添加过，就不再添加
                if (view.parent == parentView) return

                // 保存当前的layout params
                originalLayoutParams = view.layoutParams

                originalParent = view.parent as? ViewGroup
                originalIndex = originalParent?.indexOfChild(view) ?: 1

                // 从原父容器中移除
                originalParent?.removeView(view)

                // 添加到目标父容器中
                parentView?.addView(view)
            }
        } else {

            // Detaching moves every child of the container, not only movableView, back into
            // originalParent at originalIndex with the saved layout params. The children are
            // copied to a list first so that removing them does not disturb the iteration.
            parentView?.let { parent ->

                parent.children().toList().iterator().forEach { view ->
                    // 从目标父容器中移除
                    parent.removeView(view)

                    // 恢复原始布局参数
                    originalLayoutParams?.let { params ->
                        view.layoutParams = params
                    }

                    // 恢复到原父容器中
                    if (originalIndex != -1) {
                        originalParent?.addView(view, originalIndex)
                    }
                }

            }
        }
    }

    /**
     * Back to the initial state when the room's clear-screen delegate is destroyed: mode off, no
     * button mapping, no registered element views and the duration counters cleared.
     */
    fun reset() {
        buttonMap.clear()
        lastStatusChangeTime = 0L
        simpleModeDuration = 0L
        pureModeDuration = 0L
        statusName = "none"
        currentStatus = 0
        ScreenElementRegistry.instance.clear()
    }

    // 更新清屏状态
    fun setClearStatus(toStatus: Int) {

        LogUtils.debug(tag, "changeClearStatus: curStatus:$currentStatus, toStatus:$toStatus")

        // The span start is set only when entering 2 or 3 from another status. A direct switch
        // between 2 and 3 keeps the time updateClearMode already set.
        if (currentStatus != 2 && currentStatus != 3 && (toStatus == 2 || toStatus == 3)) {
            lastStatusChangeTime = System.currentTimeMillis()
        }
        currentStatus = toStatus
        //更新缓存
        LiveRoomViewModel.getOrCreate()?.cleanMode?.value = toStatus
    }


    /**
     * 统计整个直播间的持续时间
     */
    fun reportLiveDuration() {
        val currentTime = System.currentTimeMillis()

        // 如果当前是清屏模式，更新相应的持续时间
        when (currentStatus) {
            2 -> {
                pureModeDuration += currentTime - lastStatusChangeTime
            }

            3 -> {
                simpleModeDuration += currentTime - lastStatusChangeTime
            }
        }

        // Nothing is reported when both counters are zero, for example in a room that never
        // entered status 2 or 3. The millisecond values are sent as Int.
        if (simpleModeDuration.toInt() == 0 && pureModeDuration.toInt() == 0) return
        // 上报统计数据
        ToolbarTracker.reportLiveDurationUnderScreenClear(simpleModeDuration.toInt(), pureModeDuration.toInt())
    }
}
