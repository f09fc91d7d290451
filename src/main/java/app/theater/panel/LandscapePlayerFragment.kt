/*
 * Drives a landscape video playback panel: it inflates the panel layout, wires its controls to a
 * view model shared with the hosting activity and to the PlayerController2 singleton, and turns
 * gestures into show, hide, seek, speed-up and replay actions. The panelState field decides what a
 * gesture does: taps toggle between SHOW and IMMERSIVE, a scroll enters SEEKING, and a touch
 * passed to handleTouch while seeking returns the panel to IMMERSIVE. showControls posts
 * hideRunnable on the main-thread executor, so visible controls fade out after a timeout unless
 * something re-arms or cancels it. Most methods first ask PatchProxy, with their own id, whether a
 * replacement is installed, and return at once without running their body when it is.
 */
package app.theater.panel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView
import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBarWidget
import com.ss.android.ugc.aweme.theater.ui.panel.PlayPauseIconObserver
import com.ss.android.ugc.aweme.theater.ui.panel.ProgressObserver
import com.ss.android.ugc.aweme.theater.ui.panel.ViewVisibleDelegate
import app.car.status.NetworkErrorViews
import app.common.activity.BaseFragment
import app.feed.util.collectLatestWithLifecycle
import app.feed.util.fadeInViews
import app.feed.util.setViewsVisible
import app.autoplay.stats.AutoPlayTracker
import app.player.flow.PlayerController2
import app.theater.tabs.ChangeSpeedVoiceEvent
import app.theater.tabs.ProgressChangeVoiceEvent
import app.theater.album.info.EpisodeType
import app.theater.episode.PlaybackSpeed
import feed.analytics.FilterEventTracker
import app.theater.immersive.ImmersiveViewModel
import app.executor.MainThreadExecutor
import app.voice.guide.VoiceGuideTracker
import app.voice.interact.action.ShortVoiceGuideStyle
import app.voice.interact.intent.VoiceIntent
import account.login.base.requireViewById
import theater.gesture.GestureCalcFactory
import theater.gesture.GestureCallback
import theater.gesture.GestureConfig
import theater.immersive.ImmersiveSource
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LandscapePlayerFragment : BaseFragment(), GestureCallback {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** The panel for [args]: the activity's extras (click_from, enter_from, tab_name). */
        @JvmStatic
        fun create(args: Bundle?): LandscapePlayerFragment =
            LandscapePlayerFragment().apply { arguments = args }
    }

    /**
     * Supplies the activity's ViewModelStore, so viewModel is scoped to the hosting activity and
     * shared with anything else that reads ImmersiveViewModel from that store.
     */
    class ViewModelStoreSupplier(private val fragment: Fragment) :
        () -> ViewModelStore {
        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke(): ViewModelStore {
            val proxy =
                PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 141724)
            if (proxy.isSupported) {
                return proxy.result as ViewModelStore
            }
            // requireActivity throws when the fragment is not attached, so viewModel must not be
            // read before attach.
            return fragment.requireActivity().viewModelStore
        }
    }

    /**
     * Pairs with ViewModelStoreSupplier so the view model is built by the activity's default
     * factory rather than the fragment's.
     */
    class ViewModelFactorySupplier(private val fragment: Fragment) :
        () -> ViewModelProvider.Factory {
        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke(): ViewModelProvider.Factory {
            val proxy =
                PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 141725)
            if (proxy.isSupported) {
                return proxy.result as ViewModelProvider.Factory
            }
            return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

    /**
     * Lazy: the view model is resolved on first access, not at construction, so the suppliers only
     * need the activity at that first read.
     */
    internal val viewModel by createViewModelLazy(
        ImmersiveViewModel::class, ViewModelStoreSupplier(this), ViewModelFactorySupplier(this)
    )
    internal val statusView by requireViewById<CarStatusView>(R.id.status_view)
    internal val cover by requireViewById<RemoteImageView>(R.id.cover)
    private val topContainer by requireViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.top_container)
    private val backButton by requireViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.back)
    internal val titleView by requireViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.title)
    internal val seekBar by requireViewById<VideoSeekBarWidget>(R.id.seek_bar)
    private val bottomContainer by requireViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.bottom_container)
    /**
     * Read each time episodeMenu builds its contents, so a new value shows up in the next list
     * built.
     */
    internal var bookName: String = "XXX"
    /**
     * Voice guide with a single command: a select_item intent with a null second argument,
     * labelled with a prompt that embeds bookName.
     */
    internal val episodeMenu = object : ShortVoiceGuideStyle() {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // A getter rather than a stored list, so every read builds a fresh one-entry list from the
        // current bookName.
        override val contents: List<Pair<VoiceIntent, String>>
            get() {
                val proxy =
                    PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 141879)
                return if (proxy.isSupported) {
                    proxy.result as List<Pair<VoiceIntent, String>>
                } else listOf(VoiceIntent("select_item", null) to "打开《$bookName》")
            }

        // Shows the guide through the base class, then passes enterFrom, a freshly built contents
        // list and the "inner" label to VoiceGuideTracker.
        override fun show() {
            if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 141878).isSupported) {
                return
            }
            super.show()
            VoiceGuideTracker.showVoiceGuide(enterFrom, contents, "inner")
        }
    }
    private val longPressText by requireViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.long_press_text)
    /**
     * Posted by showControls after its timeout; when it runs, it fades the controls out and sets
     * panelState to IMMERSIVE through hideControlsAnimated.
     */
    internal val hideRunnable = object : Runnable {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun run() {
            if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 141730)
                    .isSupported
            ) {
                return
            }
            hideControlsAnimated()
        }
    }

    /**
     * SHOW means the controls are visible, IMMERSIVE that they were faded out, and SEEKING that a
     * scroll is driving the seek bar thumb.
     */
    enum class PanelState {
        SHOW, IMMERSIVE, SEEKING;

        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Starts in SHOW, which matches onViewCreated ending with showControls to arm the auto-hide
     * for controls already on screen.
     */
    internal var panelState = PanelState.SHOW
    /**
     * Switches views instantly with no animation and cancels any pending auto-hide; unlike
     * hideControlsAnimated it leaves panelState unchanged, hides cover and title too, and leaves
     * topContainer and backButton visible.
     */
    internal fun hideControls() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 141909).isSupported) {
            return
        }
        MainThreadExecutor.remove(hideRunnable)
        cover.visibility = View.GONE
        titleView.visibility = View.GONE
        seekBar.visibility = View.GONE
        bottomContainer.visibility = View.GONE
        topContainer.visibility = View.VISIBLE
        backButton.visibility = View.VISIBLE
    }

    /**
     * Restarts the auto-hide timer. Removing hideRunnable before posting keeps at most one
     * pending, so a call at t=0 and another at t=2000 with the default 3000 ms hide the controls
     * at t=5000, not at t=3000.
     */
    fun showControls(timeout: Int = 3000) {
        if (PatchProxy.proxy(
                arrayOf<Any>(timeout), this, changeQuickRedirect, false, 141885
            ).isSupported
        ) {
            return
        }
        MainThreadExecutor.remove(hideRunnable)
        MainThreadExecutor.postDelayed(hideRunnable, timeout.toLong())
    }

    /**
     * Cancels the timer so a queued hide cannot fire again, then sets IMMERSIVE before the views
     * change. It returns with the state untouched when the view is no longer valid.
     */
    fun hideControlsAnimated(animated: Boolean = true) {
        if (PatchProxy.proxy(
                arrayOf<Any>(animated), this, changeQuickRedirect, false, 141888
            ).isSupported || !isViewValid
        ) {
            return
        }
        MainThreadExecutor.remove(hideRunnable)
        panelState = PanelState.IMMERSIVE
        setViewsVisible(
            false,
            animated,
            300,
            topContainer,
            bottomContainer,
            seekBar
        )
    }

    /**
     * Horizontal distance the finger has moved since the drag's down event; it is added to the
     * thumb's starting x to place each forwarded seek event.
     */
    private var seekOffset = 0f
    /**
     * Copy of the drag's down event moved onto the thumb; this fragment obtained it, so
     * handleTouch recycles it when the drag ends.
     */
    private var lastEvent: MotionEvent? = null
    /**
     * A double tap does not toggle the controls; it goes to reportClick, which reports the click
     * and hands the current episode back to the player.
     */
    override fun handleDoubleTap(event: MotionEvent) {
        if (PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 141902)
                .isSupported
        ) {
            return
        }
        reportClick()
    }

    /**
     * Makes a drag relative to the thumb rather than absolute: the finger may start anywhere, and
     * the thumb moves by the finger's x-offset from its down point.
     */
    override fun handleScroll(
        eventDown: MotionEvent,
        eventMove: MotionEvent,
        distanceX: Float,
        distanceX2: Float
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any>(eventDown, eventMove, distanceX, distanceX2),
                this,
                changeQuickRedirect,
                false,
                141896
            ).isSupported
        ) {
            return
        }
        // First scroll of a drag: the panel is swapped for a bare seek bar, and a press is sent at
        // the thumb's current position rather than under the finger.
        if (panelState != PanelState.SEEKING) {
            topContainer.visibility = View.GONE
            bottomContainer.visibility = View.INVISIBLE
            seekBar.visibility = View.VISIBLE
            lastEvent = MotionEvent.obtain(eventDown).apply {
                setLocation(seekBar.thumbRelativePosition, eventDown.y)
            }
            seekBar.onSeekBarTouchEvent(lastEvent!!)
            panelState = PanelState.SEEKING
        }
        // Also runs on the same call that entered SEEKING, so the first move is forwarded at once.
        // Example: thumb at x=200, down at x=500 and move at x=560 give seekOffset 60 and a
        // forwarded event at x=260.
        if (panelState == PanelState.SEEKING) {
            // Falls back to the down event when lastEvent was cleared but panelState is still
            // SEEKING, which happens when hideControlsAnimated returned early on an invalid view
            // during handleTouch.
            val anchor = lastEvent ?: eventDown
            seekOffset = eventMove.x - eventDown.x
            // Works on a copy that is recycled as soon as the seek bar has consumed it; the
            // caller's eventMove keeps its own coordinates.
            MotionEvent.obtain(eventMove).run {
                setLocation(anchor.x + seekOffset, y)
                seekBar.onSeekBarTouchEvent(this)
                recycle()
            }
        }
    }

    override fun handleSingleTapUp(event: MotionEvent) {
        if (PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 141901).isSupported) {
            return
        }
        super.handleSingleTapUp(event)
    }

    /**
     * Taps while SEEKING fall through both branches and do nothing; only SHOW and IMMERSIVE
     * toggle.
     */
    override fun handleSingleTapConfirmed(event: MotionEvent) {
        if (PatchProxy.proxy(
                arrayOf<Any>(event), this, changeQuickRedirect, false, 141908
            ).isSupported
        ) {
            return
        }
        if (panelState == PanelState.SHOW) {
            hideControlsAnimated()
        } else if (panelState == PanelState.IMMERSIVE) {
            showControlsAnimated()
        }
    }

    /**
     * Counterpart of hideControlsAnimated: it sets SHOW, fades in the three hidden groups plus the
     * title over 300 ms, then re-arms the default 3000 ms auto-hide through showControls.
     */
    private fun showControlsAnimated() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 141914).isSupported || !isViewValid) {
            return
        }
        MainThreadExecutor.remove(hideRunnable)
        panelState = PanelState.SHOW
        fadeInViews(300, topContainer, bottomContainer, seekBar, titleView)
        showControls()
    }

    /**
     * Ends a seek by replaying this event at the same thumb-relative x as the last move, so the
     * release lands where the drag left the thumb, not under the finger. Outside SEEKING this
     * method does nothing.
     */
    override fun handleTouch(event: MotionEvent) {
        if (PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 141897).isSupported) {
            return
        }
        if (panelState == PanelState.SEEKING) {
            val e = MotionEvent.obtain(event)
            val x = lastEvent?.let { it.x + seekOffset } ?: event.x
            e.setLocation(x, e.y)
            seekBar.onSeekBarTouchEvent(e)
            // Sets IMMERSIVE on a valid view, so the next scroll starts a new seek from the
            // thumb's new position.
            hideControlsAnimated()
            e.recycle()
            // Recycling and clearing lastEvent and zeroing seekOffset stop a later drag from
            // anchoring to this drag's start.
            lastEvent?.recycle()
            lastEvent = null
            seekOffset = 0f
        }
    }

    /**
     * Undoes the long-press speed-up: the speed held in the view model state, or NORMAL when none
     * is set, is applied again through the view model, and the long-press hint is hidden.
     */
    override fun reset() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 141906).isSupported) {
            return
        }
        viewModel.setPlaybackSpeed(viewModel.stateFlow.value.currentPlaybackSpeed ?: PlaybackSpeed.NORMAL)
        longPressText.visibility = View.GONE
    }

    override fun onDown(event: MotionEvent) {
        if (PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 141928).isSupported) {
            return
        }
        super.onDown(event)
    }

    /**
     * Ignored while the player is paused. Otherwise the controls fade out and the player itself is
     * set to DOUBLE speed without changing the view model state, which is what lets reset restore
     * the earlier speed from that state.
     */
    override fun onLongPress(event: MotionEvent) {
        if (PatchProxy.proxy(
                arrayOf<Any>(event), this, changeQuickRedirect, false, 141930
            ).isSupported || PlayerController2.instance.isPaused()
        ) {
            return
        }
        hideControlsAnimated()
        PlayerController2.instance.setPlaybackSpeed2((PlaybackSpeed.DOUBLE).speed)
        longPressText.visibility = View.VISIBLE
    }

    /**
     * Reports a click-pause event, then calls exchangePlay with the current episode's aweme at the
     * later of the player position and the saved watch-history position. Example: player at 12000
     * ms and history at 45000 ms give 45000; with no history the player position is used. No call
     * is made when there is no current episode or it has no aweme.
     */
    internal fun reportClick() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 141894).isSupported) {
            return
        }
        // Has its own patch id, so the tracking call alone can be replaced while the playback
        // handoff below still runs.
        if (!PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 141899).isSupported) {
            AutoPlayTracker.reportClickPause(
                enterFrom, "click", PlayerController2.instance.isActive(), true, ""
            )
        }
        viewModel.stateFlow.value.currentEpisodeItem?.let {
            it.aweme?.let { aweme ->
                PlayerController2.instance.exchangePlay(
                    aweme, maxOf(
                        PlayerController2.instance.getCurrentPosition2(), it.watchHistory?.msec ?: 0
                    )
                )
            }
        }
    }

    /**
     * Inflates without attaching to container; the fragment manager adds the returned view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(inflater, container, savedInstanceState),
            this,
            changeQuickRedirect,
            false,
            141911
        )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as View
        } else inflater.inflate(
            R.layout.landscape_player_panel,
            container,
            false
        )
    }

    /**
     * Enabled from creation and registered with viewLifecycleOwner in onViewCreated, so the
     * dispatcher drops it when the fragment's view is destroyed.
     */
    internal val backPressCallback = object : OnBackPressedCallback(true) {
        var changeQuickRedirect: ChangeQuickRedirect? = null
        override fun handleOnBackPressed() {
            if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 141729)
                    .isSupported
            ) {
                return
            }
            // Back is handled by stopping the shared player and finishing the whole activity
            // rather than popping this fragment.
            PlayerController2.instance.stop()
            activity?.finish()
        }
    }

    /**
     * Saved position from the launch arguments, set in onViewCreated and passed to
     * viewModel.onExit when the view is destroyed.
     */
    internal var watchedMsec: Int = 0
    /**
     * Each block below is guarded by its own PatchProxy id, so one block can be replaced while the
     * others still run; the final showControls arms the first auto-hide.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf(view, savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                141898
            ).isSupported
        ) {
            return
        }
        super.onViewCreated(view, savedInstanceState)

        activity?.onBackPressedDispatcher
            ?.addCallback(
                viewLifecycleOwner,
                backPressCallback
            )

        // network error status view
        if (!PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 141915).isSupported) {
            // Status view gets a network-error text and an action view whose clicks go to
            // RetryClickListener; from then on each statusViewState value is passed to
            // StatusViewCollector while the view lifecycle allows.
            statusView.setBuilder(
                CarStatusView.Builder.create(requireContext())
                    .setTextRes(R.string.uikit_network_error).setActionView(
                        NetworkErrorViews.createNetworkErrorView(
                            requireContext(),
                            RetryClickListener(this)
                        )
                    )
            )
            viewModel.statusViewState.collectLatestWithLifecycle(
                viewLifecycleOwner,
                action = StatusViewCollector(this)::emit
            )
        }

        // touch gestures on the content and the cover
        if (!PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 141917).isSupported) {
            // The gesture calculator gets the view lifecycle owner in its config, watches both
            // root_content and the cover, and calls back into this fragment's GestureCallback
            // methods.
            val gestureCalc =
                GestureConfig.DEFAULT.copy(lifecycleOwner = viewLifecycleOwner).let {
                    GestureCalcFactory.create(
                        it,
                        this,
                        view.findViewById(R.id.root_content),
                        cover
                    )
                }
            // Every eventFlow value builds a new GestureSeekSyncRunner over the same calculator
            // and runs its sync.
            viewModel.eventFlow.collectLatestWithLifecycle(
                viewLifecycleOwner,
                action = { GestureSeekSyncRunner(this@LandscapePlayerFragment, gestureCalc).sync() }
            )
        }

        // back button and title
        if (!PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 141905).isSupported) {
            backButton.setOnClickListener(PanelDismissClickListener(backButton, this))
            viewModel.stateFlow.collectLatestWithLifecycle(
                viewLifecycleOwner,
                action = TopContainerTitleUpdater(this)::emit
            )
        }

        // cover
        if (!PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 141886).isSupported) {
            // Cover updates run in a coroutine on the view's lifecycleScope, which is cancelled
            // with the view; STARTED is passed as the state the collector works with.
            viewLifecycleOwner.lifecycleScope.launch { CoverCollector(
                viewLifecycleOwner,
                Lifecycle.State.STARTED, this@LandscapePlayerFragment
            ).collectCover() }
            ViewVisibleDelegate(
                viewLifecycleOwner,
                cover,
                SecondaryItemFilter, PrimaryItemFilter
            )
        }

        // play / pause icons
        if (!PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 141910).isSupported) {
            val playPauseIcon =
                view.findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.play_pause_icon)
            val centerPauseIcon =
                view.findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.center_pause_icon)

            ViewVisibleDelegate(
                viewLifecycleOwner, centerPauseIcon, QuaternaryItemFilter,
                TertiaryItemFilter
            )
            playPauseIcon.setOnClickListener(ReloadClickListener(playPauseIcon, this))
            centerPauseIcon.setOnClickListener(RefreshClickListener(centerPauseIcon, this))
            PlayerController2.instance.addObservers(
                PlayPauseIconObserver(
                    this,
                    playPauseIcon,
                    viewLifecycleOwner
                )
            )
        }

        // progress, seek bar and hint text
        if (!PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 141904).isSupported) {
            // Only a HistoryItem click_from carries a saved position; any other or missing source
            // leaves watchedMsec at 0.
            watchedMsec =
                ((arguments?.getSerializable("click_from") as? ImmersiveSource) as? ImmersiveSource.HistoryItem)?.longVideoHistory?.mesc?.toInt()
                    ?: 0
            val playbackPosition =
                view.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.playback_position)
            val playbackDuration =
                view.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.playback_duration)
            // The seek bar reports with the same enterFrom as the panel and a provider built from
            // this fragment for its extra JSON.
            seekBar.enterFrom = enterFrom
            seekBar.mobJsonExt = TabNameJsonProvider(this)
            seekBar.addListener(ProgressSeekListener(this, playbackPosition), true)
            viewLifecycleOwner.lifecycleScope.launch {
                PlaybackProgressCollector(
                    viewLifecycleOwner,
                    Lifecycle.State.STARTED, this@LandscapePlayerFragment, playbackPosition,
                    playbackDuration
                ).collectPlayback()
            }
            PlayerController2.instance.addObservers(
                ProgressObserver(
                    this,
                    viewLifecycleOwner
                )
            )
            viewModel.hintText.collectLatestWithLifecycle(
                viewLifecycleOwner,
                action = HintTextUpdater(view)::update
            )
        }

        // simple info
        if (!PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 141890).isSupported) {
            val simpleInfo =
                view.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.simple_info)
            simpleInfo.setOnClickListener(NetworkUnavailableClickListener(simpleInfo, this))
        }

        // playback speed
        if (!PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 141881).isSupported) {
            val playbackSpeed =
                view.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.playback_speed)
            playbackSpeed.setOnClickListener(PanelOpenClickListener(playbackSpeed, this))
            viewLifecycleOwner.lifecycleScope.launch {
                SpeedWidgetCollector(
                    viewLifecycleOwner,
                    Lifecycle.State.STARTED, this@LandscapePlayerFragment, playbackSpeed
                ).run()
            }
        }

        // episode selection and next episode; hidden for movies
        if (!PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 141921).isSupported) {
            val selectEpisode =
                view.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.select_episode)
            val nextIcon =
                view.findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.next_icon)
            selectEpisode.setOnClickListener(NetworkDialogClickListener(selectEpisode, this))
            // For movies both controls are hidden, yet their click listeners and collectors below
            // are still attached.
            if (viewModel.getAlbumType() == EpisodeType.MOVIE) {
                selectEpisode.visibility = View.GONE
                nextIcon.visibility = View.GONE
            }
            viewLifecycleOwner.lifecycleScope.launch {
                EpisodeSelectCollector(
                    viewLifecycleOwner, Lifecycle.State.STARTED,
                    this@LandscapePlayerFragment, nextIcon
                ).collectEpisodes()
            }
            nextIcon.setOnClickListener(ContinueClickListener(nextIcon, this))
            viewLifecycleOwner.lifecycleScope.launch {
                LoadFinishListener(
                    viewLifecycleOwner, Lifecycle.State.STARTED, this@LandscapePlayerFragment,
                    selectEpisode, nextIcon
                ).load()
            }
        }
        // Arms the first auto-hide, so the controls visible at start fade after 3000 ms unless a
        // tap or seek changes the state first.
        showControls()
    }

    /**
     * Both values are read from arguments on every access, and are empty when the arguments or the
     * key are missing.
     */
    val enterFrom get() = arguments?.getString("enter_from") ?: ""
    val tabName get() = arguments?.getString("tab_name") ?: ""

    /**
     * Delivered on the main thread by EventBus; the command is tracked and applied only while
     * mStatusActive is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlaybackSpeedChangeEvent(event: ChangeSpeedVoiceEvent) {
        if (PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 141912)
                .isSupported
        ) {
            return
        }
        if (mStatusActive) {
            FilterEventTracker.reportVideoSpeedClick(
                enterFrom, tabName, event.speed, "voice"
            )
            // A speed missing from speedLookup is applied as NORMAL rather than ignored.
            viewModel.setPlaybackSpeed(PlaybackSpeed.speedLookup[event.speed] ?: PlaybackSpeed.NORMAL)
            VoiceGuideTracker.reportVoiceAction("change_playback_speed?speed=${event.speed}", "homepage_screening")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProgressChangeEvent(event: ProgressChangeVoiceEvent) {
        if (PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 141882)
                .isSupported
        ) {
            return
        }
        if (mStatusActive) {
            // Any action other than "forward" seeks backward: position 60000 ms, timeMs 10000 and
            // action "backward" give 50000. No clamping happens here, so a result below zero goes
            // to seekTo2 as it is.
            val nextValue =
                PlayerController2.instance.getCurrentPosition2() + event.timeMs *
                        (if (event.action != "forward") -1 else 1)
            seekBar.seekTo2(nextValue, "voice")
            VoiceGuideTracker.reportVoiceAction(
                "ai.dueros.video.set_move?action=${event.action}&time=${event.timeMs}",
                "homepage_screening"
            )
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 141903).isSupported) {
            return
        }
        super.onDestroyView()
        // Runs after the base class has torn down the view, handing the view model the position
        // read from the launch arguments.
        viewModel.onExit(watchedMsec.toLong())

        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 141918).isSupported) {
            return
        }
    }

    fun getPageType(): Int {
        return 1
    }
}
