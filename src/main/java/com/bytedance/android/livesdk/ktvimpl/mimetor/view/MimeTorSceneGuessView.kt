/*
 * Shows a horizontal list of guessed songs and serves as its own lifecycle owner, so the queue
 * manager's LiveData is observed only while the view is attached. Attaching moves the lifecycle to
 * STARTED, wires the list to the adapter, subscribes to the song list and tuning events, and then
 * asks the manager to load. Download requests go from adapter rows to the manager, and tuning
 * events come back to refresh the matching visible row. Detaching destroys the lifecycle, which
 * drops the observers.
 */
package com.bytedance.android.livesdk.ktvimpl.mimetor.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ScreenUtils2
import app.flow.transition.MusicQueueManager
import app.ktv.friendscene.GuessListObserver
import app.ktv.friendscene.SongClickListener
import app.ktv.tuning.adapter.GuessSongAdapter
import app.ktv.tuning.adapter.GuessMusicViewHolder
import app.ktv.tuning.model.TuningState
import app.live.message.AccompanimentSong
import app.ui.util.debounceClick
import com.bytedance.android.livesdk.chatroom.ui.SSLinearLayoutManager
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.view.CommonPull2LoadMoreRecyclerView

class MimeTorSceneGuessView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0),
    LifecycleOwner {

    /**
     * Must be assigned before the view is attached, because every use is null-safe and a null
     * manager means no observers, no load and no downloads.
     */
    @JvmField
    var queueManager: MusicQueueManager? = null

    private val registryHolder = lazy { LifecycleRegistry(this) }

    internal val adapter = GuessSongAdapter { panel -> onDownloadRequested(panel) }

    private val registry: LifecycleRegistry
        get() = registryHolder.value

    override fun getLifecycle(): Lifecycle {
        return registry
    }

    init {
        inflate(context, R.layout.garvinia_view_friend_ktv_main_scene_guess, this)
        // Holding CREATED until attach keeps LiveData observers inactive, so they receive nothing
        // before the view is on screen.
        registry.currentState = Lifecycle.State.CREATED
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The state becomes STARTED before the observers are added, so each one gets the current
        // LiveData value as soon as it subscribes.
        registry.currentState = Lifecycle.State.STARTED
        initRecyclerView()
        observeLiveData()
        // Loading runs after both observers are registered, so its results reach them.
        queueManager?.stableLoad()
    }

    override fun onDetachedFromWindow() {
        // Moving to DESTROYED before super makes LiveData remove the observers bound to this
        // owner.
        registry.currentState = Lifecycle.State.DESTROYED
        super.onDetachedFromWindow()
    }

    private fun initRecyclerView() {
        val list = findViewById<CommonPull2LoadMoreRecyclerView>(R.id.friend_ktv_main_scene_guess_list).apply {
            setLayoutManager(SSLinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
            adapter = this@MimeTorSceneGuessView.adapter
            addItemDecoration(FirstItemOffsetDecoration())
        }

        // Looked up on the list itself, which matches its own id
        list.findViewById<CommonPull2LoadMoreRecyclerView>(R.id.friend_ktv_main_scene_guess_list)
            .apply { adapter = this@MimeTorSceneGuessView.adapter }

        findViewById<TextView>(R.id.friend_ktv_main_scene_guess_go_song)
            .apply { setOnClickListener(debounceClick(onClick = SongClickListener)) }
    }

    private fun observeLiveData() {
        queueManager?.songs?.observe(this, GuessListObserver(this))
        queueManager?.eventLiveData?.observe(this, Observer { onTuningStateChanged(it) })
    }

    private fun onDownloadRequested(panel: AccompanimentSong) {
        queueManager?.startDownload(panel)
    }

    /**
     * Only a row on screen is refreshed, and only if its holder is a GuessMusicViewHolder;
     * otherwise the event is ignored.
     */
    private fun onTuningStateChanged(state: TuningState?) {
        if (state == null) return
        val source = state.source ?: return

        // indexOf compares with equals and returns -1 for an unknown source, so no row is touched.
        adapter.musicPanels.indexOf(source).takeIf { it >= 0 }?.let { position ->
            (findViewById<CommonPull2LoadMoreRecyclerView>(R.id.friend_ktv_main_scene_guess_list)
                .findViewHolderForAdapterPosition(position) as? GuessMusicViewHolder)
                ?.apply { updateDownloadStatus(source) }
        }
    }

    /**
     * Gives the first item a 16dp left inset; the other items keep zero offsets.
     */
    class FirstItemOffsetDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // This check fails for NO_POSITION (-1), so no offset is added in that case.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = ScreenUtils2.dpToPxInt(16F)
            }
        }
    }
}
