/*
 * Shows the audience's song-ordering panel as a list of section titles and numbered songs, built
 * from each recommendation response the view model publishes. onInit wires the list, paging and
 * search bar to the view model. onBind observes the response and rebuilds the whole list, and
 * onReleaseData drops that observer. Whether the response allows free ordering decides which
 * sections appear and whether searching is offered.
 */
package com.bytedance.android.livesdk.ktvimpl.interactivte.audience.widget

import androidx.lifecycle.Observer
import android.view.View
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.ktv.model.OrderSongAudienceResponse
import app.ktv.music.list.SimpleListAdapter
import app.ktv.audience.song.InteractiveSongViewModel
import ktv.ui.select.RecommendMusicDelegate
import ktv.ui.select.TitleItemDelegate
import app.ktv.audience.songorder.model.SongOrderItem
import app.live.stats.EventTracker
import live.search.params.EventParams
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.chatroom.ui.SSLinearLayoutManager
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.view.CommonPull2LoadMoreRecyclerView
import com.bytedance.android.livesdkapi.depend.model.live.Room

class AudienceOrderSongWidget(internal val viewModel: InteractiveSongViewModel) : LiveRecyclableWidget() {

    /**
     * Chooses a delegate by item class: String entries render as section titles and SongOrderItem
     * entries as songs, so the list built in onBind must hold only these two types.
     */
    private val adapter by lazy {
        SimpleListAdapter().apply {
            k(String::class.java, TitleItemDelegate())
            k(SongOrderItem::class.java, RecommendMusicDelegate(context, viewModel))
        }
    }
    /**
     * Resolved on the first showBackBtn call and cached afterwards.
     */
    private val backView: View by lazy { findViewById(R.id.audience_order_song_back) }
    private var searchBar: View? = null
    private var recyclerView: CommonPull2LoadMoreRecyclerView? = null
    override fun onInit(os: Array<Any?>?) {
        searchBar = findViewById(R.id.search_bar)
        recyclerView = findViewById(R.id.recommend_list)
        recyclerView?.adapter = adapter
        // vertical, not reversed
        recyclerView?.layoutManager = SSLinearLayoutManager(context, 1, false)
        // Reaching the end of the list asks the view model for more recommendations.
        recyclerView?.setOnLoadMoreListener { viewModel.loadRecommendSongs(false) }
        // Tapping search only sets the shared panel state to 1 and does nothing else here.
        searchBar?.setOnClickListener { viewModel.panelStateLiveData.value = 1 }
    }

    override fun onBind(os: Array<Any?>?) {
        viewModel.recommendLiveData.observe(this, object : Observer<OrderSongAudienceResponse> {
            override fun onChanged(result: OrderSongAudienceResponse?) {
                val recomList = mutableListOf<Any>()
                var order = 0
                val requestPage = viewModel.enterFrom
                // The show event is logged on every emission, including a null response, where
                // show_num is "0".
                val showNum = result?.anchorRecommendSongs?.size ?: 0
                val liveType = viewModel.roomReportId
                val params =
                    hashMapOf("request_page" to requestPage, "show_num" to showNum.toString(), "live_type" to liveType)
                EventTracker.getInstance().sendLog("livesdk_audience_privinix_show", params,
                    Room::class.java, EventParams::class.java)
                // A null response falls through with nothing added, so the adapter receives an
                // empty list.
                if (result != null) {
                    // Without free ordering, the search bar is hidden, only the anchor's
                    // recommendations are listed, and the toast appears again on every emission.
                    if (!result.canFreeOrderSong) {
                        searchBar?.visibility = View.GONE
                        if (result.anchorRecommendSongs.isNotEmpty()) {
                            recomList.add(ResUtil.getString(R.string.garvinia_interactive_anchor_recommend))
                            for (item in result.anchorRecommendSongs) {
                                recomList.add(SongOrderItem(item, ++order))
                            }
                        }
                        ToastUtils.showToast(
                            ResUtil.getString(
                                R.string.garvinia_interactive_audience_cant_free_order_song
                            )
                        )
                    } else {
                        searchBar?.visibility = View.VISIBLE
                        val liveType = viewModel.roomReportId
                        val params = hashMapOf("live_type" to liveType)
                        EventTracker.getInstance().sendLog(
                            "livesdk_audience_privinix_request_search_show", params,
                            Room::class.java, EventParams::class.java
                        )
                        // With free ordering, non-empty recommendations come first, followed by
                        // sung songs, and the hot list is skipped. Otherwise sung songs come
                        // first, then hot songs.
                        if (result.anchorRecommendSongs.isNotEmpty()) {
                            recomList.add(ResUtil.getString(R.string.garvinia_interactive_anchor_recommend))
                            for (item in result.anchorRecommendSongs) {
                                recomList.add(SongOrderItem(item, ++order))
                            }
                            // Example: 2 recommended and 3 sung songs give [title, 1, 2, title, 1,
                            // 2, 3].
                            if (result.anchorSungSongs.isNotEmpty()) {
                                recomList.add(ResUtil.getString(R.string.garvinia_interactive_anchor_sung))
                                // numbering restarts for each section
                                order = 0
                                for (item in result.anchorSungSongs) {
                                    recomList.add(SongOrderItem(item, ++order))
                                }
                            }
                        } else {
                            // Here order is still 0, so sung songs start at 1 without a reset.
                            if (result.anchorSungSongs.isNotEmpty()) {
                                recomList.add(ResUtil.getString(R.string.garvinia_interactive_anchor_sung))
                                for (item in result.anchorSungSongs) {
                                    recomList.add(SongOrderItem(item, ++order))
                                }
                            }
                            if (result.hotRecommendSongs.isNotEmpty()) {
                                recomList.add(ResUtil.getString(R.string.garvinia_interactive_hot_recommend))
                                // numbering restarts for each section
                                order = 0
                                for (item in result.hotRecommendSongs) {
                                    recomList.add(SongOrderItem(item, ++order))
                                }
                            }
                        }
                    }
                }
                // Replaces the adapter's contents with the list built from this emission alone.
                adapter.setList(recomList)
            }
        })
    }

    /** The back entry is shown only when the audience already has ordered songs. */
    fun showBackBtn(show: Boolean) {
        backView.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onReleaseData() {
        // Removes every observer this widget registered on the response, including the one added
        // in onBind.
        viewModel.recommendLiveData.removeObservers(this)
    }

    /**
     * The layout must contain the back, search bar and recommend list ids looked up above.
     */
    override fun getLayoutId(): Int {
        return R.layout.garvinia_interactive_audience_order_song_widget
    }
}
