/*
 * Hosts a dialog with five song panels in stacked containers and switches among them. When the
 * view is created, it builds one widget per container around the shared KtvSongViewModel, plus an
 * activity-scoped ArtistViewModel for the two artist panels, and loads them through a
 * WidgetManager. It then observes the view model's current mode. The companion's switchTab
 * refreshes the target panel, shows it by sliding or by toggling visibility, and records the tab
 * being left in previousTab. viewModel must be set before the view is created, because no widgets
 * are built while it is null.
 */
package app.ktv.anchor.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import app.common.util.dpToPxInt
import app.flow.transition.KtvSongViewModel
import app.ktv.config.AnimationHelper.slideBetweenViews
import app.ktv.artist.ArtistViewModel
import app.ktv.groupdialog.LyricsDialogFragment
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.artist.widget.KtvArtistNavigationWidget
import com.bytedance.android.livesdk.ktvimpl.base.artist.widget.KtvArtistSongWidget
import com.bytedance.android.livesdk.ktvimpl.mimetor.view.FriendsKtvRoomMusicListView
import com.bytedance.android.livesdk.ktvimpl.mimetor.widget.FriendsKtvRoomMainWidget
import com.bytedance.android.livesdk.ktvimpl.mimetor.widget.FriendsKtvRoomSearchWidget
import com.bytedance.android.livesdk.ktvimpl.mimetor.widget.FriendsKtvRoomSelectedWidget
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.WidgetManager

class FriendsKtvRoomDialogFragment : LyricsDialogFragment() {
    @JvmField
    var viewModel: KtvSongViewModel? = null
    @JvmField
    var mainWidget: FriendsKtvRoomMainWidget? = null
    @JvmField
    var searchWidget: FriendsKtvRoomSearchWidget? = null
    @JvmField
    var selectedWidget: FriendsKtvRoomSelectedWidget? = null
    @JvmField
    var artistNavigationWidget: KtvArtistNavigationWidget? = null
    @JvmField
    var artistSongWidget: KtvArtistSongWidget? = null

    // Initial page: 0 main panel, 1 search, 3 selected songs, 4 artist list, 5 artist songs
    @JvmField
    var tabIndex: Int = 0

    /**
     * Created lazily by getViewById and emptied in checkPatch when the view is destroyed, so a
     * recreated view never gets views from the old one. A missing id is stored as null, which does
     * not stop the next lookup from searching the tree again.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Holds the tab shown now, where -1 means no panel has been switched to yet. switchTab reads
     * it as the tab being left before overwriting it.
     */
    @JvmField
    var currentTab: Int? = -1

    @JvmField
    var previousTab: Int? = -1

    /**
     * Shifts the current tab into previousTab without touching any view. onViewCreated uses this
     * to reset to -1, so the first switchTab after creation toggles visibility instead of sliding.
     */
    fun setTab(tab: Int?) {
        previousTab = currentTab
        currentTab = tab
    }

    override fun getLayoutRes(): Int {
        return R.layout.garvinia_ktv_dialog_fragment_without_controller
    }

    /**
     * Stores the trigger on the view model, only if one is set, and the start page in tabIndex
     * before showing; onViewCreated later reads tabIndex to pick the first mode.
     */
    fun show(context: Context, page: Int, triggerName: String) {
        viewModel?.trigger = triggerName
        tabIndex = page
        super.showInFragmentManager(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resizes the dialog panel using 484 dp converted to pixels.
        484.dpToPxInt().also {
            UIUtils.updateLayout(getViewById(R.id.ktv_room_dialog_panel), -3, it)
        }

        getViewById(R.id.close)!!.setOnClickListener(CloseClickListener(this))
        // Sets the requested start page as the mode before any observer exists; the mode observer
        // attached further down then receives the latest value.
        viewModel?.setCurrentMode(tabIndex)
        if (context is FragmentActivity) {
            view.context.let { context ->
                viewModel?.let { viewModel ->
                    val manager = WidgetManager.of(this, this.view)
                    mainWidget = FriendsKtvRoomMainWidget(viewModel)
                    searchWidget = FriendsKtvRoomSearchWidget(viewModel, SearchOpenLambda(this, context))
                    selectedWidget =
                        FriendsKtvRoomSelectedWidget(viewModel)
                    // The artist view model is scoped to the activity, so any other caller in that
                    // activity gets the same instance. Here it is pointed at this room's owner and
                    // room id.
                    activity?.let { activity ->
                        ViewModelProviders.of(activity)[ArtistViewModel::class.java].also { artistViewModel ->
                            artistViewModel.anchorId = viewModel.room.ownerUserId
                            artistViewModel.artistId = viewModel.room.roomId
                            artistViewModel.artistType = 3
                            // Passes every change of the requested panels to the artist view model
                            // while the fragment lives; the artist song widget below observes the
                            // same data separately.
                            viewModel.requestedPanelsLive?.observe(
                                this@FriendsKtvRoomDialogFragment,
                                ArtistRequestedSongsObserver(artistViewModel)
                            )
                            artistNavigationWidget =
                                KtvArtistNavigationWidget(artistViewModel).apply {
                                    leftBackClickListener =
                                        ModeZeroClickListener(viewModel, this@FriendsKtvRoomDialogFragment, context)
                                    searchClickListener =
                                        ModeOneClickListener(viewModel, this@FriendsKtvRoomDialogFragment, context)
                                    artistClickListener =
                                        SongSelectedLambda(viewModel, this@FriendsKtvRoomDialogFragment, context)
                                }
                            // The song widget gets its own music list view, bound to the same song
                            // view model as the other panels.
                            artistSongWidget =
                                KtvArtistSongWidget(artistViewModel, FriendsKtvRoomMusicListView(context).also { it.viewModel = viewModel }).apply {
                                    backClickListener =
                                        CurrentModeClickListener(viewModel, this@FriendsKtvRoomDialogFragment, context)
                                    searchClickListener =
                                        ModeOneAltClickListener(viewModel, this@FriendsKtvRoomDialogFragment, context)
                                    // Inside apply, this is the song widget, so both observers use
                                    // the widget as lifecycle owner and receive it as their
                                    // target.
                                    viewModel.songEvents?.observe(this, SongObserver<Any?>(this))
                                    viewModel.requestedPanelsLive?.observe(this, ListChangeObserver<Any?>(this))
                                }
                        }
                    }
                    // Each widget goes into the container that setVisibilityOfTabs later shows or
                    // hides for its page. The artist widgets are still null here when the fragment
                    // had no activity.
                    manager.load(R.id.ktv_song_main_container, mainWidget)
                    manager.load(R.id.ktv_search_song_container, searchWidget)
                    manager.load(R.id.ktv_selected_song_list_container, selectedWidget)
                    manager.load(R.id.ktv_artist_navigation_container, artistNavigationWidget)
                    manager.load(R.id.ktv_artist_song_container, artistSongWidget)
                    // From here on, every mode change reaches ForegroundPanelFunction for this
                    // dialog.
                    viewModel.currentMode?.observe(this, FunctionObserver2(ForegroundPanelFunction(this)))
                    // Sets the mode again to its present value, or 0 if there is none, now that
                    // all widgets are loaded and the observer is attached.
                    viewModel.setCurrentMode(viewModel.currentMode?.value ?: 0)
                }
            }
        }
        // These two calls sit outside the context check, so ordered songs load and the tab resets
        // to -1 even when no widgets were built.
        viewModel?.loadOrderedSongs()
        setTab(-1)
    }


    override fun getFragmentTag(): String {
        return "FriendsKtvRoomDialogFragment"
    }

    /**
     * Returns the cached view for the id, or looks it up under the fragment's root view. While the
     * fragment has no view it returns null and caches nothing.
     */
    fun getViewById(viewId: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var found = viewCache!![viewId]
        if (found == null) {
            val root = view ?: return null
            found = root.findViewById(viewId)
            viewCache!![viewId] = found
        }
        return found
    }

    override fun onDestroyView() {
        super.onDestroyView()
        checkPatch()
    }

    /**
     * Empties the view cache so a later view never reuses views found in a destroyed one.
     */
    override fun checkPatch() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    companion object {

        /**
         * Refreshes the target panel and then shows it. A null index first resets the mode to 0,
         * then, like 0, 2 or any other unknown index, takes the else branch, which syncs
         * favourites and updates the main widget.
         */
        @JvmStatic fun switchTab(fragment: FriendsKtvRoomDialogFragment, tabIndex: Int?): Unit {
            fragment.apply {
                if (tabIndex == null)
                    viewModel?.setCurrentMode(0)
                when (tabIndex) {
                    1 -> {
                        // Search records where the user came from: artist_list when leaving tab 4,
                        // artist_song_list when leaving tab 5, and otherwise the selected label's
                        // name, or an empty source if there is none.
                        scheduleKeyboardCheck()
                        val source: String = if (currentTab == 4) "artist_list" else if (currentTab == 5) "artist_song_list" else viewModel?.selectedLabel?.value?.name.orEmpty()
                        viewModel?.searchSource = source
                        searchWidget?.enterSearchMode(source)
                    }
                    3 -> {
                        selectedWidget?.onEnterSelectedPanel()
                    }
                    4 -> {
                        artistNavigationWidget?.refreshArtistList()
                    }
                    5 -> {
                        // Binds the artist song panel to the view model's current tab and tells it
                        // whether it was opened from the artist list (tab 4) or from somewhere
                        // else.
                        artistSongWidget?.bindArtist(viewModel?.currentTab, if (currentTab == 4) "artist" else "recommend_artist")
                    }
                    else -> {
                        viewModel?.syncFavoriteSongs()
                        mainWidget?.updateSong()
                    }
                }
                // With animation on, the panel slides only when a real tab is being left, the
                // target is not search, the move is not search back to main, and the tab actually
                // changes. For example, 4 to 5 slides from the artist list to the artist songs,
                // while -1 to 0, 1 to 0, 0 to 1 and 3 to 3 only toggle visibility.
                if (LiveConfigSettingKeys.LIVE_KTV_ENABLE_DIALOG_ANIM.value) {
                    val b = getTabView(tabIndex)
                    val prev = getTabView(currentTab)
                    if ((currentTab ?: -1) >= 0 && tabIndex != 1
                        && !(currentTab == 1 && tabIndex == 0)
                        && tabIndex != currentTab
                    ) {
                        slideBetweenViews(prev, b)
                    } else {
                        setVisibilityOfTabs(this, tabIndex)
                    }
                    // Both branches record the tab being left only after the refresh and the slide
                    // check, because those read currentTab as the old tab.
                    previousTab = currentTab
                    currentTab = tabIndex
                } else {
                    setVisibilityOfTabs(this, tabIndex)
                    previousTab = currentTab
                    currentTab = tabIndex
                }
            }
        }

        /**
         * Shows only the container for the given page and hides the other four. Any index outside
         * 0, 1, 3, 4 and 5 hides all five. The casts fail if a container cannot be found, so this
         * needs a created view.
         */
        private fun setVisibilityOfTabs(fragment: FriendsKtvRoomDialogFragment, tabIndex: Int?) {
            (fragment.getViewById(R.id.ktv_song_main_container) as FrameLayout).apply {
                visibility = if (tabIndex == 0) View.VISIBLE else View.GONE
            }
            (fragment.getViewById(R.id.ktv_search_song_container) as FrameLayout).apply {
                visibility = if (tabIndex == 1) View.VISIBLE else View.GONE
            }
            (fragment.getViewById(R.id.ktv_selected_song_list_container) as FrameLayout).apply {
                visibility = if (tabIndex == 3) View.VISIBLE else View.GONE
            }
            (fragment.getViewById(R.id.ktv_artist_navigation_container) as FrameLayout).apply {
                visibility = if (tabIndex == 4) View.VISIBLE else View.GONE
            }
            (fragment.getViewById(R.id.ktv_artist_song_container) as FrameLayout).apply {
                visibility = if (tabIndex == 5) View.VISIBLE else View.GONE
            }
        }

    }

    /**
     * Maps a page to its container. Pages 1, 3, 4 and 5 have their own container, and every other
     * value, including -1 and null, falls back to the main container.
     */
    fun getTabView(tabIndex: Int?): View {
        return if (tabIndex == 1) (getViewById(R.id.ktv_search_song_container) as FrameLayout)
        else if (tabIndex == 3) (getViewById(R.id.ktv_selected_song_list_container) as FrameLayout)
        else if (tabIndex == 4) (getViewById(R.id.ktv_artist_navigation_container) as FrameLayout)
        else if (tabIndex == 5) (getViewById(R.id.ktv_artist_song_container) as FrameLayout)
        else (getViewById(R.id.ktv_song_main_container) as FrameLayout)
    }

    /**
     * Value holder compared by source and isSelected, so two instances with the same source but
     * different flags are not equal.
     */
    class OpenInfo(val source: String, val isSelected: Boolean) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenInfo) return false
            if (source != other.source) return false
            return isSelected == other.isSelected
        }

        override fun hashCode(): Int {
            var result = source.hashCode()
            // With a source hash of h, the result is 31 * h + 1 when isSelected is true and 31 * h
            // when it is false.
            result = 31 * result + if (isSelected) 1 else 0
            return result
        }

        override fun toString(): String {
            return "OpenInfo(source=$source, isSelected=$isSelected)"
        }
    }
}
