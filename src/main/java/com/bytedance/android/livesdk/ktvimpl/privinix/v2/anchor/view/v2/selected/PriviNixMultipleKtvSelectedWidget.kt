/*
 * Shows the songs ordered in a KTV room and keeps that list current. On bind it sets up click
 * handlers, row delegates, a lyrics-state observer and a subscription to the component's
 * selected-music list; each emission, and each refresh, rebuilds the rows through updateList.
 * updateList splits songs into non-local rows, a tips or pending-title row, local pending rows and
 * markers, and drives a floating bottom bar for the current user's first song. Audience KTV
 * messages update the SEI counter that updateAdminTips reads to show or hide the admin banner.
 * onInit must run before onBind so the views exist, and onReleaseData drops the subscriptions and
 * the message listener.
 */
package com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.v2.selected

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import live.util2.LiveUtils
import app.common.util.ResUtil
import app.common.util.common
import app.common.util.isAnchor
import app.common.util.isLinking
import app.common.util.rx.addTo
import androidx.lifecycle.Observer
import app.ktv.challenge.view.KtvRoomPresenter
import app.network.api.NetworkManager
import com.bytedance.android.live.renberex.plantform.api.LinkAudienceApi
import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig
import com.meituan.robust.ChangeQuickRedirect
import app.common.util.rx.RxTransformers
import app.common.util.rx.RxUtils
import app.core.ServiceLocator
import app.ktv.conflict.KtvComponent
import app.ktv.config.isOwnSong
import app.ktv.config.isSameMusicAndSinger
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.getLinkTypeStr
import app.ktv.music.stats.getLiveTypeStr
import app.ktv.music.stats.getPageTypeStr
import app.ktv.music.stats.isCurrentAnchorLinking
import app.privinix.anchor.PriviNixAnchorViewModel
import ktv.selected.music.ErrorLogConsumer
import ktv.selected.music.SelectedDataConsumer
import app.ktv.challenge2.KtvChallenges
import app.ktv.room.music.item.BottomFillDelegate
import app.ktv.room.music.item.CacheDataContext
import app.ktv.room.music.item.SelectedMusicHolder
import app.ktv.room.music.item.OrderGuideDelegate
import app.ktv.room.music.item.PendingTitleAdapter
import app.ktv.room.music.item.SelectedMusicAdapter
import app.ktv.room.music.item.SelectedMusicDelegate
import app.ktv.room.music.item.SelectedMusicTipsAdapterDelegate
import app.live.message.AccompanimentSong
import app.live.message.AudienceKtvMessage
import app.ui.util.debounceClick
import message.type.MessageType
import app.event.value.getOrNull
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.chatroom.ui.SSLinearLayoutManager
import com.bytedance.android.livesdk.ktvimpl.R
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.disposables.CompositeDisposable
import u.a.a.f
import java.util.ArrayList
import java.util.HashSet

/**
 * ktvPresenter may be null; every call made through it then does nothing, and isKtvPlaying reports
 * false.
 */
class PriviNixMultipleKtvSelectedWidget(val ktvPresenter: PriviNixAnchorViewModel?) : AbstractKtvSelectedWidget(), OnMessageListener, SelectedMusicHolder.SelectedMusicCallback {

    /**
     * Holds the selected-list subscription and the waiting-rank requests. The room-move event
     * subscription is not kept here; it is tied to autoDispose instead.
     */
    val disposables = CompositeDisposable()
    /**
     * Shared by updateList, onSingingChanged and findMusicItemHolder. onSingingChanged edits its
     * rows in place through its a field.
     */
    val adapter = f()

    var messageManager: IMessageManager? = null
    var leftBackView: View? = null
    var selectedListView: RecyclerView? = null
    var emptyView: View? = null
    var selectedListContainer: View? = null
    var adminTipsBackground: View? = null
    var adminTipsIcon: View? = null
    var adminTipsTitle: TextView? = null
    var goSelectMusicView: View? = null
    /**
     * Created only when contentView exists. While it is null, updateList skips every floating-bar
     * call.
     */
    var floatBottomPresenter: CacheDataContext? = null

    /**
     * Set once onSingingChanged removes a row and never reset in this class, so from then on
     * updateList stops adding the order guide marker.
     */
    var hasRemovedItem = false
    /**
     * Written by updateList only for a non-empty list, when it finds local (pending) songs;
     * refresh reads it to decide whether to request the waiting-rank position.
     */
    var hasOwnSongs = false

    override fun onInit(args: Array<Any>) {
        // Without a content view every view field stays null, and the later ?. calls on them do
        // nothing.
        if (contentView != null) {
            leftBackView = findViewById(R.id.left_back)
            selectedListView = findViewById(R.id.selected_list_rv) as RecyclerView?
            emptyView = findViewById(R.id.empty_view)
            selectedListContainer = findViewById(R.id.selected_list_container)
            adminTipsBackground = findViewById(R.id.selected_admin_tips_bg)
            adminTipsIcon = findViewById(R.id.selected_admin_tips_icon)
            adminTipsTitle = findViewById(R.id.selected_admin_tips_title) as TextView?
            goSelectMusicView = findViewById(R.id.go_select_music)
            goSelectMusicView?.visibility = View.VISIBLE

            val bottomContainer = findViewById<View>(R.id.self_music_float_bottom_view)
            bottomContainer?.setBackgroundColor(ResUtil.getColor(R.color.garvinia_ktv_room_selected_music_floating_bottom_color))
            // The floating bar shares the presenter's SEI data object and this widget's
            // dataCenter.
            floatBottomPresenter = CacheDataContext(ktvPresenter?.getSeiData(), bottomContainer, dataCenter)
        }
    }

    override fun onBind(args: Array<Any>) {
        // If dataCenter has no manager under this key, no listeners are added and onMessage never
        // runs.
        messageManager = dataCenter?.get<IMessageManager>("data_message_manager", null)
        messageManager?.addMessageListener(MessageType.LINK_MIC_AUDIENCE_KTV_MESSAGE.intType, this)
        messageManager?.addMessageListener(MessageType.KTV_MESSAGE.intType, this)

        // Both this entry and the back arrow return to tab 0; only this one is debounced.
        goSelectMusicView?.setOnClickListener(debounceClick {
            ktvPresenter?.tabIndex?.value = 0
        })
        leftBackView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ktvPresenter?.tabIndex?.value = 0
            }
        })
        selectedListView?.layoutManager = SSLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Each call passes a row data class with the delegate built for it, and these classes must
        // match the row objects updateList creates. Three of the delegates receive this widget as
        // their SelectedMusicHolder callback.
        adapter.apply {
            k(SelectedMusicAdapter.KtvRoomSelectedMusicData::class.java, SelectedMusicAdapter(this@PriviNixMultipleKtvSelectedWidget))
            k(PendingTitleAdapter.KtvRoomPendingTitleData::class.java, PendingTitleAdapter())
            k(SelectedMusicDelegate.PendingMusicData::class.java, SelectedMusicDelegate(this@PriviNixMultipleKtvSelectedWidget))
            k(SelectedMusicTipsAdapterDelegate.KtvRoomSelectedMusicTipsData::class.java, SelectedMusicTipsAdapterDelegate())
            k(BottomFillDelegate.BottomFillMarker::class.java, BottomFillDelegate())
            k(OrderGuideDelegate.OrderGuideMarker::class.java, OrderGuideDelegate(this@PriviNixMultipleKtvSelectedWidget))
        }
        selectedListView?.adapter = adapter
        selectedListView?.isNestedScrollingEnabled = true
        // When the component instance is null, no observer or subscription is set up, but
        // updateList below still runs with null and shows the empty state.
        KtvComponent.getInstance()?.apply {
            val presener = ktvRoomWidgetViewModel2.value as? KtvRoomPresenter
            if (presener != null) {
                // On every non-null lyrics transition, the first bound SelectedMusicHolder gets
                // false while the target state is Singing and true for any other state.
                presener.observeTransition(this@PriviNixMultipleKtvSelectedWidget, Observer { transition ->
                    if (transition != null) {
                        val holder = findMusicItemHolder()
                        if (transition.toState is KtvRoomLyricsStateMachineConfig.State.Singing) {
                            holder?.setPauseRestartSelected(false)
                        } else {
                            holder?.setPauseRestartSelected(true)
                        }
                    }
                })
            }
            // getOrNull may yield null, which updateList treats like an empty list.
            RxUtils.addTo(ktvRoomSelectedMusicList2.asObservable().subscribe {
                updateList(it.getOrNull())
            }, disposables)
            moveSongToOtherRoomEvent2.onEvent().`as`(autoDispose()).subscribe {
                moveOrderedSongsToRoom(it)
            }
        }
        // Renders the current value at once, so the list does not wait for the first emission.
        updateList(KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.value)
        updateAdminTips()
    }

    override fun onReleaseData() {
        // Clearing keeps the CompositeDisposable usable, so subscriptions from a later bind or
        // refresh are tracked again.
        disposables.clear()
        messageManager?.removeMessageListener(this)
    }

    override fun refresh() {
        // For a list whose first local song owned by this user sits at index 2, this yields "3".
        // It is null when there is no such song or the list is not full.
        val songTitle = if (!isKtvPlaying()) {
            null
        } else {
            // 1-based position of the current user's first pending song
            fun findOwnSongPosition(): String? {
                KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.value?.forEachIndexed { index: Int, it: AccompanimentSong ->
                    if (it.isLocal && isOwnSong(it.songDetail)) {
                        return (index + 1).toString()
                    }
                }
                return null
            }
            findOwnSongPosition()
        }
        KtvLogger.instance.reportPrivinixOrderShow(
            true,
            getLiveTypeStr(dataCenter),
            getLinkTypeStr(dataCenter),
            getPageTypeStr(dataCenter),
            songTitle
        )

        // Only runs when the last non-empty updateList found local songs.
        if (hasOwnSongs) {
            // only non-anchor users fetch their waiting rank position
            if (dataCenter?.let { common(it) }?.isAnchor != true) {
                // The room id is passed twice. Results go to a SelectedDataConsumer holding this
                // widget and errors to ErrorLogConsumer; the disposable is tracked so
                // onReleaseData cancels a pending request.
                dataCenter?.let { common(it) }?.room?.id?.let { roomId ->
                    val ds = NetworkManager.getInstance().getService(LinkAudienceApi::class.java)
                        .getUserWaitingRankPosition(roomId, roomId, 9, 0)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(SelectedDataConsumer(this), ErrorLogConsumer)
                    disposables.add(ds)
                }
            }
        }
        KtvLogger.instance.reportPrivinixOrderShow(
            true,
            getLiveTypeStr(dataCenter),
            getLinkTypeStr(dataCenter),
            getPageTypeStr(dataCenter)
        )
        // Asks the presenter to refresh, then re-renders right away from the cached list value.
        ktvPresenter?.refreshSongList()

        updateList(KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.value)
        updateAdminTips()
    }

    /**
     * Does nothing when the widget view model is not a KtvRoomPresenter.
     */
    override fun onMusicSelected(musicPanel: AccompanimentSong, selected: Boolean) {
        (KtvComponent.getInstance()?.ktvRoomWidgetViewModel2?.value as? KtvRoomPresenter)?.setPanelEnabled(selected)
    }

    override fun onMusicTop(musicPanel: AccompanimentSong) {
        ktvPresenter?.getSeiData()?.pinMusic(musicPanel)
    }

    /**
     * Removes every row whose runtime class equals item's class, not only rows equal to item. For
     * example, passing a marker removes all rows of that marker type. Any removal sets
     * hasRemovedItem, so the order guide stays gone, and the adapter is notified only when
     * something was removed.
     */
    override fun onSingingChanged(item: Any) {
        var removed = false
        val items = adapter.a
        if (items != null) {
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                // A null row ends the scan, so rows after it are left as they are.
                val next = iterator.next() ?: break
                if (next.javaClass == item.javaClass) {
                    iterator.remove()
                    hasRemovedItem = true
                    removed = true
                }
            }
        }
        if (removed) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun removeMusic(musicPanel: AccompanimentSong) {
        ktvPresenter?.getSeiData()?.onMusicChanged(musicPanel)
    }

    /**
     * Counts the entries under "data_online_changed_list", or returns 0 without a dataCenter;
     * getMicSeatCount computes the same value.
     */
    override fun getSequenceMode(): Int {
        return dataCenter?.get("data_online_changed_list", ArrayList<Any>())?.size ?: 0
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_ktv_component_selected_widget
    }

    /**
     * 连麦信息更新
     */
    override fun onMessage(message: IMessage) {
        // Only AudienceKtvMessage instances whose messageType is 1 act here: wantSingCount is
        // stored as orderListVersion and the banner is re-evaluated. Every other message is
        // ignored.
        if (message is AudienceKtvMessage) {
            if (message.messageType == 1) {
                ktvPresenter?.getSeiData()?.orderListVersion = message.wantSingCount
                updateAdminTips()
            }
        }
    }

    private fun moveOrderedSongsToRoom(roomId: Long) {
        ktvPresenter?.getSeiData()?.moveOrderedSongsToRoom(roomId)
    }

    /**
     * Asks the list for a holder at each adapter position from 0 and returns the first
     * SelectedMusicHolder. Positions with no attached holder return null and are skipped, so a
     * holder for a row that is off screen is not found.
     */
    private fun findMusicItemHolder(): SelectedMusicHolder? {
        for (i in 0 until adapter.itemCount) {
            val holder = selectedListView?.findViewHolderForAdapterPosition(i)
            if (holder is SelectedMusicHolder) {
                return holder
            }
        }
        return null
    }

    /**
     * 歌曲列表更新
     */
    fun updateList(selectedData: List<AccompanimentSong>?) {
        // For an empty or null list, the only possible row is the order guide: the anchor must be
        // linking, a challenge must be allowed with 0 songs, and no row may have been removed.
        // Otherwise the empty view shows and the adapter keeps its previous rows.
        if (selectedData.isNullOrEmpty()) {
            val adapterList = mutableListOf<Any>()
            if (isCurrentAnchorLinking() && KtvChallenges.canEnterChallenge(0) && !hasRemovedItem) {
                adapterList.add(OrderGuideDelegate.OrderGuideMarker())
            }
            if (adapterList.isNotEmpty()) {
                emptyView?.visibility = View.GONE
                selectedListContainer?.visibility = View.VISIBLE
                adapter.l(adapterList)
                adapter.notifyDataSetChanged()
            } else {
                emptyView?.visibility = View.VISIBLE
                selectedListContainer?.visibility = View.GONE
            }
        } else {
            emptyView?.visibility = View.GONE
            selectedListContainer?.visibility = View.VISIBLE
            // Row order: guide marker, non-local songs, a tips or pending-title row, local pending
            // songs, an optional second tips row, then the bottom fill marker.
            val adapterList = mutableListOf<Any>()
            // number of distinct songs in the list
            val songCount = selectedData.mapTo(HashSet<Any?>()) { it.songDetail.getSongId() }.size
            if (KtvChallenges.canEnterChallenge(songCount) && !hasRemovedItem) {
                adapterList.add(OrderGuideDelegate.OrderGuideMarker())
            }

            // Local songs keep their relative order but are placed after all non-local rows,
            // whatever their position in selectedData.
            val allDownloadSongDetails = selectedData.filter { it.isLocal }

            selectedData.forEach {
                if (!it.isLocal) {
                    adapterList.add(SelectedMusicAdapter.KtvRoomSelectedMusicData(it))
                }
            }

            if (allDownloadSongDetails.isNotEmpty()) {
                if (isKtvPlaying()) {
                    fun findIndex(): Int {
                        // Hosts and linking users get -1, so their tips row is placed after the
                        // local songs.
                        if (isCurrentUserHost() || dataCenter?.let { isLinking(it) } == true) {
                            return -1
                        }
                        selectedData.forEachIndexed { index: Int, it: AccompanimentSong ->
                            if (it.isLocal && isOwnSong(it.songDetail)) {
                                return index
                            }
                        }
                        return -1
                    }
                    val ownSongPos = findIndex()

                    // ownSongPos is an index into selectedData, not into the local songs. With no
                    // own song and 3 local songs, insertIndex is 3.
                    val insertIndex = if (ownSongPos >= 0) ownSongPos else allDownloadSongDetails.size
                    // audience members without an own pending song get no tips
                    val hideTips = !isCurrentUserHost() && dataCenter?.let { isLinking(it) } != true && ownSongPos == -1

                    // Hosts and linking users always get this row; hideTips can only be true for
                    // other users.
                    if (!hideTips) {
                        adapterList.add(SelectedMusicTipsAdapterDelegate.KtvRoomSelectedMusicTipsData(insertIndex))
                    }
                } else {
                    // When the list is not full, a pending title row replaces the tips row.
                    adapterList.add(PendingTitleAdapter.KtvRoomPendingTitleData(ResUtil.getString(R.string.garvinia_ktv_room_pending_title)))
                }
            }

            hasOwnSongs = allDownloadSongDetails.isNotEmpty()
            allDownloadSongDetails.forEach { adapterList.add(SelectedMusicDelegate.PendingMusicData(it)) }

            if (isKtvPlaying()) {
                // A missing value becomes -1. With a value of 5 and 7 songs, a second tips row (5,
                // true) is added; a value of 0 or below, or fewer songs than the value, adds
                // nothing.
                val messageTimestamps = ktvPresenter?.getSeiData()?.messageTimestamp ?: -1L
                if (messageTimestamps > 0 && selectedData.size >= messageTimestamps) {
                    adapterList.add(SelectedMusicTipsAdapterDelegate.KtvRoomSelectedMusicTipsData(messageTimestamps.toInt(), true))
                }

                val myMusicList = selectedData.filter {
                    // A song with no order user id counts as 0, so it matches only when the
                    // current user id is also 0.
                    val currentUserId = it.songDetail.orderInfo?.userInfo?.userId ?: 0L
                    currentUserId == ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId()
                }
                val firstSong = if (myMusicList.isEmpty()) null else myMusicList[0]
                firstSong?.let {
                    // showRestartByNext becomes false when either of the first two songs has the
                    // same music and singer as the user's first song. This includes that song
                    // itself when it is among the first two.
                    var showRestartByNext = true
                    selectedData.take(2).forEach {
                        val firstSongToCompare = firstSong.songDetail
                        val secondSongToCompare = it.songDetail
                        if (isSameMusicAndSinger(firstSongToCompare, secondSongToCompare)) {
                            showRestartByNext = false
                        }
                    }

                    // Returns -1 for a local song; otherwise it returns the first index with the
                    // same music and singer, which can be the song's own index.
                    fun findSameSongIndex(): Int {
                        if (firstSong.isLocal) {
                            return -1
                        }
                        selectedData.forEachIndexed { index, it ->
                            if (isSameMusicAndSinger(firstSong.songDetail, it.songDetail)) {
                                return index
                            }
                        }
                        return -1
                    }
                    val idx = findSameSongIndex()
                    // The fill marker is added whenever the floating bar is shown. With no songs
                    // of the user's, the bar is hidden; when the list is not full, this block
                    // leaves the bar as it was.
                    adapterList.add(BottomFillDelegate.BottomFillMarker())
                    floatBottomPresenter?.showContentView()
                    floatBottomPresenter?.bindMusic(firstSong, showRestartByNext, idx)
                } ?: floatBottomPresenter?.hideContentView()
            }
            LiveUtils.logSimpleName(
                PriviNixMultipleKtvSelectedWidget::class.java,
                StringBuilder("refresh selected music,size:${adapterList.size}, invoke class :"),
                "garvinia_ktv"
            )

            adapter.l(adapterList)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 更新管理员提示
     */
    fun updateAdminTips() {
        // The margin is changed on this params object and then assigned back at the end, so the
        // list's layout is updated.
        val rvLayoutParams = selectedListView?.layoutParams as ViewGroup.MarginLayoutParams
        // 显示提示
        if ((isCurrentUserHost() || dataCenter?.let { isLinking(it) } == true)
            && (ktvPresenter?.getSeiData()?.orderListVersion ?: 0L) > 0L && !isKtvPlaying()) {
            // 显示更新提示
            adminTipsTitle?.text =
                ResUtil.getFormattedString(R.string.garvinia_ktv_room_selected_admin_tips, ktvPresenter?.getSeiData()?.orderListVersion)
            adminTipsBackground?.visibility = View.VISIBLE
            adminTipsIcon?.visibility = View.VISIBLE
            adminTipsTitle?.visibility = View.VISIBLE
            rvLayoutParams.topMargin = ResUtil.dpToPxInt(28f)
        } else {
            // 不显示
            adminTipsBackground?.visibility = View.GONE
            adminTipsIcon?.visibility = View.GONE
            adminTipsTitle?.visibility = View.GONE
            rvLayoutParams.topMargin = 0
        }
        selectedListView?.layoutParams = rvLayoutParams
    }

    fun isCurrentUserHost() = dataCenter?.isAnchor() == true

    /**
     * True only when the SEI data reports a full list; a null presenter or SEI data gives false.
     */
    fun isKtvPlaying() = ktvPresenter?.getSeiData()?.isFullList() == true

    /**
     * Linking is allowed exactly when isKtvPlaying is true.
     */
    override fun canLink(): Boolean = isKtvPlaying()

    override fun getMicSeatCount(): Int = dataCenter?.get("data_online_changed_list", ArrayList<Any>())?.size ?: 0

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
