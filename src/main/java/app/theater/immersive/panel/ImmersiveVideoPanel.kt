/*
 * Plays a series one episode at a time: the view model's page state is reduced to its current
 * episode, and each new episode replaces the feed adapter's single item. Before that swap, its
 * saved progress and id go to the start-position keeper. Next and previous gestures and voice
 * commands do not page the feed. They ask the view model to select an episode, or show a toast at
 * either end. Log extras tell the first episode shown apart from later ones.
 */
package app.theater.immersive.panel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.event4.VoiceControlActions
import app.event4.VoiceEvent
import app.feed.PreStartPositionKeeper
import app.feed.lifecycle.FeedAdapter
import app.feed.panel.VideoControlFragmentPanel
import app.feed.util.lazyViewModel
import app.feed.util.safeLaunch
import app.model.media.history.EpisodeItem
import app.theater.episode.PageState
import app.theater.immersive.ImmersiveViewModel
import app.video.preload.PreloadStrategy
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 沉浸式剧集播放面板：将当前剧集映射为视频流进行播放
 */
class ImmersiveVideoPanel :
    VideoControlFragmentPanel("homepage_screening", 14000) {
    // 已收到的剧集条目次数
    var viewCount = 0

    private val viewModel: ImmersiveViewModel by lazyViewModel(ImmersiveViewModel::class)

    // 是否为进入页面后的首个剧集
    var firstPlay = true

    override fun isAutoPlayEnabled(): Boolean {
        return true
    }

    /** Non-zero: the panel is registered on the event bus while its view lives (voice events). */
    override fun getContentState(): Int = 1

    /**
     * No preload strategies are supplied, since the adapter only ever holds one item.
     */
    override fun getAutoPlayStrategies(): List<PreloadStrategy> {
        return emptyList()
    }

    /**
     * Auto-play advances only while auto-playing and while isHidden is true, meaning the view
     * model reports a next episode. Otherwise this does nothing.
     */
    override fun scrollToNext() {
        if (this.isAutoPlaying && this.isHidden()) {
            this.viewModel.selectCurrentEpisode()
        }
    }

    /**
     * The first episode reports the caller's enter_source and is_detail 0. Every later one reports
     * "next" and 1. The playback speed is read from the view model at call time.
     */
    override fun getLogExtras(): JSONObject {
        val json = super.getLogExtras()
        val tabName = this.fragment?.arguments?.getString("tab_name").orEmpty()
        json.put("tab_name", tabName)
        var enterSource = "next"
        if (firstPlay) {
            enterSource = this.fragment?.arguments?.getString("enter_source").orEmpty()
        }
        json.put("enter_source", enterSource)
        json.put("is_detail", if (firstPlay) 0 else 1)
        val playSpeed = viewModel.playbackSpeed.value.speed
        json.put("speed", playSpeed)

        return json
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection runs only while the fragment is at least STARTED and restarts on each return
        // to that state. Each restart builds a fresh distinctUntilChanged, so an episode the
        // source emits again is counted again.
        fragment.lifecycleScope.safeLaunch {
            fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateFlow.mapEpisode().distinctUntilChanged()
                    .collectLatest { value ->
                        viewCount += 1
                        // The first item gives viewCount 1 and firstPlay true. The second gives 2
                        // and false, and it stays false for the panel's lifetime.
                        firstPlay = viewCount <= 1

                        // Missing watch history stores a play_progress of 0. The keeper is filled
                        // before the adapter gets the item.
                        PreStartPositionKeeper.restoreFromBundle(Bundle().apply {
                            value.watchHistory?.let {
                                this.putInt("play_progress", it.msec)
                            } ?: putInt("play_progress", 0)
                            this.putString("aid", value.aweme?.aid)
                        })
                        // The list holds at most one item, so playback always starts at index 0. A
                        // null aweme yields an empty list.
                        currentPosition = 0
                        adapter.setItems(listOfNotNull(value.aweme))
                    }
            }
        }

        registerPlayerObserver()
    }

    /**
     * States without a current episode are dropped rather than mapped to null.
     */
    private fun Flow<PageState>.mapEpisode(): Flow<EpisodeItem> {
        return EpisodeFlowAdapter(this, )
    }

    override fun isVisible(): Boolean = !viewModel.hasNextEpisode()

    override fun createAdapter(): FeedAdapter =
        TheaterVideoAdapter(
            activity,
            mViewPager,
            LayoutInflater.from(activity),
            129,
            this,
            enterFrom,
            fragment,
            touchListener,
            getEnterType(),
            tabType,
            autoPlayEnabled,
            enableComment,
            getPageType()
        )

    /**
     * Selecting the next episode is left to the view model. The new item then arrives through the
     * collector in onViewCreated.
     */
    override fun scrollToNextVideo(trackSlide: Boolean) {
        if (viewModel.hasNextEpisode()) {
            viewModel.selectCurrentEpisode()
            playTracker.setVoiceNextSource()
        } else {
            UIUtils.displayToast(activity, R.string.the_last_aweme)
        }
    }

    override fun scrollToPreviousVideo(trackSlide: Boolean) {
        val hasNext = viewModel.hasPreviousEpisode()
        if (hasNext) {
            // A seq is converted to the previous episode's index by subtracting 2. For example,
            // seq 3 is index 2 as the current episode, so the previous one is index 1. A missing
            // seq gives -2, which fails the range check below.
            val prevEpisode =
                viewModel.stateFlow.value.currentEpisodeItem?.getSeq()?.minus(2) ?: -2
            val list = viewModel.stateFlow.value.episodeMetaList
            if (list != null && prevEpisode in 0..(list.size - 1)) {
                val node = viewModel.stateFlow.value.episodeMetaList?.get(prevEpisode)
                if (node != null) {
                    viewModel.selectEpisode(node)
                }
            }
            // The voice source is set whenever hasPreviousEpisode is true, even if no episode was
            // selected.
            playTracker.setVoicePreSource()
        } else {
            UIUtils.displayToast(activity, R.string.the_first_aweme)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VoiceEvent) {
        // Voice events are ignored unless the fragment is resumed and visible to the user.
        // Delivery happens on the main thread.
        if (!isFragmentResumed || !userVisibleHint) {
            return
        }
        VoiceControlActions.handleVideoAction(event, this)
    }

    override fun isHidden(): Boolean = viewModel.hasNextEpisode()

    private class EpisodeFlowAdapter(private val source: Flow<PageState>) : Flow<EpisodeItem> {
        override suspend fun collect(collector: FlowCollector<EpisodeItem>) {
            source.collect(EpisodeFlowMapper(collector))
        }
    }

    private class EpisodeFlowMapper(private val collector: FlowCollector<EpisodeItem>) :
        FlowCollector<PageState> {
        /**
         * Emits downstream only when currentEpisodeItem is non-null. Null states produce no value
         * at all.
         */
        override suspend fun emit(value: PageState) {
            value.currentEpisodeItem?.let { collector.emit(it) }
        }
    }
}
