/*
 * An abstract FrameLayout that shows a KTV song list in a RecyclerView, where banner,
 * recommended-artist, title and song rows are each bound by a delegate registered on one shared
 * adapter. updateTab replaces the rows and switches between the list and an empty view whose hint
 * text depends on the tab name. Scrolling to the bottom calls onLoadMore, guarded by the loading
 * flag that updateTab clears. Scrolling while shown, and onResume, report song rows that have
 * newly become visible, and lastShowPanel keeps rows from the previous pass from being reported
 * twice. Subclasses supply paging, refresh, the current label, the highlight word and the function
 * type.
 */
package app.ktv.groupdialog

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.artist.model.Artist
import app.artist.model.ArtistRecommendInfo
import app.artist.model.TitleInfo
import app.common.util.ScreenUtils2
import app.core.ServiceLocator
import app.ktv.config.containSameMusic
import app.ktv.model.PlaylistLabel
import app.ktv.music.list.LabelBannerAdapter
import app.ktv.music.list.LabelBannerAdapter2
import app.ktv.music.list.SongListAdapter
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.getCurrentLiveTypeStr
import app.ktv.music.stats.getLinkType
import app.ktv.tuning.model.TuningState
import app.live.analytics2.DistributeSourceInfo
import app.live.message.AccompanimentSong
import app.live.player.state2.LinkPlayerState
import app.live.stats.EventTracker
import app.logging.LogUtils
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.chatroom.ui.FastScrollRecyclerView
import com.bytedance.android.livesdk.chatroom.ui.SSLinearLayoutManager
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.model.bean.LabelBannerUrl
import com.bytedance.android.livesdk.ktvimpl.privinix.base.view.PriviNixSwipeRefreshLayout
import ktv.viewmodel.KtvViewModel
import live.ktv.artist.list.RecArtistDelegate
import live.ktv.artist.list.TitleDelegate
import live.search.params.EventParams

abstract class KtvMusicListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PriviNixSwipeRefreshLayout.RefreshListener, SearchHighlightable {

    /**
     * The initial value is written to the backing field without running the setter, so the song
     * delegate's sortOrder only follows tab names set later, for example by updateTab.
     */
    var tabName = "hot"
        set(value) {
            field = value
            panelDelegate?.sortOrder = value
        }
    /**
     * The setter pushes each new value to the song delegate's listKey, so song rows see the
     * current activity id.
     */
    var tabActivityId: String? = null
        set(value) {
            field = value
            panelDelegate?.listKey = value
        }
    /**
     * getUserType compares this with the logged-in user's id to decide whether to report "anchor".
     */
    var anchorIdForLog: Long = 0L
    var highlightWord: String? = null
    /**
     * The setter also copies the listener onto the title delegate, so a listener assigned after
     * construction still reaches the title rows.
     */
    var moreClickListener: ((TitleInfo) -> Unit)? = null
        set(value) {
            field = value
            moreClickDelegate?.onTitleClick = value
        }
    /**
     * The setter copies the listener onto the recommended-artist delegate, in the same way as the
     * title listener.
     */
    var recArtistClickListener: ((Artist) -> Unit)? = null
        set(value) {
            field = value
            recArtistDelegate?.onArtistClick = value
        }

    /**
     * Each delegate is created and stored in init at the moment it is registered, so these fields
     * are null only while construction is still running.
     */
    private var panelDelegate: SongListAdapter? = null
    private var moreClickDelegate: TitleDelegate? = null
    private var recArtistDelegate: RecArtistDelegate? = null
    /** The banner row delegate; its bound holder carries the banner's hybrid view. */
    var bannerDelegate: LabelBannerAdapter2? = null
        private set
    /**
     * Assigned once in init, before the delegates are registered on it.
     */
    val adapter: LabelBannerAdapter
    /**
     * checkLoadMore sets this to true before calling onLoadMore, and updateTab sets it back to
     * false. While it stays true, reaching the bottom requests no further page, so a load that
     * never ends in updateTab stops paging.
     */
    var loading = false
    /**
     * Holds the songs that were visible in the previous report pass. Songs matched here by
     * containSameMusic are not reported again, and clearLastShowPanel empties it so that every
     * visible row is reported anew.
     */
    val lastShowPanel = ArrayList<AccompanimentSong>()

    abstract fun onLoadMore()

    /** Pull-to-refresh of the list. */
    abstract override fun onRefresh()
    abstract fun getCurrentLabel(): PlaylistLabel?
    abstract override fun getSearchHighlightWord(): String?
    abstract fun getFunctionType(): String

    init {
        // The layout must be inflated first, because every findViewById in this class looks up its
        // children.
        LayoutInflater.from(context).inflate(R.layout.garvinia_ktv_music_list_view, this)

        adapter = LabelBannerAdapter(context, this)
        adapter.register(LabelBannerUrl::class.java, LabelBannerAdapter2().also { bannerDelegate = it })
        adapter.register(ArtistRecommendInfo::class.java, RecArtistDelegate().also { recArtistDelegate = it })
        adapter.register(TitleInfo::class.java, TitleDelegate().also { moreClickDelegate = it })
        // The song delegate receives the adapter's callback, so song rows act through the shared
        // adapter.
        adapter.register(AccompanimentSong::class.java, SongListAdapter(adapter.callback).also { panelDelegate = it })

        // Each lookup here is null-safe, so a layout without this id simply leaves the list
        // unconfigured.
        findViewById<RecyclerView?>(R.id.music_list_recycler_view)?.adapter = adapter
        findViewById<RecyclerView?>(R.id.music_list_recycler_view)?.layoutManager = SSLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView?>(R.id.music_list_recycler_view)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                checkLoadMore(recyclerView, newState)
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // isShown is true only when this view and all its ancestors are visible, so hidden
                // lists send no show reports.
                if (isShown) {
                    reportVisibleItems()
                }
            }
        })

        findViewById<TextView>(R.id.empty_hint_phase1)?.setTextColor(context.resources.getColor(R.color.garvinia_ktv_empty_view_color))
        findViewById<TextView>(R.id.empty_hint_phase2)?.setTextColor(context.resources.getColor(R.color.garvinia_ktv_empty_view_color))
        findViewById<ImageView>(R.id.empty_cover)?.setImageResource(R.drawable.garvinia_bg_ktv_empty_black)
    }

    /**
     * Empty unless a subclass overrides it. The value is passed into every song show report.
     */
    open val enterFrom: String = ""

    /**
     * Clearing loading here is what lets the next scroll to the bottom load another page.
     */
    fun updateTab(list: List<AccompanimentSong>, tabName: String, tabStyle: Int = 0, tabActivityId: String? = null, recommentArtists : List<Artist>? = null) {
        LogUtils.info("garvinia_ktv", "update tab $tabName, tab style = $tabStyle, tabActivityId = $tabActivityId list size = ${list.size}")
        loading = false
        this.tabName = tabName
        this.tabActivityId = tabActivityId
        adapter.tabName = tabName
        adapter.updateList(list, recommentArtists)
        // The empty view appears only when there are no songs and no recommended artists, with a
        // null artist list counting as none. For example, an empty song list with two artists
        // still shows the list.
        if (list.isEmpty() && (recommentArtists?.isNotEmpty() != true)) {
            findViewById<FastScrollRecyclerView?>(R.id.music_list_recycler_view)?.setVisibility(View.GONE)
            findViewById<View?>(R.id.empty_view)?.setVisibility(View.VISIBLE)
            setEmptyView(tabName)
        } else {
            findViewById<FastScrollRecyclerView?>(R.id.music_list_recycler_view)?.setVisibility(View.VISIBLE)
            findViewById<View?>(R.id.empty_view)?.setVisibility(View.GONE)
        }
    }

    /**
     * Returns early when the state or its source is null. Only a row that is currently bound on
     * screen is measured, and an idle state first records that row's rectangle into the source's
     * clipRect.
     */
    open fun highlightPanel(tuningState: TuningState?) {
        val source = tuningState?.source ?: return
        val recItem = findPanelViewHolder(source)
        if (recItem != null) {
            if (tuningState is TuningState.IdleTuningState) {
                source.clipRect = recItem.getItemRect()
            }
            recItem.measure(source.pageSize, source.playCount)
        }
    }

    /**
     * Returns null when the panel is not in the adapter (negative index), when its row has no
     * bound holder, or when the holder is not a BaseItemViewHolder.
     */
    private fun findPanelViewHolder(panel: AccompanimentSong): BaseItemViewHolder? {
        val position = adapter.indexOfPanel(panel)
        if (position >= 0) {
            return findViewById<FastScrollRecyclerView?>(R.id.music_list_recycler_view)
                ?.findViewHolderForAdapterPosition(position) as? BaseItemViewHolder
        }
        return null
    }

    open fun reportVisibleItems() {
        val label = getCurrentLabel() ?: return
        // Reports only when this list's tab matches the currently selected label, or when the tab
        // is "search". This keeps a list that is not selected from sending reports.
        if (!TextUtils.equals(label.name, tabName) && !TextUtils.equals("search", tabName)) {
            return
        }
        val layoutManager = findViewById<FastScrollRecyclerView?>(R.id.music_list_recycler_view)?.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()

            val newShowPanel = ArrayList<AccompanimentSong>()
            val userType = getUserType()
            val liveType = getCurrentLiveTypeStr()
            val linkType = getLinkType()

            // Rows for which getItemAt gives null are skipped and are not kept for the next pass.
            for (i in first..last) {
                val item = adapter.getItemAt(i) ?: continue
                val find = containSameMusic(lastShowPanel, item)
                if (!find) {
                    var requestType = item.fromRequestType
                    // a song opened from the song detail pop-up is reported with its own request type
                    if ("single_song" == distributeEvent()?.params?.get("enter_from_merge") &&
                            "song" == distributeEvent()?.params?.get("enter_method") &&
                            item.music.id == KtvViewModel.getInstance()?.relevantLiveSongId?.value) {
                        requestType = "from_detail_pop_music"
                    }
                    val attachMap = HashMap<String, String>()
                    attachMap["artist_id"] = item.getSongIdsString()
                    attachMap["artist_name"] = item.music.mAuthor

                    if ("room_hot" == requestType) {
                        attachMap["sing_cnt"] = item.music.totalOrderWithCurAnchor.toString()
                        // The ranking is the 1-based adapter position, so i = 0 gives "1". Any
                        // banner or title rows above the songs shift this number.
                        attachMap["sing_ranking"] = "${i + 1}"
                    }

                    KtvLogger.reportPrivinixRequestSongShow(liveType, linkType, requestType, enterFrom, isHighlightVisible(),
                            item.music.id, getFunctionType(), userType, item.music.mTitle, item.music.id, attachMap)
                }
                // Every visible song is kept, whether or not it was just reported, so
                // lastShowPanel becomes exactly the current visible set. A song that scrolls out
                // and back in is therefore reported again.
                newShowPanel.add(item)
            }
            lastShowPanel.clear()
            lastShowPanel.addAll(newShowPanel)
        }
    }

    /**
     * Returns null when the tracker's filter for EventParams is not a DistributeSourceInfo, and
     * the single-song check then fails.
     */
    private fun distributeEvent(): DistributeSourceInfo? =
        EventTracker.getInstance().getFilter(EventParams::class.java) as? DistributeSourceInfo

    fun notifyListChanged() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Call this so that the next reportVisibleItems reports every visible song again.
     */
    fun clearLastShowPanel() {
        lastShowPanel.clear()
    }

    /** The list shows again: reports the rows visible now that were not reported before. */
    fun onResume() {
        reportVisibleItems()
    }

    /**
     * The anchor check comes first, so the anchor is reported as "anchor" even while linked. Any
     * nonzero link-player state makes the user "guest".
     */
    fun getUserType(): String {
        return if (anchorIdForLog == ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId()) {
            "anchor"
        } else if (LinkPlayerState.inst().value != 0) {
            "guest"
        } else {
            "user"
        }
    }

    /**
     * "favorite" and any unknown tab show a single hint and blank out the second line. "recently"
     * and "search" fill both lines.
     */
    fun setEmptyView(tabName: String) {
        when (tabName) {
            "favorite" -> {
                findViewById<TextView?>(R.id.empty_hint_phase1)?.setText(ScreenUtils2.getString(R.string.garvinia_ktv_favorite_list_empty_hint))
                findViewById<TextView?>(R.id.empty_hint_phase2)?.setText("")
            }
            "recently" -> {
                findViewById<TextView?>(R.id.empty_hint_phase1)?.setText(ScreenUtils2.getString(R.string.garvinia_ktv_recently_empty_hint_phase1))
                findViewById<TextView?>(R.id.empty_hint_phase2)?.setText(ScreenUtils2.getString(R.string.garvinia_ktv_recently_empty_hint_phase2))
            }
            "search" -> {
                findViewById<TextView?>(R.id.empty_hint_phase1)?.setText(ScreenUtils2.getString(R.string.garvinia_ktv_search_empty_hint_phase1))
                findViewById<TextView?>(R.id.empty_hint_phase2)?.setText(ScreenUtils2.getString(R.string.garvinia_ktv_search_empty_hint_phase2))
            }
            else -> {
                findViewById<TextView?>(R.id.empty_hint_phase1)?.setText(ScreenUtils2.getString(R.string.garvinia_ktv_tab_music_list_empty_hint))
                findViewById<TextView?>(R.id.empty_hint_phase2)?.setText("")
            }
        }
    }

    fun setEnableNestedScrolling(enable: Boolean) {
        // The variable has a non-null type, so the inflated layout must contain this recycler
        // view.
        val recyclerView: FastScrollRecyclerView = findViewById(R.id.music_list_recycler_view)
        recyclerView.isNestedScrollingEnabled = enable
    }

    /**
     * Always false here, so search highlighting stays inactive unless a subclass overrides this.
     */
    override fun isSearchActive(): Boolean {
        return false
    }

    /**
     * Defers to the SearchHighlightable default colour.
     */
    override fun getHighlightColor(): Int {
        return super.getHighlightColor()
    }

    /**
     * Always false here, so no song line is highlighted.
     */
    override fun isLineHighlighted(item: AccompanimentSong): Boolean {
        return false
    }

    /**
     * Runs on every scroll state change, whatever newState is.
     */
    private fun checkLoadMore(recyclerView: RecyclerView, newState: Int) {
        if (!recyclerView.canScrollVertically(1) &&
            loading == false &&
            recyclerView.layoutManager is LinearLayoutManager) {
            val manager = recyclerView.layoutManager as LinearLayoutManager
            // For example, with 20 items and last visible position 19, 19 >= 19 starts a load. The
            // canScrollVertically check alone is not enough while the last row is only partly laid
            // out.
            if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
                loading = true
                onLoadMore()
            }
        }
    }
}
