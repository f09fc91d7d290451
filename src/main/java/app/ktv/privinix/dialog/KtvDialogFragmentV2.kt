package app.ktv.privinix.dialog

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.common.util.dpToPxInt
import app.ktv.artist.ArtistViewModel
import app.ktv.config.AnimationHelper
import app.ktv.conflict.ChallengeViewModelFactory
import app.ktv.conflict.KtvComponent
import app.ktv.groupdialog.LyricsDialogFragment
import app.ktv.musicpanel.KtvEchoPresenter
import app.privinix.anchor.KtvAnchorContract
import app.privinix.anchor.PriviNixAnchorViewModel
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.artist.widget.KtvArtistNavigationWidget
import com.bytedance.android.livesdk.ktvimpl.base.artist.widget.KtvArtistSongWidget
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.v2.adjust.PriviNixAdjustMusicWidget
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.v2.common.PriviNixMusicListView
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.v2.search.PriviNixMusicSearchWidget
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.v2.selected.PriviNixSelectedMusicListWidget
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.WidgetManager

/**
 * The anchor's song dialog of the PriviNix (solo KTV) mode, opened from PriviNixAnchorWidget. Its
 * panels live in one layout and the view model's tabIndex picks the one shown: 0 main, 1 adjust
 * (tuning), 2 and 6 search, 3 selected songs, 4 artist list, 5 artist songs.
 */
class KtvDialogFragmentV2 : LyricsDialogFragment() {
    /** The anchor contract the dialog was opened with; only set through createInstance. */
    private var contract: KtvAnchorContract? = null
    /** The panel shown first: 0 main, 3 selected songs. */
    private var songViewType: Int = 0
    private var ktvViewModel: PriviNixAnchorViewModel? = null

    private var searchWidget: PriviNixMusicSearchWidget? = null
    private var adjustWidget: PriviNixAdjustMusicWidget? = null
    private var selectedWidget: PriviNixSelectedMusicListWidget? = null
    private var artistNavigationWidget: KtvArtistNavigationWidget? = null
    private var artistSongWidget: KtvArtistSongWidget? = null

    /** Panel shown now; -1 until the first switch. */
    @JvmField
    var currentPanel: Int? = -1

    /** Panel shown before the current one, which the artist song panel goes back to. */
    @JvmField
    var previousPanel: Int? = -1

    override fun getLayoutRes(): Int = R.layout.garvinia_ktv_dialog_fragment_v2

    override fun getFragmentTag(): String = "KtvDialogFragmentV2"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UIUtils.updateLayout(view.findViewById<FrameLayout>(R.id.ktv_room_dialog_panel), -3, 484.dpToPxInt())
        view.findViewById<View>(R.id.close).setOnClickListener { dismiss() }
        val contract = contract ?: return
        val activity = activity as? FragmentActivity ?: return
        val viewModel = ViewModelProvider(this, ChallengeViewModelFactory(contract.dataCenter, contract))
            .get(PriviNixAnchorViewModel::class.java)
        ktvViewModel = viewModel
        with(WidgetManager.of(this, view)) {
            this.dataCenter = contract.dataCenter
            searchWidget = PriviNixMusicSearchWidget(viewModel, SearchSongHandler(this@KtvDialogFragmentV2))
            val echoPresenter = KtvComponent.getInstance()?.tuningPresenter?.value
                ?: KtvEchoPresenter(contract.dataCenter, viewModel.room)
            adjustWidget = PriviNixAdjustMusicWidget(viewModel, echoPresenter).apply {
                backListener = AdjustMusicCallback(this@KtvDialogFragmentV2)
            }
            selectedWidget = PriviNixSelectedMusicListWidget(viewModel)
            val artistViewModel = ViewModelProviders.of(activity).get(ArtistViewModel::class.java)
            artistViewModel.anchorId = viewModel.room.ownerUserId
            artistViewModel.artistId = viewModel.room.roomId
            // The PriviNix anchor panel (KTV room 2, friends room 3).
            artistViewModel.artistType = 1
            viewModel.observeSongList().observe(this@KtvDialogFragmentV2, SongListObserver(artistViewModel))
            artistNavigationWidget = KtvArtistNavigationWidget(artistViewModel).apply {
                leftBackClickListener = ResetClickListener(this@KtvDialogFragmentV2, activity)
                searchClickListener = PresetClickListener(this@KtvDialogFragmentV2, activity)
                artistClickListener = MusicSelectedHandler(this@KtvDialogFragmentV2, activity)
            }
            artistSongWidget = KtvArtistSongWidget(
                artistViewModel,
                PriviNixMusicListView(activity).also { it.viewModel = viewModel }
            ).apply {
                backClickListener = ToggleStateClickListener(this@KtvDialogFragmentV2, activity)
                searchClickListener = SecondPresetClickListener(this@KtvDialogFragmentV2, activity)
                viewModel.playerEvents().observe(this, ArtistSongObserver(this))
                viewModel.observeSongList().observe(this, ArtistListRefreshObserver(this))
            }
            load(R.id.ktv_search_song_container, searchWidget)
            load(R.id.ktv_adjust_music_container, adjustWidget)
            load(R.id.ktv_selected_song_list_container, selectedWidget)
            load(R.id.ktv_artist_navigation_container, artistNavigationWidget)
            load(R.id.ktv_artist_song_container, artistSongWidget)
        }
        // A song ready to sing closes the dialog.
        viewModel.observeSongReady().observe(this, CompletionObserver(this))
        viewModel.tabIndex.observe(this, StateChangeObserver(this))
        viewModel.tabIndex.value = songViewType
    }

    /** The song the anchor picked is ready: the dialog makes way for the lyrics. */
    fun onComplete() {
        dismiss()
    }

    private fun getPanelView(panel: Int?): View? {
        val root = view ?: return null
        return when (panel) {
            1 -> root.findViewById(R.id.ktv_adjust_music_container)
            2, 6 -> root.findViewById(R.id.ktv_search_song_container)
            3 -> root.findViewById(R.id.ktv_selected_song_list_container)
            4 -> root.findViewById(R.id.ktv_artist_navigation_container)
            5 -> root.findViewById(R.id.ktv_artist_song_container)
            else -> root.findViewById<FrameLayout>(R.id.ktv_song_main_container)
        }
    }

    private fun showOnly(panel: Int?) {
        val shown = getPanelView(panel)
        for (id in intArrayOf(
            R.id.ktv_song_main_container, R.id.ktv_adjust_music_container, R.id.ktv_search_song_container,
            R.id.ktv_selected_song_list_container, R.id.ktv_artist_navigation_container, R.id.ktv_artist_song_container
        )) {
            val container = view?.findViewById<View>(id) ?: continue
            container.visibility = if (container == shown) View.VISIBLE else View.GONE
        }
    }

    companion object {

        @JvmStatic
        fun createInstance(viewModel: KtvAnchorContract, songViewType: Int = 0): KtvDialogFragmentV2 {
            return KtvDialogFragmentV2().also {
                it.contract = viewModel
                it.songViewType = songViewType
            }
        }

        /** The dialog's view model; only asked for by the panels' handlers, after onViewCreated. */
        @JvmStatic
        fun getKtvViewModel(fragment: KtvDialogFragmentV2): PriviNixAnchorViewModel {
            return fragment.ktvViewModel!!
        }

        /** Refreshes the panel being entered and shows its container; null goes back to the main panel. */
        @JvmStatic
        fun switchPanel(fragment: KtvDialogFragmentV2, panel: Int?) {
            fragment.apply {
                if (panel == null) {
                    ktvViewModel?.tabIndex?.value = 0
                }
                when (panel) {
                    1 -> adjustWidget?.refreshPanel()
                    2, 6 -> scheduleKeyboardCheck()
                    3 -> selectedWidget?.refresh()
                    4 -> artistNavigationWidget?.refreshArtistList()
                    5 -> artistSongWidget?.bindArtist(
                        ktvViewModel?.selectedArtist,
                        if (currentPanel == 4) "artist" else "recommend_artist"
                    )
                }
                val from = getPanelView(currentPanel)
                val to = getPanelView(panel)
                if (LiveConfigSettingKeys.LIVE_KTV_ENABLE_DIALOG_ANIM.value && (currentPanel ?: -1) >= 0
                    && from != null && to != null && from != to && panel != 2 && panel != 6
                ) {
                    AnimationHelper.slideBetweenViews(from, to)
                } else {
                    showOnly(panel)
                }
                previousPanel = currentPanel
                currentPanel = panel
            }
        }
    }
}
