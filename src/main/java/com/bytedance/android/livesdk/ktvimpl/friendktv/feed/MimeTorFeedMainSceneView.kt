/*
 * Hosts the sing area of a feed KTV scene and drives it from sing-state changes. On attach it
 * raises its own lifecycle to STARTED, creates a KtvSeiPresenter and observes the presenter's
 * stateLiveData through a SceneStateObserver bound to this view, so SEI text passed to
 * onKtvSeiModel reaches that presenter. handleState maps each target SingState to one update of
 * the child MimeTorFeedSceneSingView, which init finds once and keeps in singView. On detach the
 * presenter is released and the lifecycle set to DESTROYED, so a presenter exists only between
 * attach and detach.
 */
package com.bytedance.android.livesdk.ktvimpl.friendktv.feed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer

import app.common.util.StateMachine
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import com.bytedance.android.livesdk.ktvimpl.R
import app.flow.transition.FlowContract
import ktv.friend.feed.KtvSeiPresenter
import ktv.friend.feed.SceneStateObserver
import ktv.friend.feed.SceneViewModelFactory
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MimeTorFeedMainSceneView constructor(
        context: Context,
        attrs: AttributeSet?
) :
        FrameLayout(context, attrs, 0), LifecycleOwner {

    /**
     * Id-to-view map used by findCachedView; it stays null until the first lookup creates it.
     */
    private var viewCache: HashMap<Int, View?>? = null

    private val registryDelegate = lazy(SceneViewModelFactory(this))
    /**
     * Lifecycle source for this view, produced on first read by registryDelegate; each read asks
     * PatchProxy first and uses its result instead when isSupported is true.
     */
    private val registry: LifecycleRegistry
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 75086)
            return (if (result.isSupported) result.result else registryDelegate.value) as LifecycleRegistry
        }
    /**
     * Makes this view the owner that presenter LiveData observations are tied to, so observers
     * receive updates only while the state is at least STARTED and are removed at DESTROYED.
     */
    public override fun getLifecycle(): Lifecycle {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 75082)
        if (result.isSupported) {
            return result.result as Lifecycle
        }
        return registry
    }

    private val singView: MimeTorFeedSceneSingView

    /**
     * Replaced by a new presenter on every attach; null before the first attach, so onKtvSeiModel
     * does nothing until then.
     */
    private var stateMachine: KtvSeiPresenter? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        View.inflate(context, R.layout.garvinia_view_friend_ktv_feed_main_scene, this)
        // Starting at CREATED keeps observers inactive until onAttachedToWindow raises the state
        // to STARTED.
        registry.currentState = Lifecycle.State.CREATED

        // The cast throws if the inflated layout has no MimeTorFeedSceneSingView with this id.
        singView = findCachedView(R.id.friend_ktv_feed_scene_sing_view) as MimeTorFeedSceneSingView
    }

    /**
     * Dispatches on stateChange.toState; a null change is ignored and unlisted states have no
     * effect. For example, a move from RecordingState to SingingState calls onSinging with the
     * recording state as previous, which then sends lyric progress 5.
     */
    internal fun handleState(stateChange: StateMachine.StateEvent.PlayerStateChange<FlowContract.SingState, FlowContract.SingAction, FlowContract.SingEffect>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(stateChange), this, changeQuickRedirect, false, 75084).isSupported) {
            return
        }
        if (stateChange == null) return

        val currentState = stateChange.toState
        when (currentState) {
            is FlowContract.SingState.RecordingState -> {
                onRecording(stateChange.fromState as FlowContract.SingState.SingingState)
            }
            is FlowContract.SingState.SingingState -> {
                onSinging(stateChange.fromState, currentState)
            }
            is FlowContract.SingState.LoadingState -> {
                resetViews()
            }
            is FlowContract.SingState.PreparedState -> {
                onPrepared(currentState)
            }
            is FlowContract.SingState.IdleState -> {
                onCompleted()
            }
            else -> {
            }
        }
    }

    /** Room SEI text from the feed card (MimeTorFeedView): parsed by the presenter's SEI processor. */
    fun onKtvSeiModel(sei: String) {
        stateMachine?.onKtvSeiModel(sei)
    }

    override fun onAttachedToWindow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 75079).isSupported) {
            return
        }
        super.onAttachedToWindow()
        // Order matters: the lifecycle reaches STARTED before the presenter starts observing, and
        // the views then return to their waiting layout.
        registry.currentState = Lifecycle.State.STARTED
        initStateMachine()
        resetViews()
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 75093).isSupported) {
            return
        }
        // The presenter is released before the lifecycle reaches DESTROYED; that state change also
        // removes the observer registered in initStateMachine.
        stateMachine?.release()
        registry.currentState = Lifecycle.State.DESTROYED
        super.onDetachedFromWindow()
    }

    /**
     * Shows the upcoming song: lyrics and the together tip are hidden, the ordering user is bound,
     * and the empty view gets the title and the presenter's index of the current music, or -1 when
     * there is no presenter.
     */
    private fun onPrepared(state: FlowContract.SingState.PreparedState) {
        if (PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 75085).isSupported) return
        val singView = this.singView
        val musicPanel = state.currentMusic
        singView.setVisibilityVisible()
        val index = stateMachine?.findCurrentMusicIndex() ?: -1
        // The block below runs only when PatchProxy, checked on the sing view's own redirect, does
        // not take the call.
        if (!PatchProxy.proxy(arrayOf<Any?>(musicPanel, index), singView, MimeTorFeedSceneSingView.changeQuickRedirect, false, 75102).isSupported) {
            singView.togetherTipView?.setVisibilityGone()
            singView.lyricView?.setVisibilityGone()

            singView.userView?.bindUserAndHideTips(musicPanel.songDetail.orderInfo?.userInfo)
            singView.userView?.setVisibilityVisible()

            // 展示空歌词
            singView.emptyView?.setVisibilityVisible()
            // A null title is shown as an empty string; the trailing lambda does nothing.
            singView.emptyView?.showNextSongPrepare(musicPanel.songDetail.title.orEmpty(), index) {}
        }
    }

    /**
     * Returns the sing view to its waiting layout: user view released, lyrics cleared, stopped and
     * hidden, empty view hidden, and only the together tip shown.
     */
    private fun resetViews() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 75090).isSupported) {
            return
        }
        val singView = this.singView
        singView.setVisibilityVisible()
        if (!PatchProxy.proxy(arrayOf<Any?>(), singView, MimeTorFeedSceneSingView.changeQuickRedirect, false, 75106).isSupported) {
            singView.userView?.release()
            singView.lyricView?.resetLyrics()
            singView.lyricView?.setPlaying(false)
            singView.lyricView?.setVisibilityGone()
            singView.emptyView?.setVisibilityGone()
            singView.togetherTipView?.setVisibilityVisible()
        }
    }

    private fun onCompleted() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 75081).isSupported) {
            return
        }
        // Hides the whole sing area. resetViews and onPrepared make it visible again.
        singView.setVisibilityGone()
    }

    /**
     * Binds the singer and starts its animation, chooses between the lyric view and the
     * empty-lyrics hint, passes the current recording to the lyric view, and sends progress 5 when
     * singing follows recording.
     */
    private fun onSinging(previous: FlowContract.SingState?, state: FlowContract.SingState.SingingState) {
        if (PatchProxy.proxy(arrayOf<Any?>(previous, state), this, changeQuickRedirect, false, 75087).isSupported) return

        val singView = this.singView
        val user = state.currentMusic.songDetail.orderInfo?.userInfo
        if (!PatchProxy.proxy(arrayOf<Any?>(user), singView, MimeTorFeedSceneSingView.changeQuickRedirect, false, 75097).isSupported) {
            singView.userView?.bindUserAndStartAnim(user)
        }

        // a SEI with cmd 1 and state 2 keeps the lyric view and is not passed on to it
        val recording = state.recording
        // For any recording other than cmd 1 with state 2, or no recording at all, the hint is
        // chosen when lyricsInfo is null or empty.
        val isNoLyricsSlice = if (recording != null && recording.cmd == 1 && recording.state == 2) {
            false
        } else {
            state.recording?.lyricsInfo.isNullOrEmpty()
        }
        singView.setLyricEmpty(value = isNoLyricsSlice)

        val sei = state.recording
        // Inverse of the test above: only recordings outside that cmd/state pair reach handleSei,
        // and a null recording sends nothing.
        if (sei != null && (sei.cmd != 1 || sei.state != 2)) {
            if (!PatchProxy.proxy(arrayOf<Any?>(sei), singView, MimeTorFeedSceneSingView.changeQuickRedirect, false, 75105).isSupported) {
                singView.lyricView?.handleSei(sei)
            }
        }

        if (previous is FlowContract.SingState.RecordingState) {
            singView.setLyricProgress(5)
        }
    }

    /**
     * The state argument is not read; only progress 4 is sent to the lyric view.
     */
    private fun onRecording(state: FlowContract.SingState.SingingState) {
        if (PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 75092).isSupported) return
        singView.setLyricProgress(4)
    }

    /**
     * Looks the id up in viewCache, creating the map on first use; on a miss it calls findViewById
     * and stores the result, null included. A stored null reads as a miss, so an absent id is
     * searched again on every call.
     */
    private fun findCachedView(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 75088)
        if (result.isSupported) {
            return result.result as View?
        }
        return viewCache.let {
            if (it == null) HashMap<Int, View?>().also { viewCache = it }
            else it
        }[id] ?: findViewById<View>(id).also { viewCache!![id] = it }
    }

    /**
     * The observer is registered with this view as owner, so updates arrive only once
     * onAttachedToWindow has set STARTED, which it does before calling here.
     */
    private fun initStateMachine() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 75083).isSupported) {
            return
        }
        val presenter = KtvSeiPresenter()
        stateMachine = presenter
        val observer = SceneStateObserver<Any>(this)
        if (!PatchProxy.proxy(arrayOf<Any?>(this, observer), presenter, KtvSeiPresenter.changeQuickRedirect, false, 75126).isSupported) {
            presenter.stateLiveData.observe(this, observer)
        }
    }
}
