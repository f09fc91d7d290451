/*
 * Hosts the KTV song panel and switches which of its parts are visible: the label strip, search
 * bar, hint, list, empty message and loading overlay. onInit finds the views and sets the panel's
 * height. onBind subscribes to the tab stream and to three result streams, then loads five
 * sub-widgets into their containers. A tab change through updateTab hides the list and shows
 * loading. When the search, selected-queue or recommend results next arrive, updateTabState hides
 * loading and shows either the list or a tab-specific empty message, judged by
 * viewModel.currentTab.
 */
package com.bytedance.android.livesdk.ktvimpl.privinix.v1.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import app.common.util.CollectionUtils2
import app.common.util.ScreenUtils2
import app.ktv.anchor.KtvAnchorViewModel
import app.ktv.songs.label.SongTab
import app.ui.util.DisplayUtils
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.view.KtvPullLoadingAnimView

class PriviNixSongsPanelBaseWidget(val viewModel: KtvAnchorViewModel) : LiveRecyclableWidget() {

    private lateinit var loadingContainer: ViewGroup
    private lateinit var loadingView: KtvPullLoadingAnimView
    private lateinit var labelListLayout: ViewGroup
    private lateinit var contentLayout: ViewGroup
    private lateinit var searchLayout: ViewGroup
    private lateinit var hintLayout: ViewGroup
    private lateinit var listLayout: ViewGroup
    private lateinit var emptyLayout: ViewGroup
    private lateinit var emptyHintPhase1Tv: TextView
    private lateinit var emptyHintPhase2Tv: TextView

    override fun getLayoutId(): Int = R.layout.garvinia_layout_ktv_base_songs_panel

    override fun onInit(args: Array<Any>?) {
        loadingContainer = findViewById(R.id.loading_container)
        loadingView = findViewById(R.id.loading_anim)
        // Clears any caption so that the loading animation shows with no text.
        loadingView.setText("")

        labelListLayout = findViewById(R.id.label_list_widget)
        contentLayout = findViewById(R.id.content)
        searchLayout = findViewById(R.id.search_widget)
        hintLayout = findViewById(R.id.hint_widget)
        listLayout = findViewById(R.id.list_widget)
        emptyLayout = findViewById(R.id.selected_empty)
        emptyHintPhase1Tv = findViewById(R.id.empty_hint_phase1)
        emptyHintPhase2Tv = findViewById(R.id.empty_hint_phase2)

        // Raises the search bar above its siblings in the shared parent. showLoadingView later
        // raises the loading overlay above it.
        searchLayout.bringToFront()

        contentView.also {
            val layoutParams = it.layoutParams
            // The height is 1.2 times the screen width, truncated to an int. For example, a width
            // of 1080 px gives a panel height of 1296 px.
            layoutParams.height = ((DisplayUtils.getScreenWidth(context) * 1.2f).toInt())
            it.layoutParams = layoutParams
        }
    }

    override fun onBind(args: Array<Any>?) {
        viewModel.tabTypeLive.observe(this, Observer { tabType ->
            updateTab(tabType)
        })
        viewModel.searchResultsLive.observe(this, Observer {
            updateTabState(CollectionUtils2.isListEmpty(it), SongTab.TAB_SEARCH_RESULT)
        })
        viewModel.selectedQueueLive.observe(this, Observer {
            updateTabState(CollectionUtils2.isListEmpty(it), SongTab.TAB_SELECTED)
        })
        viewModel.recommendSongsLive.observe(this, Observer {
            updateTabState(CollectionUtils2.isListEmpty(it), SongTab.TAB_SELECT_RECOMMEND)
        })
        // The sub-widget manager must be enabled before any load call. Each sub-widget is placed
        // into the container with the matching id found in onInit.
        enableSubWidgetManager()
        subWidgetManager.load(R.id.tab_widget, KtvSongsPanelTabWidget(viewModel))
        subWidgetManager.load(R.id.list_widget, PriviNixSongsPanelListWidget(viewModel))
        subWidgetManager.load(R.id.hint_widget, PriviNixSongsPanelHintWidget(viewModel))
        subWidgetManager.load(R.id.search_widget, PriviNixSongsPanelSearchWidget(viewModel))
        subWidgetManager.load(R.id.label_list_widget, PriviNixSongsLabelListWidget(viewModel))
    }

    override fun onReleaseData() {
    }

    // An empty result only affects the panel when it belongs to the tab currently shown.
    private fun updateTabState(empty: Boolean, tab: SongTab) {
        // A non-empty list from any of the three streams always runs the rest of this method,
        // whatever tab is current. For example, non-empty search results arriving while the
        // selected tab is shown still hide loading and reveal the list.
        if (empty && tab != viewModel.currentTab) {
            return
        }
        hideLoadingView(empty)
        // On the selected tab, the hint is shown again once its queue has items.
        if (!empty && viewModel.currentTab == SongTab.TAB_SELECTED) {
            hintLayout.visibility = View.VISIBLE
        }
        // An empty result on the recommend tab skips this block and falls through to the end.
        // There the list is made visible and the empty message is hidden.
        if (empty && viewModel.currentTab != SongTab.TAB_SELECT_RECOMMEND) {
            when (viewModel.currentTab) {
                SongTab.TAB_SELECTED -> {
                    listLayout.visibility = View.GONE
                    // When the tab is open, the hint stays visible above the empty message.
                    if (!viewModel.isTabOpen()) {
                        hintLayout.visibility = View.GONE
                    }
                    emptyLayout.visibility = View.VISIBLE
                    emptyHintPhase1Tv.text = ScreenUtils2.getString(R.string.garvinia_ktv_empty_hint_phase1)
                    emptyHintPhase2Tv.text = ScreenUtils2.getString(R.string.garvinia_ktv_empty_hint_phase2)
                }
                SongTab.TAB_SEARCH_RESULT -> {
                    listLayout.visibility = View.GONE
                    emptyLayout.visibility = View.VISIBLE
                    emptyHintPhase1Tv.text = ScreenUtils2.getString(R.string.garvinia_ktv_search_empty_hint_phase1)
                    emptyHintPhase2Tv.text = ScreenUtils2.getString(R.string.garvinia_ktv_search_empty_hint_phase2)
                }
                SongTab.TAB_PLAYLIST -> {
                    // Only the playlist label named "recently" gets an empty message. For other
                    // playlists, the list stays hidden from updateTab, with loading already
                    // removed.
                    if (viewModel.currentTab.playlistLabel.name == "recently") {
                        listLayout.visibility = View.GONE
                        emptyLayout.visibility = View.VISIBLE
                        emptyHintPhase1Tv.text = ScreenUtils2.getString(R.string.garvinia_ktv_recently_empty_hint_phase1)
                        emptyHintPhase2Tv.text = ScreenUtils2.getString(R.string.garvinia_ktv_recently_empty_hint_phase2)
                    }
                }
                else -> {
                }
            }
            return
        }
        emptyLayout.visibility = View.GONE
        contentLayout.visibility = View.VISIBLE
        listLayout.visibility = View.VISIBLE
    }

    /**
     * Each tab switch hides the list and shows loading until a result stream reports. A null tab,
     * or one not listed, changes only those two views.
     */
    private fun updateTab(tabType: SongTab?) {
        listLayout.visibility = View.GONE
        showLoadingView()
        when (tabType) {
            SongTab.TAB_SELECT_RECOMMEND -> {
                labelListLayout.visibility = View.VISIBLE
                searchLayout.visibility = View.VISIBLE
                hintLayout.visibility = View.GONE
            }
            SongTab.TAB_SELECTED -> {
                labelListLayout.visibility = View.GONE
                searchLayout.visibility = View.GONE
                hintLayout.visibility = View.VISIBLE
            }
            SongTab.TAB_SEARCH_RESULT -> {
                // INVISIBLE keeps the label strip's layout space while it is hidden, unlike GONE
                // on the other tabs.
                labelListLayout.visibility = View.INVISIBLE
                searchLayout.visibility = View.VISIBLE
                hintLayout.visibility = View.GONE
            }
            SongTab.TAB_PLAYLIST -> {
                labelListLayout.visibility = View.GONE
                searchLayout.visibility = View.GONE
                hintLayout.visibility = View.GONE
            }
            else -> {

            }
        }
    }

    private fun showLoadingView() {
        loadingContainer.visibility = View.VISIBLE
        // Brought to the front so the overlay draws above the search bar that was raised in
        // onInit.
        loadingContainer.bringToFront()
        loadingView.showLoading()
    }

    /**
     * When empty is true, the list's visibility is left as updateTabState sets it. Only the
     * loading overlay is removed here.
     */
    private fun hideLoadingView(empty: Boolean) {
        if (!empty) {
            listLayout.visibility = View.VISIBLE
        }
        loadingContainer.visibility = View.INVISIBLE
        loadingView.hideLoading()
    }

}
