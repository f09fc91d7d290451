/*
 * Shows the view model's song list in a RecyclerView, with a count label above it and an empty
 * view swapped in when the list is null or empty. onInit binds the views and click handlers.
 * onBind then registers two observers tied to this widget's lifecycle and attaches the layout
 * manager and adapter, so it relies on onInit having filled the lateinit fields. Both observers
 * write the count label: the volume observer shows a fixed string for 1 or 2 and the count for 0,
 * and the song observer leaves the label alone while the volume is 1 or 2. Both the back button
 * and the go-select button set tabIndex to 0.
 */
package com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.v2.selected

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.android.livesdk.ktvimpl.R

import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.getLinkTypeStr
import app.ktv.music.stats.getLiveTypeStr
import app.ktv.music.stats.getPageTypeStr
import ktv.selected.music.SelectedMusicAdapter
import app.privinix.anchor.PriviNixAnchorViewModel
import app.ui.util.debounceClick
import app.live.message.AccompanimentSong
import app.common.util.ResUtil

class PriviNixSelectedMusicListWidget(
    private val viewModel: PriviNixAnchorViewModel,
) : AbstractKtvSelectedWidget(), View.OnClickListener {

    private lateinit var mMusicList: RecyclerView
    private lateinit var mLeftBack: ImageView
    private lateinit var mMusicCount: TextView
    private lateinit var mMusicListAdapter: SelectedMusicAdapter
    private lateinit var mEmptyView: View
    /**
     * Only touched through safe calls, unlike the lateinit views above.
     */
    private var mGoSelectMusic: View? = null

    override fun getLayoutId(): Int {
        return R.layout.garvinia_ktv_selected_music_list_widget
    }

    override fun onInit(objects: Array<Any>?) {
        mMusicList = findViewById<RecyclerView>(R.id.selected_music_list_rv)
        mLeftBack = findViewById<ImageView>(R.id.left_back)
        mMusicCount = findViewById<TextView>(R.id.selected_music_count)
        mLeftBack.setOnClickListener(this)
        mMusicListAdapter = SelectedMusicAdapter(context, viewModel)
        mEmptyView = findViewById(R.id.empty_view)
        mGoSelectMusic = findViewById(R.id.go_select_music)
        mGoSelectMusic?.visibility = View.VISIBLE
        // The go-select click goes through debounceClick and then onClick, while left_back calls
        // onClick directly with no debounce.
        mGoSelectMusic?.setOnClickListener(
            debounceClick {
                onClick(it)
            },
        )
    }

    override fun onBind(objects: Array<Any>?) {
        // Each emission replaces the adapter items with a mutable copy, and a null list becomes an
        // empty list, so the adapter never holds the LiveData's own list.
        viewModel.observeSongList().observe(this, object : Observer<List<AccompanimentSong>> {
            override fun onChanged(songs: List<AccompanimentSong>?) {

                // 播放全部模式下不更新已点数量文案
                if (viewModel.observeVolume().value != 1 &&
                    viewModel.observeVolume().value != 2
                ) {
                    mMusicCount.text = ResUtil.getFormattedString(
                        R.string.garvinia_ktv_selected_count,
                        songs?.size ?: 0,
                    )
                }
                mMusicListAdapter.items = songs?.toMutableList() ?: ArrayList()
                mMusicListAdapter.notifyDataSetChanged()
                // Null and empty are treated the same, hiding both the count and the list and
                // showing the empty view.
                if ((songs == null || songs.isEmpty())) {
                    mMusicCount.setVisibility(View.GONE)
                    mMusicList.setVisibility(View.GONE)
                    mEmptyView.setVisibility(View.VISIBLE)
                } else {
                    mMusicCount.setVisibility(View.VISIBLE)
                    mMusicList.setVisibility(View.VISIBLE)
                    mEmptyView.setVisibility(View.GONE)
                }
            }
        })

        viewModel.observeVolume()
            .observe(
                this,
                object : Observer<Int?> {
                    override fun onChanged(volume: Int?) {
                        // Any other value, including null, leaves the label text as it was.
                        when (volume) {
                            1, 2 -> {
                                mMusicCount.setText(ResUtil.getString(R.string.garvinia_ktv_selected_play_all_mode))
                            }

                            0 -> {
                                // Reads the current song list, so going from 1 back to 0 restores
                                // the real count, for example 5 for five songs, without waiting
                                // for a new list emission.
                                val size =
                                    viewModel.observeSongList().value?.size ?: 0
                                mMusicCount.setText(
                                    ResUtil.getFormattedString(
                                        R.string.garvinia_ktv_selected_count,
                                        size,
                                    ),
                                )
                            }
                        }
                    }
                },
            )

        // 初始化list
        val linearLayoutManager = LinearLayoutManager(context)
        mMusicList.setLayoutManager(linearLayoutManager)
        mMusicList.setAdapter(mMusicListAdapter)
    }

    override fun refresh() {
        // Reports the show event with the live, link and page type strings taken from dataCenter,
        // then pauses the current song.
        KtvLogger.reportPrivinixOrderShow(true,
            getLiveTypeStr(dataCenter),
            getLinkTypeStr(dataCenter),
            getPageTypeStr(dataCenter),
            null,
        )

        viewModel.pauseSong()

        // 刷新列表
        mMusicListAdapter.notifyDataSetChanged()
    }

    override fun onReleaseData() {
    }

    /**
     * A null view gives a null id, which matches neither button and does nothing.
     */
    override fun onClick(view: View?) {
        val id = view?.id
        if (id == R.id.left_back || id == R.id.go_select_music) {
            viewModel.tabIndex.value = 0
        }
    }
}
