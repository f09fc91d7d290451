/*
 * Shows a bottom sheet with a snapping vertical list of battle durations and a confirm button that
 * passes the chosen duration to its TimeSelectCallback and then closes. The selection starts at
 * the stored GUEST_BATTLE_SELECT_DURATION setting. Each time scrolling settles, it is replaced by
 * the row second from the top of the visible range.
 */
package app.battle.flow

import app.prefs.LiveSettingKeys2
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.interact.model.DurationConfig
import app.live.battle.duration.DividerDecoration
import app.live.battle.duration.DurationAdapter
import app.live.battle.duration.DurationSnapHelper
import app.live.battle.duration.TimeViewHolder
import app.live.ui2.BaseBottomDialog
import app.prefs.LivePluginProperties
import app.ui.util.debounceClick
import com.bytedance.android.live.renberex.R

class GuestBattleTimeDialog(context: Context, private val callback: TimeSelectCallback) : BaseBottomDialog(context) {
    interface TimeSelectCallback {
        fun onDurationSelected(duration: Int)
    }

    private var timeListView: RecyclerView? = null
    private var confirmButton: View? = null
    /**
     * Starts from the stored setting and keeps that value if the user confirms without scrolling.
     */
    private var currentDuration: Int? = LiveSettingKeys2.GUEST_BATTLE_SELECT_DURATION.value

    override fun getLayoutId() = R.layout.garvinia_dialog_interact_guest_battle_select_time

    /**
     * Uses the config list, or the default list when the viewer state, its config value or its
     * duration list is null.
     */
    private fun getDurationList(): List<Int> {
        return BattleManager.ViewerState.current()?.configLiveData()?.value?.durationList?: DurationConfig.defaultDurationList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        confirmButton = findViewById(R.id.guest_battle_confirm_time_btn)

        timeListView = findViewById(R.id.time_list_rv)
        val layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        timeListView?.layoutManager = layoutManager
        timeListView?.adapter = DurationAdapter(getDurationList())
        timeListView?.addItemDecoration(DividerDecoration())
        DurationSnapHelper().attachToRecyclerView(timeListView)
        timeListView?.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Selection is only recomputed once scrolling has fully stopped, not during drags
                // or flings.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val first = layoutManager.findFirstVisibleItemPosition()
                    val last = layoutManager.findLastVisibleItemPosition()
                    for (i in first..last) {
                        (recyclerView.findViewHolderForAdapterPosition(i) as? TimeViewHolder)?.apply {
                            // The second visible row is the selected one. For example, with
                            // positions 3 to 5 visible, position 4 is highlighted and its duration
                            // stored.
                            if (i == first+1) {
                                setHighlighted(true)
                                currentDuration = duration
                            } else {
                                setHighlighted(false)
                            }
                        }
                    }
                }
            }
        })

        val pos = getDurationList().indexOf(currentDuration)
        // A stored duration that is absent from the list gives -1, so the list scrolls to position
        // 1 instead.
        timeListView?.scrollToPosition(if (pos == -1) 1 else pos)

        confirmButton?.setOnClickListener(debounceClick {
            // Sends the last settled or initial value before closing. GuestBattleDialog then
            // persists it.
            callback.onDurationSelected(currentDuration!!)
            dismiss()
        })
    }
}
