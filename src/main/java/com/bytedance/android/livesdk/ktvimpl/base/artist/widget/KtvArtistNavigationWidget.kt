/*
 * Hosts ArtistNavigationView inside a recyclable widget and connects it to ArtistViewModel. onInit
 * finds the views, makes filter clicks reload artists with the stored filterParams, and observes
 * the view model's letter list and artist list. onBind then attaches the listeners assigned from
 * outside, so those must be set before binding. filterParams is shared by the filter click, the
 * artist-list observer and sendPageShowEvent. onBind sets initialized2 and refreshArtistList
 * clears it, so refreshes reload once per bind unless the force-refresh setting is on.
 */
package com.bytedance.android.livesdk.ktvimpl.base.artist.widget

import android.view.View
import app.artist.model.Artist
import app.ktv.artist.ArtistViewModel
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.KtvReporter
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.artist.view.ArtistNavigationView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.math.max

class KtvArtistNavigationWidget(val viewModel: ArtistViewModel) : LiveRecyclableWidget() {

    var leftBackView: View? = null
    var searchIconView: View? = null
    var navigationView: ArtistNavigationView? = null
    /**
     * Assigned from outside. onBind applies leftBackClickListener, searchClickListener and
     * artistClickListener to the views, so a later change only takes effect at the next bind.
     */
    var leftBackClickListener: View.OnClickListener? = null
    var searchClickListener: View.OnClickListener? = null
    var artistClickListener: ((Artist) -> Unit)? = null

    var initialized2 = false

    /**
     * Maps a filter key to the selected option key; a null key or option is stored as the empty
     * string because of orEmpty.
     */
    val filterParams = mutableMapOf<String, String>()

    override fun getLayoutId(): Int {
        return R.layout.garvinia_ktv_artist_navigation_widget
    }

    override fun onInit(vararg args: Any?) {
        if (PatchProxy.proxy(arrayOf(args), this, changeQuickRedirect, false, 73194).isSupported) return
        leftBackView = findViewById(R.id.left_back)
        searchIconView = findViewById(R.id.ktv_search_icon)
        val view: ArtistNavigationView = findViewById(R.id.ktv_artist_navigation_view)

        view.setFilterClickListener { filterGroup ->
            if (PatchProxy.proxy(
                    arrayOf(filterGroup),
                    this,
                    changeQuickRedirect,
                    false,
                    73189
                ).isSupported
            ) return@setFilterClickListener
            // Stores the clicked group's option at its position, then reloads with every stored
            // filter, so choices made earlier in other groups are kept.
            filterParams[filterGroup.filterKey.orEmpty()] = filterGroup.filterOptionList[filterGroup.position].key.orEmpty()
            viewModel.loadArtists(this, filterParams)
        }
        navigationView = view

        // Each letter list replaces the sidebar's letters; the first one also attaches the
        // navigation view's scroll listener.
        viewModel.artistNamesLiveData.observe(this) {
            if (PatchProxy.proxy(
                    arrayOf(it),
                    this,
                    changeQuickRedirect,
                    false,
                    73190
                ).isSupported
            ) return@observe

            navigationView?.setAlphabetList(it)
        }

        // Each returned group's selected option is copied into filterParams. A negative position
        // falls back to option 0, and a position past the end of the list is skipped. Example:
        // position -1 with options [all, male] stores the key of all.
        viewModel.artistListLiveData.observe(this) {
            if (PatchProxy.proxy(
                    arrayOf(it),
                    this,
                    changeQuickRedirect,
                    false,
                    73191
                ).isSupported
            ) return@observe

            //记录当前选中的筛选项，作为下一次的筛选条件
            it?.first?.forEach { filterGroup ->
                filterGroup.filterOptionList.getOrNull(max(0, filterGroup.position))?.let { option ->
                    filterParams[filterGroup.filterKey.orEmpty()] = option.key.orEmpty()
                }
            }

            // A null pair is passed on as well, and setDataSource ignores it.
            navigationView?.setDataSource(it)
        }
    }

    override fun onBind(vararg args: Any?) {
        if (PatchProxy.proxy(arrayOf(args), this, changeQuickRedirect, false, 73195).isSupported) return
        leftBackView?.setOnClickListener(leftBackClickListener)
        searchIconView?.setOnClickListener(searchClickListener)
        navigationView?.setArtistClickListener(artistClickListener)
        initialized2 = true
    }

    override fun onReleaseData() {

    }

    // 需要时重新加载歌手列表并上报展示事件
    fun refreshArtistList() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                73193
            ).isSupported
        ) return
        // Reloads only if onBind ran since the last refresh or the setting is true. Because the
        // flag is cleared here, a second call without a new bind does nothing.
        if (initialized2 || LiveSettingKeys.LIVE_KTV_ARTIST_LIST_FORCE_REFRESH.value == true) {
            initialized2 = false
            // filterParams is not cleared here, so the event sent next reports the region and
            // gender stored now.
            viewModel.loadArtists(this, null)
            sendPageShowEvent()
        }
    }

    private fun sendPageShowEvent() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                73192
            ).isSupported
        ) return
        // 3 对应 co_play_ktv 场景
        if (viewModel.artistType != 3) {
            // Any artistType other than 3 takes this branch. region and gender are null when no
            // filter has stored them yet.
            KtvLogger.orderMusic(
                anchorId = viewModel.artistSongCursor,
                roomId = viewModel.artistId,
                functionType = viewModel.functionType(),
                userType = viewModel.userType(),
                region = filterParams["region"],
                gender = filterParams["gender"]
            )
        } else {
            KtvReporter.orderRadioMusic(
                region = filterParams["region"],
                gender = filterParams["gender"]
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
