/*
 * Shows the KTV room's ordered-song list in a dialog. It has an empty state, a tip bar for the
 * host or linking users and, in full-list mode, a floating card for the current user's own song.
 * onInit looks up the views and builds the floating-card holder. onBind registers message
 * listeners, wires the clicks, maps row types on the MultiTypeAdapter and subscribes to the shared
 * song list, player-state transitions and move-song events from KtvComponent. Each song-list
 * emission goes through updateSelectedList, which builds typed row objects and applies them with a
 * diff; every path that replaces or edits adapter items bumps itemsVersion so that a stale diff
 * falls back to a full refresh.
 */
package com.bytedance.android.livesdk.ktvimpl.ktvroom.view.dialog.selected

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.ServiceLocator
import app.common.util.ResUtil
import app.common.util.StateMachine
import app.common.util.common
import app.common.util.isLinking
import app.common.util.isAnchor
import app.common.util.rx.RxTransformers
import app.common.util.rx.addTo
import app.ktv.conflict.KtvComponent
import app.ktv.config.MusicListDiffCallback
import app.ktv.config.isOwnSong
import app.ktv.config.isSameMusicAndSinger
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.getLinkTypeStr
import app.ktv.music.stats.getLiveTypeStr
import app.ktv.music.stats.getPageTypeStr
import app.ktv.challenge2.KtvChallenges
import app.ktv.room.music.item.BottomFillDelegate
import app.ktv.room.music.item.CacheDataContext
import app.ktv.room.music.item.SelectedMusicHolder
import app.ktv.room.music.item.OrderGuideDelegate
import app.ktv.room.music.item.PendingTitleAdapter
import app.ktv.room.music.item.SelectedMusicAdapter
import app.ktv.room.music.item.SelectedMusicDelegate
import app.ktv.room.music.item.SelectedMusicTipsAdapterDelegate
import app.ktv.room.music.item.SelectedWidgetUpdateConsumer
import app.ktv.room.music.item.UserRankErrorConsumer
import app.ktv.challenge.view.KtvRoomDialogViewModel
import app.ktv.challenge.view.SingStateReducer
import app.live.message.AccompanimentSong
import app.live.message.AudienceKtvMessage
import app.ui.util.debounceClick
import message.type.MessageType
import app.event.value.getOrNull
import app.logging.LogUtils
import app.ktv.challenge.view.KtvRoomPresenter
import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig
import app.network.api.NetworkManager
import com.bytedance.android.live.renberex.plantform.api.LinkAudienceApi
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.chatroom.ui.SSLinearLayoutManager
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.v2.selected.AbstractKtvSelectedWidget
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import me.drakeet.multitype.MultiTypeAdapter

/**
 * Passed as the callback to the delegates that receive `this`. It also listens for the two message
 * types registered in onBind.
 */
class KtvRoomSelectedWidget(val viewModel: KtvRoomDialogViewModel?) : AbstractKtvSelectedWidget(), OnMessageListener, SelectedMusicHolder.SelectedMusicCallback {

    /**
     * Read from dataCenter in onBind; when it is null, no listener is added and onMessage is never
     * called.
     */
    private var messageManager: IMessageManager? = null
    val adapter = MultiTypeAdapter()

    private var leftBackView: View? = null
    private var selectedListView: RecyclerView? = null
    private var emptyView: View? = null
    private var selectedListContainer: View? = null
    private var adminTipsBgView: View? = null
    private var adminTipsIconView: View? = null
    private var adminTipsTitleView: TextView? = null
    private var goSelectMusicView: View? = null

    /**
     * Only used in full-list mode, where it is shown with the user's first own song or hidden.
     */
    var selfMusicHolder: CacheDataContext? = null

    /**
     * True when the last built list had any isLocal (pending) songs; refresh uses it to decide
     * whether to query the rank.
     */
    private var hasSelfMusic: Boolean = false

    private val disposables = CompositeDisposable()

    /**
     * Set once onSingingChanged removes rows; after that calculateOrderGuide never adds the order
     * guide again for this widget instance.
     */
    private var selfSongRemoved: Boolean = false
    /**
     * When set, the back button calls it instead of switching the view model to tab 0.
     */
    var leftBackClickListener: View.OnClickListener? = null

    // Bumped on the main thread whenever the adapter's items change.
    private var itemsVersion: Int = 0

    /** Told whether the list has rows to show (false while only the empty view shows). */
    var onListVisibilityChanged: ((Boolean) -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.garvinia_ktv_room_selected_dialog
    }

    override fun onInit(args: Array<out Any?>?) {
        // Without an inflated layout every view field stays null, so all later `?.` calls on views
        // do nothing.
        if (contentView == null) {
            return
        }

        leftBackView = findViewById(R.id.left_back)
        selectedListView = findViewById(R.id.selected_list_rv)
        emptyView = findViewById(R.id.empty_view)
        selectedListContainer = findViewById(R.id.selected_list_container)
        adminTipsBgView = findViewById(R.id.selected_admin_tips_bg)
        adminTipsIconView = findViewById(R.id.selected_admin_tips_icon)
        adminTipsTitleView = findViewById(R.id.selected_admin_tips_title)
        goSelectMusicView = findViewById(R.id.go_select_music)
        goSelectMusicView?.visibility = View.VISIBLE

        val selfMusicFloatBottomView = findViewById<View>(R.id.self_music_float_bottom_view)
        selfMusicFloatBottomView?.setBackgroundColor(ResUtil.getColor(R.color.garvinia_ktv_room_selected_music_floating_bottom_color))
        // Needs viewModel and dataCenter as they are at init time; updateSelectedList shows, binds
        // or hides it.
        selfMusicHolder = CacheDataContext(viewModel, selfMusicFloatBottomView, dataCenter)
    }

    override fun onBind(args: Array<out Any?>?) {
        messageManager = dataCenter?.get<IMessageManager?>("data_message_manager", null)
        messageManager?.addMessageListener(MessageType.LINK_MIC_AUDIENCE_KTV_MESSAGE.intType, this)
        messageManager?.addMessageListener(MessageType.KTV_MESSAGE.intType, this)

        // Switches to tab 0, the same action the back button falls back to; debounceClick filters
        // rapid repeat taps.
        goSelectMusicView?.setOnClickListener(debounceClick {
            viewModel?.onTabChanged(0)
        })

        leftBackView?.setOnClickListener {
            val callback = leftBackClickListener
            if (callback != null) {
                callback.onClick(it)
            } else {
                viewModel?.onTabChanged(0)
            }
        }

        selectedListView?.layoutManager = SSLinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // Each data class maps to one delegate, so updateSelectedList may only emit instances of
        // these six classes; the adapter has no binder for any other type.
        with(adapter) {
            register(SelectedMusicAdapter.KtvRoomSelectedMusicData::class.java, SelectedMusicAdapter(this@KtvRoomSelectedWidget))
            register(PendingTitleAdapter.KtvRoomPendingTitleData::class.java, PendingTitleAdapter())
            register(SelectedMusicDelegate.PendingMusicData::class.java, SelectedMusicDelegate(this@KtvRoomSelectedWidget))
            register(SelectedMusicTipsAdapterDelegate.KtvRoomSelectedMusicTipsData::class.java, SelectedMusicTipsAdapterDelegate())
            register(BottomFillDelegate.BottomFillMarker::class.java, BottomFillDelegate())
            register(OrderGuideDelegate.OrderGuideMarker::class.java, OrderGuideDelegate(this@KtvRoomSelectedWidget))
        }
        selectedListView?.adapter = adapter
        selectedListView?.setNestedScrollingEnabled(true)

        // Without a KtvComponent instance none of these subscriptions exist, and the list is drawn
        // only once by the call below.
        KtvComponent.getInstance()?.let { ktv ->
            (ktv.ktvRoomWidgetViewModel2.value as? KtvRoomPresenter)?.observeTransition(this@KtvRoomSelectedWidget, Observer {
                singStateChange(it)
            })

            // Kept in disposables so onReleaseData cancels it; the move-song event below is tied
            // to autoDispose instead.
            ktv.ktvRoomSelectedMusicList2.asObservable().subscribe { updateSelectedList(it.getOrNull()) }.addTo(disposables)

            ktv.moveSongToOtherRoomEvent2.onEvent().`as`(autoDispose()).subscribe {
                moveSongToOtherRoom(it)
            }
        }
        // Draws the current list value right away instead of waiting for the next emission.
        updateSelectedList(KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.value)
        updateAdminTipsLayout()
    }

    private fun moveSongToOtherRoom(ignoreRoomId: Long) {
        viewModel?.moveOrderedSongsToRoom(ignoreRoomId)
    }

    /**
     * A Paused target state marks pause/restart as selected; any other target state clears it;
     * null events are ignored. Only the holder found by selectedItemMusicHolder is touched.
     */
    private fun singStateChange(stateValue: StateMachine.StateEvent.PlayerStateChange<*, *, *>?) {
        if (stateValue == null) { return }
        when(stateValue.toState) {
            is KtvRoomLyricsStateMachineConfig.State.Paused -> {
                selectedItemMusicHolder?.setPauseRestartSelected(true)
            }
            else -> selectedItemMusicHolder?.setPauseRestartSelected(false)
        }
    }

    // First visible holder in the list that is a MusicItemHolder2
    private val selectedItemMusicHolder: SelectedMusicHolder?
        get() {
            // findViewHolderForAdapterPosition returns null for rows not laid out, so only
            // on-screen holders count, and the lowest position wins.
            for (position in 0 until adapter.itemCount) {
                val holder = selectedListView?.findViewHolderForAdapterPosition(position)
                if (holder is SelectedMusicHolder) {
                    return holder
                }
            }
            return null
        }

    /**
     * Clearing the composite also cancels any pending diff and rank queries; it stays usable, so a
     * rebind after release subscribes again.
     */
    override fun onReleaseData() {
        disposables.clear()
        messageManager?.removeMessageListener(this)
    }

    /**
     * Logs the show event; in full-list mode it includes the 1-based position of the user's own
     * pending song. A non-anchor with pending songs then also queries the waiting rank.
     */
    override fun refresh() {
        val isFullList = isFullSongListMode
        val mySongIndex = if (isFullList) findOwnPendingSongPosition() else null
        KtvLogger.instance.reportPrivinixOrderShow(true, getLiveTypeStr(dataCenter), getLinkTypeStr(dataCenter), getPageTypeStr(dataCenter), mySongIndex)
        if (hasSelfMusic && dataCenter?.let { common(it) }?.isAnchor != true) {
            queryUserRank()
        }
    }

    /**
     * Returns a 1-based string, for example own local song at index 2 gives "3"; null when the
     * list is absent or has no own local song.
     */
    private fun findOwnPendingSongPosition(): String? {
        val songList = KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.value ?: return null
        for ((index, song) in songList.withIndex()) {
            if (song.isLocal && isOwnSong(song.songDetail)) {
                return (index + 1).toString()
            }
        }
        return null
    }

    private fun updateAdminTipsLayout() {
        val lp = selectedListView?.layoutParams as ViewGroup.MarginLayoutParams
        // Shown only for the host or a linking user, with orderListVersion above 0 and outside
        // full-list mode; for example orderListVersion 5 fills the text with 5 and pushes the list
        // down 28dp.
        if ((isCurrentUserHost() || dataCenter?.let { isLinking(it) } == true) && (viewModel?.orderListVersion ?: 0L) > 0L && !isFullSongListMode) {
            adminTipsTitleView?.text = ResUtil.getFormattedString(R.string.garvinia_ktv_room_selected_admin_tips, viewModel?.orderListVersion)
            adminTipsBgView?.visibility = View.VISIBLE
            adminTipsIconView?.visibility = View.VISIBLE
            adminTipsTitleView?.visibility = View.VISIBLE
            lp.topMargin = ResUtil.dpToPxInt(28f)
        } else {
            adminTipsBgView?.visibility = View.GONE
            adminTipsIconView?.visibility = View.GONE
            adminTipsTitleView?.visibility = View.GONE
            lp.topMargin = 0
        }
        // Reassigning the params makes the changed top margin take effect.
        selectedListView?.layoutParams = lp
    }

    /**
     * Row order: optional order guide, non-local songs, then a pending title or a tips row, then
     * pending songs; full-list mode may add a sequence tips row and a bottom-fill marker.
     */
    fun updateSelectedList(list: List<AccompanimentSong>?) {
        // For an empty or null list only the order guide can appear; if it does, it is shown alone
        // via notifyDataSetChanged, without the diff.
        if (list.isNullOrEmpty()) {
            emptyView?.visibility = View.VISIBLE
            selectedListContainer?.visibility = View.GONE
            val emptyItems = ArrayList<Any>()
            calculateOrderGuide(emptyItems, 0)
            if (emptyItems.isNotEmpty()) {
                emptyView?.visibility = View.GONE
                selectedListContainer?.visibility = View.VISIBLE
                adapter.items = emptyItems
                // Invalidates any diff still in flight, so its result falls back to a full
                // refresh.
                itemsVersion++
                adapter.notifyDataSetChanged()
                onListVisibilityChanged?.invoke(true)
            } else {
                emptyView?.visibility = View.VISIBLE
                selectedListContainer?.visibility = View.GONE
                onListVisibilityChanged?.invoke(false)
            }
            return
        }
        emptyView?.visibility = View.GONE
        selectedListContainer?.visibility = View.VISIBLE
        onListVisibilityChanged?.invoke(true)
        val itemList = ArrayList<Any>()
        // Counts distinct song IDs: rows with IDs a, a, b give 2.
        calculateOrderGuide(itemList, list.getUserCounts())
        val pendingSongList = ArrayList<AccompanimentSong>()
        for (ac in list) {
            // Pending songs keep their list order but are grouped after all non-local rows.
            if (ac.isLocal) {
                pendingSongList.add(ac)
            } else {
                itemList.add(SelectedMusicAdapter.KtvRoomSelectedMusicData(ac))
            }
        }
        if (pendingSongList.isNotEmpty()) {
            if (this.isFullSongListMode) {
                // Index in the whole list, not in the pending group; -1 for the host, a linking
                // user or when there is no own pending song.
                val selfSongIndex = list.findOwnPendingSongIndex()
                // For example own song at list index 4 gives 4; without one, a pending count of 3
                // gives 3.
                val insertIndex = selfSongIndex.takeIf { it >= 0 } ?: pendingSongList.size
                // The tips row is added when this is false: always for the host or a linking user,
                // otherwise only when an own pending song exists.
                val needShowSortText = calculateShowSortText(selfSongIndex)
                if (!needShowSortText) {
                    itemList.add(SelectedMusicTipsAdapterDelegate.KtvRoomSelectedMusicTipsData(insertIndex))
                }
            } else {
                // Outside full-list mode a title row stands above the pending songs instead of a
                // tips row.
                val label = ResUtil.getString(R.string.garvinia_ktv_room_pending_title)
                itemList.add(PendingTitleAdapter.KtvRoomPendingTitleData(label))
            }
        }
        hasSelfMusic = pendingSongList.isNotEmpty()
        pendingSongList.forEach { itemList.add(SelectedMusicDelegate.PendingMusicData(it)) }

        if (this.isFullSongListMode) {
            // Used as a position: 3 with a five-song list adds a tips row carrying 3; values of 0
            // or less, or above the list size, add none.
            val myOrderSequence = viewModel?.messageTimestamp ?: -1L
            if (myOrderSequence > 0 && list.size >= myOrderSequence) {
                itemList.add(SelectedMusicTipsAdapterDelegate.KtvRoomSelectedMusicTipsData(myOrderSequence.toInt(), true))
            }

            // Matches the orderer's user ID against the current user; a missing orderer compares
            // as 0L. Only the first match is used.
            val myOrderSongList = list.filter { (it.songDetail.orderInfo?.userInfo?.userId ?: 0L) == ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId() }
            val mySelfSong = myOrderSongList.takeIf { it.isNotEmpty() }?.get(0)
            if (mySelfSong != null) {
                // False when the own song matches either of the last two songs by music and
                // singer.
                val canPin = list.detectCanShowTopMusicLayout(mySelfSong)
                // -1 for a pending (local) song, else the first index with the same music and
                // singer.
                val mySelfSongIndex = list.findSelfSongIndex(mySelfSong)
                //填充页
                itemList.add(BottomFillDelegate.BottomFillMarker())
                selfMusicHolder?.showContentView()
                selfMusicHolder?.bindMusic(mySelfSong, canPin, mySelfSongIndex)
            } else {
                selfMusicHolder?.hideContentView()
            }
        }

        LogUtils.info("garvinia_ktv", "refresh selected music,size:" + itemList.size + ", invoke class :" + KtvRoomSelectedWidget::class.java.name)
        // The diff is computed off the main thread against a copy of the items the adapter holds
        // now; items are swapped and updates dispatched together on the main thread so the adapter
        // never sees a list that disagrees with the dispatched diff.
        val oldList = ArrayList<Any>(adapter.items as? List<Any> ?: emptyList())
        val startVersion = itemsVersion
        // Held in disposables, so clearing them in onReleaseData drops a result not yet delivered.
        disposables.add(Observable.create(ObservableOnSubscribe<DiffUtil.DiffResult> {
            val newList = itemList
            // MusicListDiffCallback decides item identity between the snapshot and the new rows.
            val diffResult = DiffUtil.calculateDiff(MusicListDiffCallback(oldList, newList))
            it.onNext(diffResult)
        }).compose(RxTransformers.applySchedulers())
                .subscribe {
                    adapter.items = itemList
                    // If nothing changed the items since the start, the diff still matches what
                    // the adapter last showed; otherwise, say version 5 against a start of 4, only
                    // a full refresh is reliable.
                    if (itemsVersion == startVersion) {
                        it.dispatchUpdatesTo(adapter)
                    } else {
                        adapter.notifyDataSetChanged()
                    }
                    // Two emissions both starting at version 4: the first to finish dispatches its
                    // diff and moves to 5, and the second then sees 5 and does a full refresh.
                    itemsVersion++
                }
        )
    }

    private fun calculateOrderGuide(target: MutableList<Any>, userCounts: Int) {
        // Adds the marker only when KtvChallenges.canEnterChallenge accepts the count and
        // onSingingChanged has not removed rows before.
        if (!KtvChallenges.canEnterChallenge(userCounts) || selfSongRemoved) {
            return
        }
        target.add(OrderGuideDelegate.OrderGuideMarker())
    }

    /**
     * False for the host or a linking user; otherwise true only when no own pending song exists
     * (-1).
     */
    private fun calculateShowSortText(selfSongIndex: Int) =
            if (isCurrentUserHost() || dataCenter?.let { isLinking(it) } == true) {
                false
            } else {
                selfSongIndex == -1
            }

    private fun List<AccompanimentSong>.findOwnPendingSongIndex(): Int {
        // Always -1 for the host or a linking user; otherwise the first own local song's index.
        if (!isCurrentUserHost() && dataCenter?.let { isLinking(it) } != true) {
            for ((index, ac) in this.withIndex()) {
                if (ac.isLocal && isOwnSong(ac.songDetail)) {
                    return index
                }
            }
        }
        return -1
    }

    private fun List<AccompanimentSong>.detectCanShowTopMusicLayout(mySelfSong: AccompanimentSong): Boolean {
        var enabled = true
        val lastTwoSong = this.takeLast(2)
        lastTwoSong.forEach {
            if (isSameMusicAndSinger(mySelfSong.songDetail, it?.songDetail)) {
                enabled = false
            }
        }
        return enabled
    }

    private fun List<AccompanimentSong>.findSelfSongIndex(mySelfSong: AccompanimentSong) =
            if (mySelfSong.isLocal) {
                -1
            } else {
                val index = this.indexOfFirst { isSameMusicAndSinger(mySelfSong.songDetail, it.songDetail) }
                index
            }

    /**
     * Null song IDs all count as one distinct value.
     */
    private fun List<AccompanimentSong>.getUserCounts() = HashSet<Any?>().apply {
        this@getUserCounts.forEach {
            this.add(it.songDetail.getSongId())
        }
    }.size

    override fun onMusicTop(musicPanel: AccompanimentSong) {
        // Pin and remove actions from rows are passed straight to the view model.
        viewModel?.pinMusic(musicPanel)
    }

    override fun removeMusic(musicPanel: AccompanimentSong) {
        viewModel?.onMusicChanged(musicPanel)
    }

    private fun queryUserRank() {
        // Does nothing without a room ID. The result goes to SelectedWidgetUpdateConsumer with
        // this widget, errors go to UserRankErrorConsumer, and the disposable is kept so release
        // cancels it.
        val roomId = dataCenter?.let { common(it) }?.room?.id ?: return
        val disposable = NetworkManager.getInstance().getService(LinkAudienceApi::class.java).getUserWaitingRankPosition(roomId, roomId, 9, 0)
                .compose(RxTransformers.applySchedulers())
                .subscribe(SelectedWidgetUpdateConsumer(this), UserRankErrorConsumer)
        disposables.add(disposable)
    }

    private fun isCurrentUserHost(): Boolean {
        return dataCenter?.isAnchor() == true
    }

    private val isFullSongListMode: Boolean
        get() = viewModel?.isFullList() == true

    fun isFullListMode(): Boolean {
        return isFullSongListMode
    }

    /** The list's order mode for the rows: 1 in full-list mode, else 0. */
    override fun getSequenceMode(): Int = if (isFullSongListMode) 1 else 0

    /** The anchor and the room's admins may invite a song's orderer to the mic. */
    override fun canLink(): Boolean =
            isCurrentUserHost() || ServiceLocator.getService(IUserService::class.java).user().isAdmin()

    override fun getMicSeatCount(): Int {
        // Size of the online list kept in dataCenter; 0 when it is missing.
        return dataCenter?.get<List<Any>?>("data_online_changed_list", ArrayList())?.size ?: 0
    }

    override fun onMessage(message: IMessage) {
        // Only type-1 AudienceKtvMessage: its wantSingCount becomes orderListVersion, then the tip
        // bar is redrawn, for example with 7.
        if (message is AudienceKtvMessage && message.messageType == 1) {
            viewModel?.orderListVersion = message.wantSingCount
            updateAdminTipsLayout()
        }
    }

    /**
     * Removes every adapter item whose runtime class equals item's class and stops at the first
     * null entry. Any removal sets selfSongRemoved so the order guide is not rebuilt, bumps the
     * version and refreshes the whole list.
     */
    override fun onSingingChanged(item: Any) {
        var modified = false
        val iterator = adapter.items?.iterator()
        if (iterator != null) {
            while (iterator.hasNext()) {
                val current = iterator.next() ?: break
                if (current.javaClass == item.javaClass) {
                    selfSongRemoved = true
                    iterator.remove()
                    modified = true
                }
            }
        }
        if (modified) {
            itemsVersion++
            adapter.notifyDataSetChanged()
        }
        // Leaves the page through the back button's handler, the custom listener or tab 0.
        leftBackView?.performClick()
    }

    override fun onMusicSelected(musicPanel: AccompanimentSong, selected: Boolean) {
        (KtvComponent.getInstance()?.ktvRoomWidgetViewModel2?.value as? KtvRoomPresenter)?.setPanelEnabled(selected)
    }

}
