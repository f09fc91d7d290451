/*
 * Adds automatic playback control to a feed list panel. It advances to the next video when
 * playback completes, and it pauses during a drag between pages, resuming if the drag settles on
 * the same page. It also runs a CompositePreloader while the panel is resumed, and on network
 * changes it restarts, resumes or pauses playback. onViewCreated creates the preloader that
 * startAutoScroll starts; the player listener is attached in onResume and detached in onPause.
 * Most methods first pass their arguments to PatchProxy and return early when the result reports
 * isSupported.
 */
package app.feed.panel

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.ads.flavor.PlatformFlavor
import app.clicks.feed.FeedSourceLabel
import app.feed.lifecycle.CallbackRegistry
import app.feed.lifecycle.AwemeViewHolder
import app.feed.lifecycle.ScreenCallback
import app.network.monitor.NetworkMonitorManager.NetworkState
import app.player.flow.PlaybackListener
import app.player.flow.PlayerController2
import app.player.flow.PlayerEvent
import app.player.flow.PlayerState
import app.player.flow.PlayerState2
import app.player.flow.PlayerTransition
import app.feed.preload.CompositePreloader
import app.feed.videocache.PreloadSettings
import app.video.preload.PreloadPresenterFactory
import app.video.preload.PreloadStrategy
import app.thread2.ForegroundTracker
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ActivityMonitor
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import com.ss.android.ugc.aweme.feed.panel.BaseListFragmentPanel
import com.ss.android.ugc.aweme.feed.ui.BaseFeedListFragment
import com.ss.android.ugc.aweme.utils.AudioManagerHelper

abstract class VideoControlFragmentPanel(eventType: String, tabType: Int) :
    BaseListFragmentPanel(eventType, tabType), CallbackRegistry {

    /**
     * Index of the item that was showing when the network was lost; on reconnect it is compared
     * with the current index to choose between resuming and starting a new play. It starts at 0.
     */
    var savedPlayPosition: Int = 0
    /**
     * Set when a drag starts and cleared when a new page is selected; if it is still set when
     * scrolling goes idle, the same page is showing and playback is resumed.
     */
    var pauseByDrag: Boolean = false

    /**
     * Created in onViewCreated; while it is null, the start and shutdown calls on it are skipped.
     */
    var mAutoScroller: CompositePreloader? = null

    /**
     * Guards startAutoScroll and stopAutoScroll, so two onResume calls in a row start the
     * preloader only once.
     */
    var mIsAutoScrollRunning: Boolean = false

    /**
     * Callbacks registered through addCallback, which rejects duplicates, so an observer added
     * there appears at most once.
     */
    @JvmField
    var mObservers: MutableList<ScreenCallback> = ArrayList()

    /**
     * Added to PlayerController2 in onResume and removed in onPause, so player transitions reach
     * it between those two calls.
     */
    val mPlayerEventListener: PlaybackListener = object : PlaybackListener {

        private var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun onTransition(transition: PlayerTransition.Transition.PlaybackTransition<PlayerState2, PlayerState, PlayerEvent>) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(transition),
                    this,
                    changeQuickRedirect,
                    false,
                    133530
                ).isSupported
            ) {
                return
            }
            // Transitions are ignored while the panel is not visible to the user, so a hidden
            // panel neither scrolls nor loads more.
            if (!userVisibleHint) {
                return
            }
            val event = transition.event
            if (event is PlayerEvent.PlayCompletedEvent) {
                scrollToNext()
                return
            }
            if (event is PlayerEvent.AdPlayCompletedEvent) {
                // A finished ad scrolls on only when resumeCount is above 1; otherwise it falls
                // through to the replay check below, does not match it, and nothing happens.
                if (resumeCount > 1) {
                    scrollToNext()
                    return
                }
            }
            val event2 = transition.event
            if (event2 is PlayerEvent.PlayAgainEvent || event2 is PlayerEvent.AdPlayAgainEvent) {
                // load the next page when the last item is playing and more items are available
                val panel: BaseListFragmentPanel = this@VideoControlFragmentPanel
                // Two nested PatchProxy checks, one static and one on the panel, can each replace
                // the load-more step; the tracker flags below are still written in that case.
                if (!PatchProxy.proxy(
                        arrayOf<Any>(panel),
                        null,
                        VideoControlFragmentPanel.changeQuickRedirect,
                        true,
                        133538
                    ).isSupported
                ) {
                    if (!PatchProxy.proxy(
                            emptyArray<Any>(),
                            panel,
                            VideoControlFragmentPanel.changeQuickRedirect,
                            false,
                            133544
                        ).isSupported
                    ) {
                        Logger.d(
                            "AutoPlayManager",
                            "tryLoadMore isLastAweme=" + panel.isLastVideo() + ",ifHasMore=" + panel.canLoadMore()
                        )
                        // More is requested only when both conditions hold; on the last item with
                        // no further pages, nothing is loaded.
                        if (panel.isLastVideo() && panel.canLoadMore()) {
                            panel.playerFlow?.loadMore()
                        }
                    }
                }
                // playTracker must be non-null here, since the !! throws otherwise. A supported
                // PatchProxy answer skips both flag writes; otherwise flags is left at 96.
                val tracker = playTracker!!
                if (PatchProxy.proxy(
                        emptyArray<Any>(),
                        tracker,
                        FeedSourceLabel.changeQuickRedirect,
                        false,
                        130999
                    ).isSupported
                ) {
                    return
                }
                tracker.flags = 64
                tracker.flags = 96
            }
        }
    }

    var mNeedsResume: Boolean = true

    /**
     * Strategies handed to the CompositePreloader in onViewCreated; subclasses may override this,
     * and it is read once per view creation.
     */
    open fun getAutoPlayStrategies(): List<PreloadStrategy> {
        val redirectParams =
            PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 133536)
        if (redirectParams.isSupported) {
            return redirectParams.result as List<PreloadStrategy>
        }
        return PreloadPresenterFactory.preloadStrategies
    }

    open fun scrollToNext() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 133537)
                .isSupported
        ) {
            return
        }
        // Advances only while isAutoPlaying() is true and the current item is not the last. For
        // example, at index 3 of 10 it smooth-scrolls to index 4, while on the last item it
        // returns without touching the tracker.
        if (isAutoPlaying()) {
            if (this.isLastVideo()) {
                return
            }
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true)
            // The same non-null requirement as in the listener applies; after a scroll, flags is
            // left at 80 unless PatchProxy answers first.
            val tracker = playTracker!!
            if (PatchProxy.proxy(
                    emptyArray<Any>(),
                    tracker,
                    FeedSourceLabel.changeQuickRedirect,
                    false,
                    130993
                ).isSupported
            ) {
                return
            }
            tracker.flags = 64
            tracker.flags = 80
        }
    }

    fun stopAutoScroll() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 133541)
                .isSupported
        ) {
            return
        }
        // Does nothing when preloading is disabled in PreloadSettings or when the preloader is not
        // marked running.
        if (!PreloadSettings.enabled) {
            return
        }
        if (!this.mIsAutoScrollRunning) {
            return
        }
        val compositePreloader = this.mAutoScroller
        compositePreloader?.shutdown()
        this.mIsAutoScrollRunning = false
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, bundle), this, changeQuickRedirect, false, 133540)
                .isSupported
        ) {
            return
        }
        super.onViewCreated(view, bundle)
        // Reset on each view creation, so the first onResume afterwards starts the preloader even
        // when userVisibleHint is false.
        this.mNeedsResume = true
        this.mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            // Per-callback state: the previous pixel offset, starting at 0, and whether a drag is
            // still waiting for its pause.
            var lastScrollOffset: Int = 0
            var offsetUnchanged = false
            var pageDragging = false

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(position, java.lang.Float.valueOf(positionOffset), Integer.valueOf(positionOffsetPixels)),
                        this, changeQuickRedirect, false, 133533
                    ).isSupported
                ) {
                    return
                }
                Logger.i(
                    "VideoPlayFlow",
                    "onPageScrolled, p0 is " + position + ", p1 is " + positionOffset + ", offset is " + positionOffsetPixels + ", callOnIdel is " + pauseByDrag
                )
                // An offset that differs from the previous frame means the page is actually
                // moving. For example, after a drag begins, a frame at 120 px following 0 px
                // pauses playback once and clears pageDragging, so later frames do not pause
                // again.
                val unchanged = if (positionOffsetPixels - this.lastScrollOffset == 0) true else false
                offsetUnchanged = unchanged
                if (!offsetUnchanged && this.pageDragging) {
                    PlayerController2.pause(false)
                    this.pageDragging = false
                }
                this.lastScrollOffset = positionOffsetPixels
            }

            override fun onPageSelected(position: Int) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(position),
                        this,
                        changeQuickRedirect,
                        false,
                        133534
                    ).isSupported
                ) {
                    return
                }
                // Any page selection clears pauseByDrag, so the idle handler does not resume the
                // old video after the user has moved to another page.
                pauseByDrag = false
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(state),
                        this,
                        changeQuickRedirect,
                        false,
                        133532
                    ).isSupported
                ) {
                    return
                }
                // State 1 is ViewPager2's dragging state; only the flags are set here, and the
                // pause itself waits for the first moved frame in onPageScrolled.
                if (state == 1) {
                    Logger.i("VideoPlayFlow", "onPageScrollStateChanged callOnDragging: PlayerController.pause")
                    pauseByDrag = true
                    pageDragging = true
                    return
                }
                // State 2, settling, is ignored; only the idle state 0 goes on.
                if (state != 0) {
                    return
                }
                // Resumes when the drag settled back on the same page, for example a short drag
                // that snaps back; pageDragging is cleared in every idle case.
                if (pauseByDrag) {
                    Logger.i("VideoPlayFlow", "onPageScrollStateChanged callOnIdle: PlayerController.resume")
                    PlayerController2.resume(true, false)
                }
                pageDragging = false
            }
        })
        // The preloader's coroutine scope is the fragment's lifecycleScope, and it works on the
        // pager and the adapter's items with the strategies read at this point.
        this.mAutoScroller =
            CompositePreloader(
                this.fragment.lifecycleScope,
                this.mViewPager,
                this.adapter.items,
                getAutoPlayStrategies()
            )
    }

    override fun removeCallback(observer: ScreenCallback) {
        if (PatchProxy.proxy(
                arrayOf<Any>(observer),
                this,
                changeQuickRedirect,
                false,
                133545
            ).isSupported
        ) {
            return
        }
        // Removing an observer that was never added leaves the list unchanged.
        mObservers.remove(observer)
    }

    override fun addCallback(observer: ScreenCallback) {
        if (PatchProxy.proxy(
                arrayOf<Any>(observer),
                this,
                changeQuickRedirect,
                false,
                133542
            ).isSupported
        ) {
            return
        }
        if (!mObservers.contains(observer)) {
            mObservers.add(observer)
        }
    }

    override fun onPause() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 133549)
                .isSupported
        ) {
            return
        }
        super.onPause()
        // With the listener detached, playback completions while the panel is paused no longer
        // trigger scrollToNext or load-more.
        PlayerController2.removeObservers(mPlayerEventListener)
        stopAutoScroll()
    }

    override fun onResume() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 133548)
                .isSupported
        ) {
            return
        }
        super.onResume()
        PlayerController2.addObservers(mPlayerEventListener)
        // The preloader starts on the first resume after view creation or on any resume while
        // visible; a hidden panel resumed a second time does not start it.
        if (this.mNeedsResume || userVisibleHint) {
            startAutoScroll()
            mNeedsResume = false
        }
    }

    fun startAutoScroll() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 133543)
                .isSupported
        ) {
            return
        }
        if (!PreloadSettings.enabled) {
            return
        }
        if (this.mIsAutoScrollRunning) {
            return
        }
        val compositePreloader = this.mAutoScroller
        compositePreloader?.start()
        // Once set, further calls return early until stopAutoScroll clears the flag.
        this.mIsAutoScrollRunning = true
    }

    /** The page is shown again: the current item's video goes on playing. */
    fun resumePlayback() {
        // Nothing happens when there is no current holder.
        getCurrentFeedHolder()?.resumeVideo()
    }

    override fun onStop() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 133535)
                .isSupported
        ) {
            return
        }
        super.onStop()
        Logger.i("VideoPlayFlow", "VideoControlFragmentPanel onStop, resetAudioStatus")
        // Audio state is reset on every stop, after the superclass handler has run.
        AudioManagerHelper.getInstance().resetAudioStatus()
    }

    override fun onNetworkStateChanged(networkState: NetworkState) {
        if (PatchProxy.proxy(
                arrayOf<Any>(networkState),
                this,
                changeQuickRedirect,
                false,
                133546
            ).isSupported
        ) {
            return
        }
        super.onNetworkStateChanged(networkState)
        // whether the panel is currently in front and visible to the user
        val activeState = object : () -> Boolean {
            private var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun invoke(): Boolean {
                val redirectParams = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 133531)
                var active = false
                if (redirectParams.isSupported) {
                    return redirectParams.result as Boolean
                }
                // On the Bux10 flavor only the activity identity and background state decide; the
                // visibility hint and the front-activity check below are not consulted.
                if (PlatformFlavor.isBux10()) {
                    if (ForegroundTracker.getCurrentActivity() != activity) {
                        return false
                    }
                    // In the foreground this returns true; in the background it returns active,
                    // which is false.
                    return if (!ForegroundTracker.inBackground) true else active
                }
                // On other flavors all three conditions must hold: visible to the user, app not in
                // the background and, for an AmeSSActivity host, the activity in front; other host
                // types skip the last check.
                if (!userVisibleHint) {
                    return false
                }
                if (ActivityMonitor.getInstance().isAppBackground()) {
                    return false
                }
                val hostActivity2 = activity
                if (hostActivity2 is AmeSSActivity) {
                    val ameActivity = hostActivity2 as AmeSSActivity
                    if (!ameActivity.isFront()) {
                        return false
                    }
                }
                return true
            }
        }
        val instance = PlayerController2
        if (NetworkState.NetworkAvailable == networkState) {
            if (activeState()) {
                // On reconnect with an empty adapter the feed is refreshed instead of playing; a
                // host that is not a BaseFeedListFragment gets nothing, and the method returns
                // either way.
                if (adapter != null && adapter.getItemCount() <= 0) {
                    val hostFragment = this.fragment
                    if (hostFragment is BaseFeedListFragment<*, *>) {
                        hostFragment.refreshFeed(false)
                    }
                    return
                }
                val currentFeedHolder: AwemeViewHolder? = getCurrentFeedHolder()
                // When the user is still on the saved item, playback resumes in place, unless
                // isReleased() or isInitialized() is true, in which case the item is played from
                // 0. On any other item a new play starts from 0. For example, lost at index 5 and
                // back at 5 means resume, while now at 6 means start item 6.
                if (this.savedPlayPosition == getCurrentItemIndex()) {
                    Logger.i("VideoPlayFlow", "netState change, resume play")
                    if (instance.isReleased() || instance.isInitialized()) {
                        if (currentFeedHolder != null) {
                            instance.startNewPlay(currentFeedHolder.getAweme(), 0)
                        }
                    } else {
                        instance.resume(true, false)
                    }
                } else if (currentFeedHolder != null) {
                    Logger.i("VideoPlayFlow", "netState change, start play")
                    instance.startNewPlay(currentFeedHolder.getAweme(), 0)
                }
                // The last item triggers loading more; for example, index 9 with 10 items gives 10
                // >= 10.
                if (mViewPager.getCurrentItem() + 1 >= adapter.getItemCount()) {
                    playerFlow?.loadMore()
                }
            }
        } else if (NetworkState.NetworkLost == networkState) {
            Logger.i("VideoPlayFlow", "netState change, network unavailable, pause play")
            // The index is saved before pausing, so the reconnect branch can tell whether the user
            // moved in the meantime.
            this.savedPlayPosition = getCurrentItemIndex()
            instance.pause(true)
        }
    }

    /**
     * Always true for this panel; subclasses may override it.
     */
    override fun isAnalyticsEnabled(): Boolean {
        return true
    }

    /**
     * This changeQuickRedirect is the shared field that the panel's own methods pass to
     * PatchProxy; the anonymous listener, page callback and lambda keep their own separate fields.
     */
    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
