/*
 * Shows a hint under the song panel while the selected tab is current: either the queue count, or
 * a random-play container when the tab is open and the count case does not apply. It redraws each
 * time selectedQueueLive changes.
 */
package com.bytedance.android.livesdk.ktvimpl.privinix.v1.view

import android.view.View
import android.widget.TextView
import app.common.util.ScreenUtils2
import app.ktv.anchor.KtvAnchorViewModel
import app.ktv.songs.label.SongTab
import app.live.message.AccompanimentSong
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.ktvimpl.R

internal class PriviNixSongsPanelHintWidget(private val viewModel: KtvAnchorViewModel) : LiveRecyclableWidget() {

    lateinit var selectedCountTv: TextView
    lateinit var randomContainer: View

    override fun onInit(vararg args: Any?) {
        selectedCountTv = findViewById(R.id.selected_count)
        randomContainer = findViewById(R.id.random_hint_container)
    }

    override fun onBind(vararg args: Any?) {
        viewModel.selectedQueueLive.observe(this) {
            refreshHintView(it)
        }
    }

    private fun refreshHintView(list: List<AccompanimentSong>?) {
        // On any other tab nothing changes, so the earlier visibility stays.
        if (viewModel.currentTab == SongTab.TAB_SELECTED) {
            selectedCountTv.visibility = View.VISIBLE
            randomContainer.visibility = View.GONE
            val tabState = viewModel.tabStateLive.value
            val queue = viewModel.selectedQueueLive.value
            // A null tabStateLive value does not count as false. The count comes from
            // selectedQueueLive's current value, so three queued songs give the formatted count
            // for 3.
            if (list != null && tabState == false) {
                if (queue != null) {
                    selectedCountTv.text = ScreenUtils2.getFormattedString(R.string.garvinia_ktv_selected_count, queue.size)
                }
                return
            }
            // When isTabOpen is false, the count view stays visible with its earlier text.
            if (viewModel.isTabOpen) {
                selectedCountTv.visibility = View.GONE
                randomContainer.visibility = View.VISIBLE
            }
        }
    }

    override fun onReleaseData() {}

    override fun getLayoutId(): Int {
        return R.layout.garvinia_layout_ktv_songs_panel_hint
    }
}
