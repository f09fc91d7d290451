/*
 * Hosts a song-ordering dialog with five tab containers (main, search, ordered, artist list,
 * artist songs) and switches between them. newInstance supplies the data center and view model.
 * onViewCreated then sizes the panel, marks the room dialog as open, builds each widget through a
 * WidgetManager and attaches an observer on the view model's tab LiveData. Widget click listeners
 * request tabs through the view model's onTabChanged. setTransitions refreshes the target widget,
 * shows its container directly or by a slide, and records currentTab and previousTab. Dismissing
 * clears the open flag.
 */
package app.ktv.groupinvite

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.common.util.dpToPxInt
import app.accessibility.widget.WindowUtils
import app.common.util.rx.AutoDisposeHelper
import app.event3.findViewModel
import app.ktv.artist.ArtistViewModel
import app.ktv.challenge.view.KtvRoomDialogViewModel
import app.ktv.config.AnimationHelper
import app.ktv.conflict.KtvComponent
import app.ktv.groupdialog.LyricsDialogFragment
import app.ktv.room.dialog.main.listener.KtvPanelView
import app.live.room.InteractionViewModel
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.artist.widget.KtvArtistNavigationWidget
import com.bytedance.android.livesdk.ktvimpl.base.artist.widget.KtvArtistSongWidget
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.dialog.main.KtvRoomMainWidget
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.dialog.search.KtvRoomSearchWidget
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.dialog.selected.KtvRoomSelectedWidget
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.WidgetManager
import io.reactivex.functions.Consumer
import ktv.viewmodel.KtvViewModel

/**
 * KTV 房间的点歌面板，包含主页、搜索、已点、歌手列表和歌手歌曲几个 tab。
 */
class KtvRoomDialogFragment : LyricsDialogFragment() {
    /**
     * Set only by newInstance; every use goes through ?., so calls on it are skipped while it is
     * null.
     */
    private var viewModel: KtvRoomDialogViewModel? = null
    private var mainWidget: KtvRoomMainWidget? = null
    private var searchWidget: KtvRoomSearchWidget? = null
    private var selectedWidget: KtvRoomSelectedWidget? = null
    private var artistNavigationWidget: KtvArtistNavigationWidget? = null
    private var artistSongWidget: KtvArtistSongWidget? = null
    /**
     * Set only by newInstance; initWidget returns early when this is null, so no widget is created
     * or loaded.
     */
    private var dataCenter: DataCenter? = null
    override fun getLayoutRes() = R.layout.garvinia_ktv_dialog_fragment_without_controller

    override fun getFragmentTag(): String {
        return "KtvRoomDialogFragment"
    }

    // 打开面板时默认选中的 tab
    var pageType = 0

    /**
     * Writes the source and optional tab name onto the view model before showing; pageType is read
     * later in onViewCreated. With a null manager nothing is shown, but the view model and
     * pageType are still updated.
     */
    fun showWithSource(
        manager: FragmentManager?,
        tag: String?,
        type: Int,
        source: String,
        settingTabName: String? = null
    ) {
        viewModel?.listLocation = source
        viewModel?.settingTabName = settingTabName
        pageType = type
        manager?.let { super.showSafely(it, tag ?: getFragmentTag()) }
    }

    /**
     * Read from the arguments in onCreate and passed to the main widget.
     */
    var fragmentStyle: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = this.arguments
        // Falls back to 0 when there are no arguments or the key is absent.
        fragmentStyle = arguments?.getInt(FRAGMENT_STYLE) ?: 0
    }

    interface Listener {
        fun onOpen()
        fun onClose()
    }

    var listener: Listener? = null

    override fun onDismiss(di: DialogInterface) {
        // Clears the flag that onViewCreated sets to true, before the base dismissal runs.
        KtvComponent.getInstance()?.ktvRoomDialogOpenState?.value = false
        super.onDismiss(di)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // -3 表示保持原宽度
        UIUtils.updateLayout(requireView().findViewById<FrameLayout>(R.id.ktv_room_dialog_panel), -3, 484.dpToPxInt())
        // Paired with the reset in onDismiss, so the flag is true only while this panel's view
        // exists.
        KtvComponent.getInstance()?.ktvRoomDialogOpenState?.value = true
        // Hides the soft keyboard using the close button's window token, then dismisses. If no
        // activity or input manager is found, the keyboard step is skipped but the dialog still
        // closes.
        requireView().findViewById<View>(R.id.close).setOnClickListener {
            val inputMethodManager: InputMethodManager? =
                WindowUtils.getActivity(context)?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(requireView().findViewById<View>(R.id.close).windowToken, 0);
            dismiss()
        }

        // Sent before any widget exists; initWidget later re-sends tabTypeLive's current value
        // once its observer is attached.
        viewModel?.onTabChanged(pageType)

        // Widgets are built only when the host context is a FragmentActivity; otherwise the
        // containers stay empty.
        if (context is FragmentActivity) {
            initWidget(context as FragmentActivity)
        }
        // Runs after initWidget has attached its observers on orderedSongsLiveData.
        viewModel?.fetchOrderedSongs()

        (findViewModel(InteractionViewModel::class.java) as? InteractionViewModel)?.openVoiceKtvRoom?.asObservable()
            ?.`as`(AutoDisposeHelper.bind<Boolean>(this))?.subscribe(Consumer { open: Boolean ->
                if (!open) {
                    // A false value from openVoiceKtvRoom closes the panel; the subscription is
                    // bound to this fragment through AutoDisposeHelper.
                    dismiss()
                }
            })
        // Resets currentTab to -1. With animation enabled, the next setTransitions then takes the
        // direct-visibility path, because sliding needs currentTab >= 0.
        updateTab(-1)
    }

    @Suppress("DEPRECATION")
    private fun initWidget(fragmentActivity: FragmentActivity) {

        // Without a data center, no widget is created, no container is loaded, and no tab observer
        // is attached.
        if (dataCenter == null) return
        // The data center is assigned to the WidgetManager before any widget is loaded into it.
        with(WidgetManager.of(this, view)) {
            this.dataCenter = this@KtvRoomDialogFragment.dataCenter

            // The main widget's load-finished callback resets currentTab to -1 through
            // LoadFinishListener.
            mainWidget = KtvRoomMainWidget(
                viewModel,
                this,
                null,
                fragmentStyle
            ).apply { tabLoadFinishListener = LoadFinishListener(this@KtvRoomDialogFragment) }
            // The search page's feedback entry opens the song feedback dialog with search as source.
            searchWidget = KtvRoomSearchWidget(viewModel, InviteSuccessConsumer(this@KtvRoomDialogFragment))
            selectedWidget = KtvRoomSelectedWidget(viewModel)
            // The artist widgets are created only while an activity is attached; otherwise they
            // stay null and are passed as null to load below.
            this@KtvRoomDialogFragment.activity?.let { activity ->
                val selfViewModel = ViewModelProviders.of(activity).get(ArtistViewModel::class.java)
                // Both ids default to 0 when the view model or its room is missing.
                selfViewModel.anchorId = viewModel?.room?.ownerUserId ?: 0L
                selfViewModel.artistId = viewModel?.room?.roomId ?: 0L
                // KTV 房间模式
                selfViewModel.artistType = 2
                // 歌单数据监听
                viewModel?.orderedSongsLiveData?.observe(
                    this@KtvRoomDialogFragment,
                    Observer { songs -> selfViewModel.setCachedSongs(songs?.toMutableList()) }
                )

                artistNavigationWidget = KtvArtistNavigationWidget(selfViewModel).apply {
                    // Each listener's tab number is the same one setTransitions switches on. Back
                    // goes to 0 (main), search to 1, and choosing an artist goes to 5. The artist
                    // is stored first because the tab-5 branch reads selectedArtist.
                    leftBackClickListener = View.OnClickListener { this@KtvRoomDialogFragment.viewModel?.onTabChanged(0) }
                    searchClickListener = View.OnClickListener { this@KtvRoomDialogFragment.viewModel?.onTabChanged(1) }
                    artistClickListener = { artist ->
                        this@KtvRoomDialogFragment.viewModel?.selectedArtist = artist
                        this@KtvRoomDialogFragment.viewModel?.onTabChanged(5)
                    }
                }


                // The panel view is given this dialog's view model so the artist song list works
                // against the same state.
                artistSongWidget = KtvArtistSongWidget(
                    selfViewModel,
                    KtvPanelView(fragmentActivity).apply {
                        viewModel = this@KtvRoomDialogFragment.viewModel
                    }
                ).apply {
                    // Returns to the tab visited before this one, or main when previousTab is
                    // null or negative.
                    backClickListener = View.OnClickListener { this@KtvRoomDialogFragment.viewModel?.onTabChanged(previousTab?.takeIf { it >= 0 } ?: 0) }
                    searchClickListener = View.OnClickListener { this@KtvRoomDialogFragment.viewModel?.onTabChanged(1) }
                    // 下载任务回调
                    KtvViewModel.getInstance()?.downloadProcess?.onEvent()
                        ?.`as`(autoDispose())
                        ?.subscribe(this::addSong)

                    // 歌单数据
                    this@KtvRoomDialogFragment.viewModel?.orderedSongsLiveData?.observe(
                        this,
                        Observer { refreshSongs() }
                    )
                }

            }
            // Each widget goes into its own container; getTabContainer and setTransitions use the
            // same container ids for each tab number.
            load(R.id.ktv_song_main_container, mainWidget)
            load(R.id.ktv_search_song_container, searchWidget)
            load(R.id.ktv_selected_song_list_container, selectedWidget)
            load(R.id.ktv_artist_navigation_container, artistNavigationWidget)
            load(R.id.ktv_artist_song_container, artistSongWidget)
            // Tab changes from the view model are handled by ForegroundPanelHandler for as long as
            // this fragment's lifecycle allows.
            viewModel?.tabTypeLive?.observe(
                this@KtvRoomDialogFragment,
                Observer(ForegroundPanelHandler(this@KtvRoomDialogFragment))
            )
            viewModel?.let {
                val myIndex: Int =
                    it.tabTypeLive?.value ?: 0
                // Re-sends the current tab, or 0 when none is set, after the observer above
                // exists.
                it.onTabChanged(myIndex)
            }
        }
    }

    /**
     * -1 means no tab is recorded yet. updateTab and setTransitions can also store null here.
     */
    private var currentTab: Int? = -1
    private var previousTab: Int? = -1


    // 切换到目标 tab：刷新对应面板并切换各容器的显示
    internal fun setTransitions(toTab: Int?) {
        // A null target asks the view model for tab 0, then still falls to the else branch below.
        // With a null target, all five containers become GONE and currentTab becomes null.
        toTab ?: viewModel?.onTabChanged(0)
        when (toTab) {
            1 -> {
                super.scheduleKeyboardCheck()
                // The search source follows the tab being left. From 4 it is "artist_list", from 5
                // it is "artist_song_list", and otherwise it is the selected label's name or "".
                val reason: String = when (currentTab) {
                    4 ->  "artist_list"
                    5 ->  "artist_song_list"
                    else -> viewModel?.selectedLabel?.value?.name ?: ""
                }
                viewModel?.searchSourcePage = reason
                searchWidget?.setSourcePage(reason)
            }

            3 -> {
                selectedWidget?.refresh()
            }

            4 -> {
                artistNavigationWidget?.refreshArtistList()
            }

            5 -> {
                // The source is "artist" when arriving from the artist list (tab 4), and
                // "recommend_artist" from any other tab.
                artistSongWidget?.bindArtist(
                    viewModel?.selectedArtist,
                    if (currentTab == 4) {
                        "artist"
                    } else {
                        "recommend_artist"
                    }
                )
            }

            else -> {
                // Reached for 0, null and any unlisted number such as 2. For 2, the visibility
                // rules below match no container, so all are hidden.
                viewModel?.refreshTabList()
                mainWidget?.refresh()
            }
        }

        // 开启动画时在两个 tab 容器之间滑动切换，否则直接切换显示
        if (LiveConfigSettingKeys.LIVE_KTV_ENABLE_DIALOG_ANIM.value) {
            // Unknown or null tabs map to the main container.
            val fromView = getTabContainer(currentTab)
            val nextView = getTabContainer(toTab)
            // A slide needs a real previous tab and a target other than search. Example: 4 to 5
            // slides. -1 to 0, 1 to 0, anything to 1, and 3 to 3 all switch visibility directly.
            val hasDialogAnimationConditionMetWhenSwipe =
                ((currentTab ?: -1) >= 0) && (toTab != 1)
            val searchPageToMainPage = (currentTab == 1)
                    && (toTab == 0)
            val switchToSamePage = toTab == currentTab
            if (!hasDialogAnimationConditionMetWhenSwipe || searchPageToMainPage || switchToSamePage) {
                requireView().findViewById<FrameLayout>(R.id.ktv_song_main_container).visibility = if (toTab == 0) View.VISIBLE else View.GONE
                requireView().findViewById<FrameLayout>(R.id.ktv_search_song_container).visibility = if (toTab == 1) View.VISIBLE else View.GONE
                requireView().findViewById<FrameLayout>(R.id.ktv_selected_song_list_container).visibility = if (toTab == 3) View.VISIBLE else View.GONE
                requireView().findViewById<FrameLayout>(R.id.ktv_artist_navigation_container).visibility = if (toTab == 4) View.VISIBLE else View.GONE
                requireView().findViewById<FrameLayout>(R.id.ktv_artist_song_container).visibility = if (toTab == 5) View.VISIBLE else View.GONE
            } else {
                // Only the two containers passed in are animated; the other containers' visibility
                // is left as it was.
                AnimationHelper.slideBetweenViews(fromView, nextView)
            }
            // Recorded after the refresh above, so currentTab there still names the tab being
            // left.
            previousTab = currentTab
            currentTab = toTab
        } else {
            requireView().findViewById<FrameLayout>(R.id.ktv_song_main_container).visibility = if (toTab == 0) View.VISIBLE else View.GONE
            requireView().findViewById<FrameLayout>(R.id.ktv_search_song_container).visibility = if (toTab == 1) View.VISIBLE else View.GONE
            requireView().findViewById<FrameLayout>(R.id.ktv_selected_song_list_container).visibility = if (toTab == 3) View.VISIBLE else View.GONE
            requireView().findViewById<FrameLayout>(R.id.ktv_artist_navigation_container).visibility = if (toTab == 4) View.VISIBLE else View.GONE
            requireView().findViewById<FrameLayout>(R.id.ktv_artist_song_container).visibility = if (toTab == 5) View.VISIBLE else View.GONE
            previousTab = currentTab
            currentTab = toTab
        }
    }

    // 返回 tab 对应的容器
    private fun getTabContainer(position: Int?): View {
        // Null, 0 and any unlisted number map to the main container.
        return when (position) {
            1 -> requireView().findViewById<FrameLayout>(R.id.ktv_search_song_container)
            3 -> requireView().findViewById<FrameLayout>(R.id.ktv_selected_song_list_container)
            4 -> requireView().findViewById<FrameLayout>(R.id.ktv_artist_navigation_container)
            5 -> requireView().findViewById<FrameLayout>(R.id.ktv_artist_song_container)
            else -> requireView().findViewById<FrameLayout>(R.id.ktv_song_main_container)
        }
    }

    data class OpenInfo(
        val source: String,
        val isAdjust: Boolean,
        var tabName: String? = null
    )

    // 主面板 tab 加载完成的回调
    private fun onLoadFinished() {
        /**
         * Resets currentTab to -1, so the next switch does not slide.
         */
        updateTab(-1)
    }

    /**
     * Only shifts the bookkeeping; no container visibility changes here.
     */
    fun updateTab(type: Int?) {
        previousTab = currentTab
        currentTab = type
    }

    class LoadFinishListener(
        private val wrapper: KtvRoomDialogFragment
    ) : KtvRoomMainWidget.TabLoadFinishListener {
        /**
         * Forwards the main widget's load-finished event to the fragment's private handler.
         */
        override fun onLoadFinished() {
            this.wrapper.onLoadFinished()
        }
    }

    companion object {
        private const val FRAGMENT_STYLE = "fragment_style"

        /**
         * The data center and view model are set as fields. fragmentStyle goes into the arguments
         * bundle, where onCreate reads it back.
         */
        fun newInstance(
            dataCenter: DataCenter,
            viewModel: KtvRoomDialogViewModel,
            fragmentStyle: Int
        ): KtvRoomDialogFragment {
            val fragment = KtvRoomDialogFragment()
            fragment.dataCenter = dataCenter
            fragment.viewModel = viewModel
            val bundle = Bundle()
            bundle.putInt(FRAGMENT_STYLE, fragmentStyle)
            fragment.arguments = bundle
            return fragment
        }
    }

}
