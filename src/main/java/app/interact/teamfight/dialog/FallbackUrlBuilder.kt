package app.interact.teamfight.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.battle.duration.DividerDecoration
import app.live.battle.duration.DurationAdapter
import app.live.battle.duration.DurationSnapHelper
import app.live.battle.duration.TimeViewHolder
import app.live.ui2.BaseBottomDialog
import app.prefs.LiveSettingKeys2
import app.ui.util.debounceClick
import com.bytedance.android.live.renberex.R

/**
 * The team fight's duration picker, opened from TeamFightConfigDialog's time row: a snapping list
 * of durations whose middle row is the pick; confirming hands it to the listener's onTimeSelected.
 */
class FallbackUrlBuilder(context: Context, private val listener: ActionListener) : BaseBottomDialog(context) {

    interface ActionListener {
        fun onTimeSelected(duration: Int)
    }

    /** Starts from the saved team fight duration, so confirming without scrolling keeps it. */
    private var currentDuration: Int = LiveSettingKeys2.LINK_MIC_TEAM_FIGHT_SELECT_DURATION.value

    override fun getLayoutId() = R.layout.garvinia_dialog_interact_guest_battle_select_time

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val durations = DURATIONS
        val listView = findViewById<RecyclerView>(R.id.time_list_rv)
        val layoutManager = LinearLayoutManager(context)
        listView?.layoutManager = layoutManager
        listView?.adapter = DurationAdapter(durations)
        listView?.addItemDecoration(DividerDecoration())
        DurationSnapHelper().attachToRecyclerView(listView)
        listView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val first = layoutManager.findFirstVisibleItemPosition()
                    val last = layoutManager.findLastVisibleItemPosition()
                    for (i in first..last) {
                        (recyclerView.findViewHolderForAdapterPosition(i) as? TimeViewHolder)?.apply {
                            // The row after the first visible one is the middle slot, the pick.
                            if (i == first + 1) {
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
        val pos = durations.indexOf(currentDuration)
        listView?.scrollToPosition(if (pos == -1) 1 else pos)
        findViewById<View>(R.id.guest_battle_confirm_time_btn)?.setOnClickListener(debounceClick {
            listener.onTimeSelected(currentDuration)
            dismiss()
        })
    }

    companion object {
        /** Durations (seconds) offered; includes the 900 s default of the setting. */
        private val DURATIONS = listOf(180, 300, 600, 900, 1200)
    }
}
