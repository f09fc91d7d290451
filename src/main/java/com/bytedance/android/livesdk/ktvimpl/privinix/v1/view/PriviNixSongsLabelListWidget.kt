/*
 * Shows a horizontal strip of playlist labels for the KTV song panel, filled from the view model's
 * tag stream. onInit wires the RecyclerView to the adapter, and onBind then subscribes to the
 * tags, the current tab and the tab state. The hasData flag links displayTags and updateTabState:
 * the strip is shown on a tab change only if labels are on hand and the tab is the recommend tab.
 */
package com.bytedance.android.livesdk.ktvimpl.privinix.v1.view

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ktv.anchor.KtvAnchorViewModel
import app.ktv.songs.label.LabelAdapter
import app.ktv.songs.label.LabelViewHolder
import app.ktv.songs.label.SongTab
import app.ktv.model.PlaylistLabel
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.ktvimpl.R

class PriviNixSongsLabelListWidget(val viewModel: KtvAnchorViewModel) : LiveRecyclableWidget() {

    private val adapter: LabelAdapter = LabelAdapter(viewModel, mutableListOf())
    /**
     * Set only by displayTags and read by updateTabState, so the strip stays hidden after a switch
     * to the recommend tab if the last label list was empty.
     */
    private var hasData = false

    private lateinit var labelRv: RecyclerView

    override fun onInit(args: Array<Any>?) {
        labelRv = findViewById(R.id.list)
        labelRv.setItemViewCacheSize(16)
        labelRv.setNestedScrollingEnabled(false)
        labelRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        labelRv.adapter = adapter
    }

    override fun onBind(args: Array<Any>?) {
        viewModel.tagsLive.observe(this, Observer { tags ->
            displayTags(tags)
        })

        viewModel.tabTypeLive.observe(this, Observer { tabType ->
            updateTabState(tabType)
        })

        // A true value switches the first label's holder to random mode. If position 0 is not laid
        // out, findViewHolderForAdapterPosition returns null and nothing changes.
        viewModel.tabStateLive.observe(this, Observer { toTop ->
            if (toTop != null && toTop == true) {
                val holder = labelRv.findViewHolderForAdapterPosition(0)
                if (holder is LabelViewHolder) {
                    holder.setRandomMode(true)
                }
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.garvinia_layout_ktv_songs_label_list

    override fun onReleaseData() {
    }

    /**
     * A null tab, or any tab other than the recommend tab, hides the strip.
     */
    private fun updateTabState(tabType: SongTab?) {
        if (tabType == SongTab.TAB_SELECT_RECOMMEND && hasData) {
            contentView.visibility = View.VISIBLE
        } else {
            contentView.visibility = View.GONE
        }
    }

    private fun displayTags(tags: List<PlaylistLabel>?) {
        // Null or empty input clears the adapter so that stale labels are not kept behind the
        // hidden strip.
        if (tags.isNullOrEmpty()) {
            hasData = false
            contentView.visibility = View.GONE
            adapter.setLabels(mutableListOf())
            return
        }
        hasData = true
        contentView.visibility = View.VISIBLE
        adapter.setLabels(tags.toMutableList())
    }

}
