/*
 * Adapts the shared song-list view to the anchor screen by forwarding refresh, paging, sharing,
 * song loading and selection checks to a PriviNixAnchorViewModel held in viewModel. Every override
 * first calls PatchProxy.proxy; when the result reports isSupported, its result is returned and
 * the body below is skipped. Refresh and load-more branch on tabName. isHighlighted reports the
 * choice and allows it only while the view model reports isSeiRunning. The owner must assign
 * viewModel, and optionally injectEnterFrom, before the list is used.
 */
package com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.v2.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.getFunctionTypeStr
import app.ktv.music.stats.getLinkRoleStr
import app.ktv.music.stats.getLinkTypeStr
import app.ktv.music.stats.getLiveTypeStr
import app.ktv.model.PlaylistLabel
import app.ktv.config.KtvApiReporter
import app.ktv.groupdialog.KtvMusicListView
import app.privinix.anchor.FlagListener
import app.privinix.anchor.PriviNixAnchorViewModel
import app.live.message.AccompanimentSong
import app.common.util.ToastUtils

class PriviNixMusicListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KtvMusicListView(context, attrs, defStyleAttr) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Assigned from outside after construction; while null, the delegating overrides do nothing
     * and the queries fall back to false, null or the empty string.
     */
    var viewModel: PriviNixAnchorViewModel? = null
    /**
     * When set, this takes the place of the view model's song title, both in enterFrom and in the
     * request report built by isHighlighted.
     */
    var injectEnterFrom: String? = null
    /**
     * Computed once when the view is constructed and returned unchanged by getFunctionType.
     */
    private val functionType: String = getFunctionTypeStr()

    override fun getSearchHighlightWord(): String? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 76938)
        if (result.isSupported) {
            return result.result as String?
        }
        return highlightWord
    }

    override fun isSearchActive(): Boolean {
        return true
    }

    override fun onRefresh() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 76937).isSupported) {
            return
        }
        // The "hot" tab turns lyrics on. Every other tab, "search" included, gets showTip(true,
        // tabName).
        when (tabName) {
            "hot" -> {
                viewModel?.setLyricsVisible(true)
            }
            else -> {
                viewModel?.showTip(true, tabName)
            }
        }
    }

    override fun onLoadMore() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 76944).isSupported) {
            return
        }
        // On load-more, "hot" turns lyrics off and "search" fetches more results for the current
        // keyword. Any other tab gets showTip(false, tabName).
        when (tabName) {
            "hot" -> {
                viewModel?.setLyricsVisible(false)
            }
            "search" -> {
                val vm = viewModel
                // This checks the proxy a second time against the view model's own redirect. If
                // that proxy reports support, the keyword search is skipped.
                if (vm != null && !PatchProxy.proxy(arrayOfNulls<Any>(0), vm, PriviNixAnchorViewModel.changeQuickRedirect,
                                false, 77184).isSupported) {
                    vm.searchKeyword(vm.currentKeyword, false, "ugc")
                }
            }
            else -> {
                viewModel?.showTip(false, tabName)
            }
        }
    }

    override fun highlight(panel: AccompanimentSong) {
        if (PatchProxy.proxy(arrayOf<Any?>(panel), this, changeQuickRedirect, false, 76934).isSupported) {
            return
        }
        // The song is handed on with enterFrom, so the source is injectEnterFrom if set, otherwise
        // the song title, otherwise "".
        viewModel?.shareSong(context, panel, enterFrom)
    }

    override fun applyHighlight(music: AccompanimentSong, favoriteCallback: FlagListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(music, favoriteCallback), this, changeQuickRedirect, false, 76936).isSupported) {
            return
        }
        viewModel?.loadSong(music, favoriteCallback)
    }

    override fun clearHighlight(music: AccompanimentSong, favoriteCallback: FlagListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(music, favoriteCallback), this, changeQuickRedirect, false, 76943).isSupported) {
            return
        }
        viewModel?.loadSongWithCallback(music, favoriteCallback)
    }

    override fun isHighlighted(music: AccompanimentSong): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(music), this, changeQuickRedirect, false, 76939)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // "start" is reported before the view-model check, so it is sent even when the method then
        // returns false.
        KtvApiReporter.reportChooseSongPath("start", music)
        val vm = viewModel ?: return false
        val fromType = music?.fromRequestType ?: "hot"
        // Songs requested from a recommendation use the current label's name. For example, with
        // fromType "recommend_artist" and a label named "pop", requestType becomes "pop", or "hot"
        // if there is no label. Other types, such as "search", pass through unchanged.
        val requestType = if (fromType == "recommend" || fromType == "recommend_artist") {
            vm.observeNextSong()?.value?.name ?: "hot"
        } else fromType
        // The singer counts as on the mic when the observed volume is non-zero. A missing volume
        // counts as 0, which gives false.
        val isOnMic = (vm.observeVolume()?.value ?: 0) != 0
        val song = injectEnterFrom ?: vm.getSongTitle()

        // Missing fields fall back to neutral defaults: song id 0, SEI active true, and "" for the
        // id list and the author.
        KtvLogger.reportAnchorPrivinixRequestButtonWithArtist(getLinkRoleStr(vm.dataCenter),
                music?.songDetail?.id ?: 0L, getLiveTypeStr(vm.dataCenter), getLinkTypeStr(vm.dataCenter),
                requestType, song,
                vm.observeSeiActive()?.value ?: true, isOnMic, music?.getSongIdsString() ?: "",
                music?.songDetail?.author ?: "")
        // Only an explicit true allows the pick. false or null reports "song_limit", shows the
        // can't-select toast and returns false.
        if (vm.isSeiRunning == true) {
            return true
        } else {
            KtvApiReporter.reportChooseSongPath("song_limit", music)
            ToastUtils.showResToast(R.string.garvinia_ktv_song_cant_select)
            return false
        }
    }

    override fun isHighlightVisible(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 76933)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Returns false when there is no view model or no observed value.
        return viewModel?.observeSeiActive()?.value ?: false
    }

    override fun getFunctionType(): String {
        return functionType
    }

    override val enterFrom: String get() {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 76940)
        if (result.isSupported) {
            return result.result as String
        }
        // Uses the same fallback order as the report in isHighlighted: the injected value, then
        // the view model's song title, then "".
        return injectEnterFrom ?: viewModel?.getSongTitle() ?: ""
    }

    override fun getCurrentLabel(): PlaylistLabel? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 76942)
        if (result.isSupported) {
            return result.result as PlaylistLabel?
        }
        // This is the same next-song label whose name isHighlighted uses as the request type for
        // recommended songs.
        return viewModel?.observeNextSong()?.value
    }

    /**
     * Created on first lookup and maps view ids to found views.
     */
    private var viewCache3: HashMap<Int, View?>? = null

    fun findCachedViewById(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 76941)
        if (result.isSupported) {
            return result.result as View?
        }
        // A lookup that finds no view stores null. Because a stored null reads the same as a
        // missing entry, that lookup runs again on every call.
        if (viewCache3 == null) {
            viewCache3 = HashMap()
        }
        var view = viewCache3!!.get(id)
        if (view == null) {
            view = findViewById(id)
            viewCache3!!.put(id, view)
        }
        return view
    }
}
