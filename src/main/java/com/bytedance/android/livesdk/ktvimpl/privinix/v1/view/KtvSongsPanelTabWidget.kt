/*
 * Drives the song panel's header: either the select and selected tabs, or a single
 * special-playlist title with a back button, all kept in step with KtvAnchorViewModel. onInit
 * finds the views and highlights the select tab. onBind wires the clicks to the view model and
 * observes tabTypeLive and currentSongLive, so the view model's LiveData, not the clicks
 * themselves, decides what is shown.
 */
package com.bytedance.android.livesdk.ktvimpl.privinix.v1.view

import android.view.View
import android.widget.TextView
import app.common.util.ScreenUtils2
import app.ktv.anchor.KtvAnchorViewModel
import app.ktv.songs.label.SongTab
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.ktvimpl.R

class KtvSongsPanelTabWidget(private val viewModel: KtvAnchorViewModel) : LiveRecyclableWidget() {

    private lateinit var tabContainer: View
    private lateinit var specialTabContainer: View
    private lateinit var selectTab: TabTextView
    private lateinit var selectedTab: TabTextView
    private lateinit var specialTabTv: TextView
    private lateinit var backBt: View

    override fun onInit(vararg args: Any?) {
        tabContainer = findViewById(R.id.tab_container)
        specialTabContainer = findViewById(R.id.special_tab_container)
        selectTab = findViewById(R.id.select_tab)
        selectedTab = findViewById(R.id.selected_tab)
        specialTabTv = findViewById(R.id.special_tab)
        backBt = findViewById(R.id.left_back)
        selectTab.text = ScreenUtils2.getString(R.string.garvinia_ktv_tab_select)
        selectedTab.text = ScreenUtils2.getString(R.string.garvinia_ktv_tab_selected)
        updateTabSelection(true)

    }

    override fun onBind(vararg args: Any?) {
        selectTab.setOnClickListener {
            // Ignored while search results are shown.
            if (viewModel.currentTab != SongTab.TAB_SEARCH_RESULT) {
                switchTab(this, SongTab.TAB_SELECT_RECOMMEND)
            }
        }
        selectedTab.setOnClickListener {
            switchTab(this, SongTab.TAB_SELECTED)
        }
        // Leaves the special playlist for the recommend tab and calls updateSearchState(true).
        backBt.setOnClickListener {
            viewModel.switchTab(SongTab.TAB_SELECT_RECOMMEND)
            viewModel.updateSearchState(true)
        }
        viewModel.tabTypeLive.observe(this) {
            if (it == null) return@observe
            when (it) {
                SongTab.TAB_SELECT_RECOMMEND, SongTab.TAB_SELECTED, SongTab.TAB_SEARCH_RESULT -> {
                    tabContainer.visibility = View.VISIBLE
                    specialTabContainer.visibility = View.GONE
                    // Recommend and search result both highlight the select tab; only TAB_SELECTED
                    // highlights the other one.
                    updateTabSelection(it != SongTab.TAB_SELECTED)
                }
                SongTab.TAB_SPECIAL_PLAYLIST -> {
                    tabContainer.visibility = View.GONE
                    specialTabContainer.visibility = View.VISIBLE
                    specialTabTv.text = it.playlistLabel.description
                }
                else -> {}
            }
        }
        viewModel.currentSongLive.observe(this) {
            // The dot shows only while a current song is set and the selected tab is not the
            // current tab.
            selectedTab.setDotVisible(it != null && viewModel.currentTab != SongTab.TAB_SELECTED)
        }
        // Re-posting the current tab makes the tabTypeLive observer redraw the header after each
        // bind.
        viewModel.tabTypeLive.postValue(viewModel.currentTab)
    }

    private fun updateTabSelection(isSelectTab: Boolean) {
        selectTab.setTabSelected(isSelectTab)
        selectedTab.setTabSelected(!isSelectTab)
        // Opening the selected tab hides the dot and clears currentSongLive, which also sends null
        // to the currentSongLive observer once it is bound.
        if (!isSelectTab) {
            selectedTab.setDotVisible(false)
            viewModel.currentSongLive.value = null
        }
    }

    override fun onReleaseData() {}

    override fun getLayoutId(): Int {
        return R.layout.garvinia_layout_ktv_songs_panel_tab
    }

    private companion object {

        fun switchTab(widget: KtvSongsPanelTabWidget, tab: SongTab) {
            val viewModel = widget.viewModel
            // Tapping the tab that is already shown posts true to retryLive instead of switching.
            if (viewModel.currentTab == tab) {
                viewModel.retryLive.postValue(true)
            } else {
                viewModel.switchTab(tab)
            }
        }
    }
}
