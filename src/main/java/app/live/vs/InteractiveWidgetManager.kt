/*
 * Tracks which interactive widgets are shown in a VS room with a bitmask of power-of-two ids, and
 * publishes the height they take up. Widgets register a callback through scheduleTask.
 * setTaskEnabled and setTaskVisible set or clear one bit, compare the active id list before and
 * after, and notify the callbacks whose membership changed, with updateWidgetState called between
 * the two notification passes. The active list is the lowest set bit plus any of its dependent ids
 * that are both flagged and registered, and its summed weights go into the DataCenter and out as a
 * height event.
 */
package app.live.vs

import live.util2.LiveUtils
import app.common.util.ScreenUtils2
import app.live.room.pager.item.TaskFlow
import app.live.list.model.TorlaRexHeightEvent
import com.bytedance.ies.sdk.widgets.DataCenter

class InteractiveWidgetManager(var dataCenter: DataCenter) : TaskFlow {

    companion object {
        /**
         * Maps a main widget id to the ids allowed to show beside it; 2 and 4 pair with each
         * other, while 1 has no entry and so always shows alone.
         */
        val dependencies = mapOf(
            2 to arrayListOf(4),
            4 to arrayListOf(2)

        )
        /**
         * Height in dp that each widget adds; updateWidgetState sums these for the active ids and
         * converts the total to pixels.
         */
        val weights = mapOf(
            1 to 94f,
            2 to 90f,
            4 to 36f
        )
    }

    /**
     * Bitmask of ids requested to show; each id is used as a single bit, and the lowest set bit
     * decides the main widget.
     */
    var shownFlags: Int = 0
    /**
     * Callbacks keyed by id; presence here is what isTaskActive reports and what lets a dependent
     * id join the active list.
     */
    val controllers = HashMap<Int, TaskFlow.TaskFlowCallback>()

    override fun scheduleTask(id: Int, callback: TaskFlow.TaskFlowCallback, enter: Boolean) {
        this.controllers[id] = callback
        // A registration with enter false keeps the current bits; neither branch notifies
        // callbacks or publishes height.
        shownFlags = if (enter) {
            shownFlags or id
        } else {
            shownFlags
        }
    }

    override fun isTaskActive(id: Int): Boolean {
        return this.controllers.containsKey(id)
    }

    override fun setTaskVisible(id: Int, state: Boolean) {
        val old = getActiveWidgetIds()
        this.shownFlags = this.shownFlags and id.inv()
        val new = getActiveWidgetIds()

        val exitIds = new.filter { !old.contains(it) }
            .toMutableList()
        val enterIds = old.filter { !new.contains(it) }
            .toMutableList()
        // Example: flags 6 (2|4) with both registered gives [2,4]; clearing 2 leaves flags 4 and
        // [4], so 2 lands in enterIds and withAnimation equals state.
        val withAnimation = state || !enterIds.contains(id)

        // Ids that dropped out of the active list get onTaskEnter when their callback reports
        // ready; ids without a callback are skipped.
        enterIds.forEach {
            if (controllers[it]?.isReady() == true) {
                controllers[it]?.onTaskEnter(null, withAnimation)

            }
        }
        updateWidgetState(old, new)
        // Ids that newly became active get onTaskExit, always animated, only when a callback
        // exists and reports not ready.
        exitIds.forEach {
            if (controllers[it]?.isReady() == false) {
                controllers[it]?.onTaskExit(null, true)
            }
        }
    }

    /**
     * Drops the callback but leaves the id's bit set, so a flagged main id can still appear in
     * getActiveWidgetIds.
     */
    override fun cancelTask(id: Int) {
        if (this.controllers.containsKey(id)) {
            this.controllers.remove(id)
        }
    }

    override fun setTaskEnabled(id: Int, state: Boolean) {
        val old = getActiveWidgetIds()
        // A bit lower than the current main becomes the new main and can push the old main out of
        // the active list.
        shownFlags = shownFlags or id
        val new = getActiveWidgetIds()

        val enterIds = new.filter { !old.contains(it) }
            .toMutableList()
        val exitIds = old.filter { !new.contains(it) }
            .toMutableList()

        if (exitIds.isNotEmpty()) {
            exitIds.forEach {
                if (controllers[it]?.isReady() == true) {
                    controllers[it]?.onTaskEnter(null, true)
                }
            }
        }

        updateWidgetState(old, new)
        // Example: flags 4 with active [4]; enabling 1 gives flags 5 and active [1], so 4 is in
        // exitIds, 1 in enterIds and withAnimation equals state.
        val withAnimation = state || !enterIds.contains(id)

        enterIds.forEach {
            if (controllers[it]?.isReady() == false) {
                controllers[it]?.onTaskExit(null, withAnimation)
            }
        }
    }

    /**
     * The lowest set flag is the main widget; widgets it may share the screen with
     * are added when they are flagged and registered too.
     */
    fun getActiveWidgetIds(): List<Int> {
        // x and -x keeps only the lowest set bit in two's complement: flags 6 give 2, flags 0 give
        // 0.
        val main = shownFlags.and(-shownFlags)
        val result = mutableListOf<Int>()
        // Zero means nothing is flagged; the sign bit alone gives a negative value, which is
        // skipped too.
        if (main > 0) {
            result.add(main)
        }
        // A dependent joins only if its bit is set and it has a callback; the main id needs no
        // registration.
        dependencies[main]?.forEach { dep ->
            if (shownFlags and dep == dep && this.controllers.containsKey(dep)) {
                result.add(dep)
            }
        }
        return result

    }

    fun updateWidgetState(old: List<Int>, new: List<Int>) {
        // Going from shown to empty clears the shown pair and region and dispatches a zero height;
        // two empty lists publish nothing.
        if (old.isNotEmpty() && new.isEmpty()) {
            dataCenter.put("data_vs_interactive_widget_shown", Pair(false, 0))
            dataCenter.put("data_vs_interactive_widget_region", null)
            val dispatcker = LiveUtils.dispatcherFor(dataCenter)
            dispatcker?.dispatch(TorlaRexHeightEvent(0f, "key_interactive_widget"))
        } else {
            if (new.isNotEmpty()) {
                // Example: active [2,4] sums 90 + 36 = 126 dp before dpToPx; ids without a weight
                // add nothing.
                var result = 0f
                new.forEach {
                    weights[it]?.let { v -> result += v }
                }
                dataCenter.put(
                    "data_vs_interactive_widget_shown",
                    Pair(true, ScreenUtils2.dpToPx(result))
                )
                val dispatcker = LiveUtils.dispatcherFor(dataCenter)
                dispatcker?.dispatch(TorlaRexHeightEvent(ScreenUtils2.dpToPx(result), "key_interactive_widget"))
            }
        }
    }
}
