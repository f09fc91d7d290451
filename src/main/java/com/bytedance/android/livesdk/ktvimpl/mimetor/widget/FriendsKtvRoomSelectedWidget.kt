/*
 * Shows a KTV room's ordered-songs panel. The shared scene view model's selected song list feeds
 * updateList, which splits songs into selected rows and a titled pending section, then diffs them
 * into one multi-type adapter. onBind relies on the views onInit looked up; any still null are
 * skipped by safe calls. onBind wires clicks, adapter delegates, the list subscription,
 * singing-state observation and an audience KTV message listener, and onReleaseData undoes the
 * subscriptions and the listener. Row callbacks send remove and pin requests through KtvRoomApi,
 * whose results go to consumers holding the song view model, or toggle pause on the scene's
 * singing flow.
 */
package com.bytedance.android.livesdk.ktvimpl.mimetor.widget

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.value.getOrNull
import app.common.util.ResUtil
import app.common.util.StateMachine
import app.common.util.rx.RxTransformers
import app.network.api.NetworkManager
import app.core.ServiceLocator
import app.ktv.config.MusicListDiffCallback
import ktv.main.scene.KtvMainSceneViewModel
import app.flow.transition.KtvSongViewModel
import app.flow.transition.PinSongConsumer
import app.flow.transition.RemoveSongConsumer
import app.flow.transition.RemoveSongErrorConsumer
import app.flow.transition.FlowContract as SingStateStore
import app.flow.transition.TopSongErrorConsumer
import app.ktv.room.music.item.PendingTitleAdapter
import app.ktv.room.music.item.SelectedMusicAdapter
import app.ktv.room.music.item.SelectedMusicDelegate
import app.ktv.room.music.item.SelectedMusicHolder
import app.ktv.room.music.item.SelectedMusicHolder.SelectedMusicCallback
import app.live.message.AccompanimentSong as KtvSong
import app.live.message.AudienceKtvMessage as MusicListMessage
import app.ui.util.debounceClick
import message.type.MessageType
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.chatroom.ui.SSLinearLayoutManager
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.api.KtvRoomApi
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import u.a.a.f as MultiTypeAdapter

/**
 * The widget is both the message listener and the row callback for its own delegates, so both
 * registrations pass this.
 */
class FriendsKtvRoomSelectedWidget(private val viewModel: KtvSongViewModel) : LiveRecyclableWidget(),
    OnMessageListener, SelectedMusicCallback {

    private var leftBackView: View? = null
    private var selectedListView: RecyclerView? = null
    private var emptyView: View? = null
    private var listContainerView: View? = null
    private var adminTipsBg: View? = null
    private var adminTipsIcon: View? = null
    private var adminTipsTitle: TextView? = null
    private var goSelectMusicView: View? = null
    /**
     * One adapter holds every row kind; onBind passes each row data class with its delegate to
     * adapter.k, and updateList feeds it new rows through a diff.
     */
    private val adapter = MultiTypeAdapter()
    private var messageManager: IMessageManager? = null
    private val disposables = CompositeDisposable()
    /**
     * Tracks the latest diff job so updateList can drop it before starting the next one.
     * CompositeDisposable.remove also disposes it, so an older diff never lands after a newer
     * list.
     */
    private var diffDisposable: Disposable? = null

    /**
     * Set by updateList to whether the last non-empty list held any local songs; an empty or null
     * list leaves it as it was.
     */
    private var hasPending = false
    /**
     * Fetched once at construction and may be null. In that case onBind subscribes to nothing and
     * registers no listener, and every list read is null, which shows the empty view.
     */
    private val mainSceneViewModel: KtvMainSceneViewModel? =
        KtvMainSceneViewModel.getInstance()

    override fun getLayoutId(): Int {
        return R.layout.garvinia_ktv_room_selected_dialog
    }

    override fun onInit(os: Array<Any?>) {
        // Returns early without touching any view when the proxy check reports the call as
        // handled; the same guard opens most methods below.
        if (PatchProxy.proxy(arrayOf<Any>(os), this, changeQuickRedirect, false, 75705).isSupported) return
        // Without a content view every view field stays null, and all later safe calls on them do
        // nothing.
        if (contentView == null) return

        leftBackView = findViewById(R.id.left_back)
        selectedListView = findViewById(R.id.selected_list_rv) as RecyclerView?
        emptyView = findViewById(R.id.empty_view)
        listContainerView = findViewById(R.id.selected_list_container)
        adminTipsBg = findViewById(R.id.selected_admin_tips_bg)
        adminTipsIcon = findViewById(R.id.selected_admin_tips_icon)
        adminTipsTitle = findViewById(R.id.selected_admin_tips_title) as TextView?
        goSelectMusicView = findViewById<View>(R.id.go_select_music)?.apply {
            visibility = View.VISIBLE
        }
    }

    override fun onBind(os: Array<Any?>) {
        if (PatchProxy.proxy(arrayOf<Any>(os), this, changeQuickRedirect, false, 75706).isSupported) {
            return
        }
        // The scene's current value is read once rather than observed, so a manager set after bind
        // is not picked up.
        messageManager = mainSceneViewModel
            ?.messageManager?.value
        // Only audience KTV messages reach onMessage; onReleaseData removes this listener.
        messageManager?.addMessageListener(MessageType.LINK_MIC_AUDIENCE_KTV_MESSAGE.getIntType(), this)
        goSelectMusicView?.setOnClickListener(
            debounceClick {
                // The go-select button and the back arrow both set mode 0 on the song view model;
                // only this one is debounced against repeated taps.
                viewModel.setCurrentMode(0)
            }
        )

        leftBackView?.setOnClickListener {
            viewModel.setCurrentMode(0)
        }

        selectedListView?.layoutManager = SSLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Three row kinds are registered: remote songs as selected rows, a pending-section title,
        // and local songs as pending rows. updateList builds data of exactly these three classes.
        adapter.k(
            SelectedMusicAdapter.KtvRoomSelectedMusicData::class.java,
            SelectedMusicAdapter(this,true)
        )

        adapter.k(
            PendingTitleAdapter.KtvRoomPendingTitleData::class.java,
            PendingTitleAdapter()
        )
        adapter.k(
            SelectedMusicDelegate.PendingMusicData::class.java,
            SelectedMusicDelegate(this)
        )
        selectedListView?.adapter = adapter
        selectedListView?.isNestedScrollingEnabled = true

        // The subscription is disposed in onReleaseData. The composite is only cleared there, so
        // a rebind after release subscribes again and keeps receiving updates.
        mainSceneViewModel?.selectedMusicList?.asObservable()?.subscribe {
            updateList(it.getOrNull())
        }?.let {
            disposables.add(it)
        }

        // Each state change re-marks the pause control. This observer is not in disposables, so
        // onReleaseData does not remove it.
        mainSceneViewModel?.mimeTorMainSceneViewModel?.value?.observeState(this, Observer {
            onSingingStateChanged(it)
        })

        // Draws the list held now instead of waiting for the next emission.
        updateList(mainSceneViewModel?.selectedMusicList?.value)
        updateAdminTips()

    }

    override fun onReleaseData() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false,
                75707
            ).isSupported) {
            return
        }
        // clear disposes the list subscription and any pending diff but leaves the composite
        // usable for the next onBind.
        disposables.clear()
        messageManager?.removeMessageListener(this)
    }

    /** The ordered-songs tab became visible: reloads the ordered songs and redraws the panel. */
    fun onEnterSelectedPanel() {
        // The reload is not awaited: the redraw uses the value held now, and a newer list arrives
        // through the subscription made in onBind.
        viewModel.loadOrderedSongs()
        updateList(mainSceneViewModel?.selectedMusicList?.value)
        updateAdminTips()
    }

    private fun updateAdminTips() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false,
                75713
            ).isSupported) {
            return
        }
        // The margin params are edited in place and set back at the end, so the list's top moves
        // with the tips.
        val container = selectedListView?.layoutParams as ViewGroup.MarginLayoutParams
        // Tips are shown only to an admin or to the anchor, and then only if
        // lastOrderTime is above zero. Everyone else gets them hidden with no top margin.
        if ((ServiceLocator.getService(IUserService::class.java).user().isAdmin()
                    || mainSceneViewModel?.isAnchor?.value == true).not()) {
            adminTipsBg?.visibility = View.GONE
            adminTipsIcon?.visibility = View.GONE
            adminTipsTitle?.visibility = View.GONE
            container.topMargin = 0
        } else {
            // Example: an admin with lastOrderTime 3 sees the tips text formatted with 3, and the
            // list moves down by 28dp converted to pixels. With 0 the tips hide and the margin
            // returns to 0.
            val orderTime = viewModel.lastOrderTime
            if (orderTime > 0) {
                adminTipsTitle?.text = ResUtil.getFormattedString(
                    R.string.garvinia_ktv_room_selected_admin_tips,
                    orderTime
                )
                adminTipsBg?.visibility = View.VISIBLE
                adminTipsIcon?.visibility = View.VISIBLE
                adminTipsTitle?.visibility = View.VISIBLE
                container.topMargin = ResUtil.dpToPxInt(28f)
            } else {
                adminTipsBg?.visibility = View.GONE
                adminTipsIcon?.visibility = View.GONE
                adminTipsTitle?.visibility = View.GONE
                container.topMargin = 0
            }
        }
        selectedListView?.layoutParams = container
    }

    private fun updateList(list: List<KtvSong>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false,
                75714
            ).isSupported) {
            return
        }
        // Null and empty lists are treated alike. The adapter keeps its old rows behind the hidden
        // container, and hasPending is left unchanged.
        if (list == null || list.isEmpty()) {
            emptyView?.visibility = View.VISIBLE
            listContainerView?.visibility = View.GONE
        } else {
            emptyView?.visibility = View.GONE
            listContainerView?.visibility = View.VISIBLE
            val data = mutableListOf<Any>()
            val musicList = mutableListOf<KtvSong>()
            // Example: [A remote, B local, C remote] becomes selected A, selected C, the pending
            // title, then pending B. Remote songs keep their order at the top.
            list.forEach {
                if (it.isLocal) {
                    musicList.add(it)
                } else {
                    data.add(SelectedMusicAdapter.KtvRoomSelectedMusicData(it))
                }
            }
            // Pending songs follow the selected ones under their own title
            if (musicList.isNotEmpty()) {
                data.add(PendingTitleAdapter.KtvRoomPendingTitleData(ResUtil.getString(R.string.garvinia_ktv_room_pending_title)))
            }
            hasPending = musicList.isNotEmpty()
            musicList.forEach {
                data.add(SelectedMusicDelegate.PendingMusicData(it))
            }

            diffDisposable?.let { disposables.remove(it) }
            Observable.create<DiffUtil.DiffResult> {
                // The old side of the diff is adapter.a cast to a list, or an empty list if that
                // is null. MusicListDiffCallback compares it with the new rows.
                val originList =
                    (adapter.a as List<Any>?) ?: emptyList()
                val newList = data
                it.onNext(DiffUtil.calculateDiff(MusicListDiffCallback(originList, newList)))
            }.compose(RxTransformers.applySchedulers()).subscribe {
                // adapter.l receives the new rows before dispatchUpdatesTo sends the computed
                // changes to the adapter. Threads for both steps come from
                // RxTransformers.applySchedulers.
                adapter.l(data)
                it.dispatchUpdatesTo(adapter)
            }.let {
                diffDisposable = it
                disposables.add(it)
            }
        }
    }

    private fun onSingingStateChanged(stateEvent: StateMachine.StateEvent.PlayerStateChange<*, *, *>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(stateEvent), this, changeQuickRedirect, false,
                75694
            ).isSupported) {
            return
        }
        // A null event changes nothing on screen.
        if (stateEvent == null) {
            return
        }
        val recyclerView = selectedListView
        var pauseViewHolder: SelectedMusicHolder? = null
        val count = adapter.getItemCount()
        // Finds the first bound SelectedMusicHolder. Positions without a bound view give null and
        // are skipped, so if no such row is on screen the state change is dropped.
        for (i in 0 until count) {
            val itemView = recyclerView?.findViewHolderForAdapterPosition(i)
            if (itemView is SelectedMusicHolder) {
                pauseViewHolder = itemView
                break
            }
        }
        // RecordingState marks the pause control selected; any other state clears it.
        if (stateEvent.toState is SingStateStore.SingState.RecordingState) {
            pauseViewHolder?.setPauseRestartSelected(true)
        } else {
            pauseViewHolder?.setPauseRestartSelected(false)
        }
    }

    companion object {

        /**
         * JvmField exposes this as a static field shared by every instance, and it is what the
         * guards in this class pass.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onMessage(message: IMessage) {
        if (PatchProxy.proxy(arrayOf<Any>(message), this, changeQuickRedirect, false,
                75708
            ).isSupported) {
            return
        }
        if (message is MusicListMessage) {
            // wantSingCount is stored as lastOrderTime, the number updateAdminTips formats into
            // the tips text.
            viewModel.lastOrderTime = message.wantSingCount
            updateAdminTips()
        }
    }

    override fun removeMusic(musicPanel: KtvSong) {
        if (PatchProxy.proxy(arrayOf<Any>(
                musicPanel
            ), this, changeQuickRedirect, false, 75701).isSupported) {
            return
        }
        // A second guard uses the song view model's own redirect field; if it reports the call as
        // handled, no request is sent.
        if (PatchProxy.proxy(arrayOf<Any>(
                musicPanel
            ), viewModel, KtvSongViewModel.changeQuickRedirect, false, 75578).isSupported) {
            return
        }
        val requestStartTime = System.currentTimeMillis()
        // The request's disposable goes into the song view model's disposables, not this widget's,
        // so onReleaseData does not cancel it. The user id falls back to 0 when the song has no
        // order info or user.
        viewModel.disposables.add(
            NetworkManager.getInstance().getService(
                    KtvRoomApi::class.java)
                .removeSong(
                    viewModel.room.getId(),
                    viewModel.room.getId(),
                    musicPanel.songDetail.id,
                    musicPanel.songDetail.orderInfo?.userInfo?.userId ?: 0L,
                    false,
                    musicPanel.songDetail.songType
                )
                .compose(RxTransformers.applySchedulers())
                .subscribe(
                    RemoveSongConsumer(viewModel, requestStartTime, musicPanel),
                    RemoveSongErrorConsumer(requestStartTime)
                )
        )
    }

    override fun onMusicSelected(musicPanel: KtvSong, isSelected: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(musicPanel, isSelected), this, changeQuickRedirect, false, 75704).isSupported) {
            return
        }
        // Reads the scene instance afresh instead of the cached field and passes isSelected
        // straight to togglePause. Nothing happens if the scene or its flow model is null.
        KtvMainSceneViewModel.getInstance()?.mimeTorMainSceneViewModel?.value?.togglePause(isSelected)
    }

    override fun onMusicTop(musicPanel: KtvSong) {
        if (PatchProxy.proxy(arrayOf<Any>(
                musicPanel
            ), this, changeQuickRedirect, false, 75699).isSupported) {
            return
        }
        if (PatchProxy.proxy(arrayOf<Any>(
                musicPanel
            ), viewModel, KtvSongViewModel.changeQuickRedirect, false, 75609).isSupported) {
            return
        }
        // Built like the remove request but without the boolean flag, with the same 0 fallback for
        // the user id. Both consumers receive the start time.
        val requestStartTime = System.currentTimeMillis()
        viewModel.disposables.add(
            NetworkManager.getInstance().getService(
                    KtvRoomApi::class.java)
                .pinSong(
                    viewModel.room.getId(),
                    viewModel.room.getId(),
                    musicPanel.songDetail.id,
                    musicPanel.songDetail.orderInfo?.userInfo?.userId ?: 0L,
                    musicPanel.songDetail.songType
                )
                .compose(RxTransformers.applySchedulers())
                .subscribe(
                    PinSongConsumer(viewModel, requestStartTime, musicPanel),
                    TopSongErrorConsumer(requestStartTime)
                )
        )
    }

    /**
     * Reports 0 unless the proxy check supplies a result.
     */
    override fun getSequenceMode() : Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 75695)
        if (result.isSupported) {
            return result.result as Int
        }
        return 0
    }

    /** This panel offers no linking (canLink is false), so no mic seat is counted. */
    override fun getMicSeatCount(): Int = 0

    /**
     * Reports false unless the proxy check supplies a result.
     */
    override fun canLink(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 75712)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return false
    }
}
