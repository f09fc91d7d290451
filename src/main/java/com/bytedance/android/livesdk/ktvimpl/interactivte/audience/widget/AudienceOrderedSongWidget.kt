/*
 * Shows the audience's list of already ordered songs and a button for ordering more, both wired in
 * onInit. onBind subscribes to the view model's ordered-songs LiveData, and each emission goes
 * through bindData into the adapter. onReleaseData removes that observer again. Paging is driven
 * by the list's load-more callback, which asks the view model for more songs; any results come
 * back only through the same LiveData.
 */
package com.bytedance.android.livesdk.ktvimpl.interactivte.audience.widget

import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.chatroom.ui.SSLinearLayoutManager
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.view.CommonPull2LoadMoreRecyclerView

import app.ktv.music.stats.KtvLogger
import app.ktv.model.CommonSongOrderListResponse
import app.ktv.audience.song.InteractiveSongViewModel
import ktv.ui.search.SongSelectAdapter
import app.live.message.AccompanimentSong

class AudienceOrderedSongWidget(private val viewModel: InteractiveSongViewModel):LiveRecyclableWidget() {

    /**
     * Null until onInit finds it in the layout, so every use goes through a safe call.
     */
    private var orderedSongList: CommonPull2LoadMoreRecyclerView? = null

    /**
     * 已点列表适配器
     * */
    val adapter: SongSelectAdapter by lazy {
        SongSelectAdapter(context, viewModel)
    }

    private var orderSongButton: Button? = null

    override fun onInit(vararg objects: Any?) {
        orderedSongList = findViewById(R.id.ordered_song_list)
        orderedSongList?.adapter = adapter
        orderedSongList?.layoutManager = SSLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Load-more does not touch the adapter directly; any new data reaches the list only via
        // the orderSongsLiveData observer set up in onBind.
        orderedSongList?.setOnLoadMoreListener {
            viewModel.loadOrderSongs(false)
        }
        orderSongButton = findViewById(R.id.btn_order_song)
        orderSongButton?.setOnClickListener {
            // Sets the panel state to 2, the same value AudienceSearchWidget sets when its search
            // view closes.
            viewModel.panelStateLiveData.value = 2
            viewModel.setEnterFrom("order")
            KtvLogger.apply {
                requestSong(viewModel.roomReportId)
            }
        }
    }

    override fun onBind(vararg objects: Any?) {
        // The widget itself is the lifecycle owner here, and onReleaseData removes this observer.
        viewModel.orderSongsLiveData.observe(this){ songOrderList ->
            bindData(songOrderList)
        }
    }


    private fun bindData(data: CommonSongOrderListResponse?) {
        // A null emission is ignored, so the list keeps whatever it showed before.
        if (data == null) return
        //转化数据模型
        adapter.setList(data.songs.map {
            AccompanimentSong(it, 1, false, "")
        })
    }

    override fun onReleaseData() {
        viewModel.orderSongsLiveData.removeObservers(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_interactive_audience_ordered_song_widget
    }
}
