/*
 * Shows a bottom-anchored dialog in which a host picks rival hosts for a multi-host battle, sends
 * or withdraws invites, searches, and starts the battle. On creation a view model is asked for
 * recommended rivals, and its rivalList feed fills a multi-type list whose row delegates all call
 * back into this dialog. The first list entry, when it is a self-first anchor group, and the ids
 * reported by the selection view together decide whether the start button is enabled. Starting
 * posts the selected ids in a battle-open request, and any incoming battle info message closes the
 * dialog.
 */
package app.live.sytato.pk.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.accessibility.widget.CommonDialogFragment
import app.live.message.BattleInfoMessage
import app.live.room.LiveRoomViewModel
import app.pk.model.dto.RivalExtraInfo
import app.pk.model.dto.RivalItem
import app.pk.model.dto.SearchBar
import app.prefs.LiveSettingKeys2
import app.live.ui2.LiveBottomSheetDialog
import live.base.robust.link.LinkCrossRoomDataHolder
import live.sytato.crossroom.CrossRoomStatsLogger
import app.live.interact.dialog.LinkDialog
import app.interact.pk.adapter.AcceptCallback
import app.interact.pk.adapter.MultiSelectAdapter
import app.interact.pk.adapter.PkUserDelegate
import app.interact.pk.adapter.SearchItemWrapper
import app.interact.pk.adapter.SearchTitleAdapter
import app.interact.pk.adapter.SelfFirstAnchorList
import app.live.pk.holder.PkUserViewHolder
import app.pk.base.InviteCallback
import app.live.ktv.linkutil.PerformanceTracker
import app.live.interact.pkmatch.PkSearchDialog
import g.a.a.b.a.r.callback.MultiAnchorService
import g.a.a.b.a.r.callback.PkControlService
import app.pk.battle.PkViewModel
import app.network.api.NetworkManager
import app.core.ServiceLocator
import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.rx.RxTransformers
import app.ui.toast.ToastUtils as LiveToast
import message.type.MessageType
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.refreshlayout.PkInviteUserListRefreshLayout
import com.bytedance.android.live.renberex.multianchor.pk.MultiAnchorPkApi
import com.bytedance.android.live.renberex.multianchor.pk.PkSwitchMultiSelectPkView
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.ttlive_dialog_pk_switch_multi.*
import me.drakeet.multitype.MultiTypeAdapter
import java.util.ArrayList

/**
 * Serves as the callback for all three row delegates registered in onViewCreated and as the
 * selection listener. It is also a message listener, added in onCreate and removed in onDestroy.
 */
class PkInviteDialog : CommonDialogFragment(),
        InviteCallback,
        PkSwitchMultiSelectPkView.OnSelectedAnchorChangedListener,
        AcceptCallback,
        OnMessageListener {
    private lateinit var vm: PkViewModel

    /**
     * Read once when the fragment is constructed; when it is null, user rows get no delegate and
     * the search dialog receives null.
     */
    private val dataCenter: DataCenter? = LiveRoomViewModel.getOrCreate()?.dataCenter?.value

    private val adapter = MultiTypeAdapter()
    /**
     * Recomputed only by updateStartPkButton; the start click handler reads it after its own
     * checks.
     */
    private var canStartPk = false
    /**
     * Limits the pull spinner to once per refresh cycle: onPullStart clears it and onRefreshFinish
     * sets it again.
     */
    private var needShowLoading = true
    /**
     * Captured at construction; onRoomOpened sends no invite while it is null.
     */
    private val currentRoom: Room? = LiveRoomViewModel.getOrCreate()?.getCurrentRoom()?.value

    /**
     * Holds the battle-open request so onDestroy can dispose it and no dismiss runs after the
     * fragment is destroyed.
     */
    private val disposables = CompositeDisposable()
    private val messageManager: IMessageManager? = LiveRoomViewModel.getOrCreate()?.getMessageManager()?.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, and the first rival fetch starts before any
        // view exists.
        vm = ViewModelProviders.of(this)[PkViewModel::class.java]
        vm.requestRecommendRivals()
        // Listens only for the battle message type, so onMessage only needs to check the concrete
        // class.
        messageManager?.addMessageListener(MessageType.LINK_MIC_BATTLE.intType, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.garvinia_dialog_pk_switch_multi, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        messageManager?.removeMessageListener(this)
        disposables.dispose()
    }

    override fun onMessage(message: IMessage?) {
        if (message is BattleInfoMessage) {
            // Any battle info message closes the dialog, whatever it contains.
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CrossRoomStatsLogger.instance.logNpkInvitePageShow()
        // The slide callback asks the sheet to expand fully in every case.
        setBackPressProcessor(AlwaysTrueCallback)
        outside.setOnClickListener {
            dismiss()
        }
        rlv.layoutManager = LinearLayoutManager(context)
        // The local copy lets the nullable property be smart-cast for the registration below.
        val dataCenter = dataCenter
        if (dataCenter != null) {
            adapter.register(
                    PkUserDelegate.PkUserItem::class.java,
                    PkUserDelegate(PerformanceTracker(), this, dataCenter, true)
            )
        }
        adapter.register(SelfFirstAnchorList::class.java, MultiSelectAdapter(this))
        adapter.register(SearchItemWrapper::class.java, SearchTitleAdapter(this))
        rlv.adapter = adapter
        refresh_layout.setRecyclerView(rlv)
        refresh_layout.setmIsDisable(false)
        refresh_layout.setOnRefreshListener(object : PkInviteUserListRefreshLayout.OnRefreshListener {
            // A pull re-requests rivals, and the result comes back through the same rivalList
            // observer below.
            override fun onRefresh() {
                vm.requestRecommendRivals()
            }

            override fun onRefreshFinish() {
                needShowLoading = true
            }

            override fun onPullStart() {
                if (needShowLoading) {
                    refresh_loading.visibility = View.VISIBLE
                    needShowLoading = false
                }
            }

            override fun onPullCancel() {}
        })

        //Show loading
        first_loading.visibility = View.VISIBLE
        first_loading_anim.visibility = View.VISIBLE
        refresh_layout.visibility = View.GONE
        // Every emission, including one from a pull refresh, hides the first-load spinner and
        // shows the list.
        vm.rivalList.observe(this) { items: List<Any?>? ->
            first_loading.visibility = View.GONE
            first_loading_anim.visibility = View.GONE
            refresh_layout.visibility = View.VISIBLE
            if (refresh_layout.refreshing) {
                // While a pull refresh is still showing, a RefreshLayoutRunnable for this dialog
                // is posted to run 500 ms later.
                Handler().postDelayed(RefreshLayoutRunnable(this), 500)
            }
            // A null emission keeps the old rows, but inviteData below still becomes null.
            if (items != null) {
                adapter.items = items
                adapter.notifyDataSetChanged()
            }
            // Takes only the first list entry as the invite group; an empty list or any other
            // first item leaves inviteData null, which disables the
            // start button.
            inviteData = items?.firstOrNull() as? SelfFirstAnchorList
            // Recomputed on each emission because the invite group's anchors and their link status
            // may have changed.
            updateStartPkButton()
        }
        start_pk.setOnClickListener {
            // The checks run in a fixed order: another rival, a rival member, then the candidate
            // count. Each failure logs 0, shows its own toast and stops.
            if (vm.hasOtherRival) {
                CrossRoomStatsLogger.instance.logNpkInvitePageStart(0)
                ToastUtils.showResToast(R.string.garvinia_interact_anchor_start_pk_failed_for_inviting)
                return@setOnClickListener
            } else if (vm.hasRivalMember) {
                CrossRoomStatsLogger.instance.logNpkInvitePageStart(0)
                ToastUtils.showResToast(R.string.garvinia_interact_anchor_start_pk_failed_for_applying)
                return@setOnClickListener
            } else if (vm.collectRivalCandidates().size <= 2) {
                CrossRoomStatsLogger.instance.logNpkInvitePageStart(0)
                ToastUtils.showToast("多人PK需至少>2人方可开始")
                return@setOnClickListener
            }
            // canStartPk adds the group-size, link-status and selection checks, and this case
            // fails without a toast.
            if (!canStartPk) {
                CrossRoomStatsLogger.instance.logNpkInvitePageStart(0)
                return@setOnClickListener
            } else {
                CrossRoomStatsLogger.instance.logNpkInvitePageStart(1)
            }
            // Joins ids with a trailing comma, which is trimmed below; for example, ids 11 and 22
            // give "11,22," and then "11,22". canStartPk requires two or more selected ids, so
            // there is always a comma to trim.
            val stringBuilder = StringBuilder()
            for (anchorId in selectedAnchorIds) {
                stringBuilder.append(anchorId).append(",")
            }
            val uids = stringBuilder.toString()
            // Opens the battle on the shared channel with the configured duration; success and
            // failure both close the dialog, and failure shows the error first.
            val disposable = NetworkManager.getInstance().getService(MultiAnchorPkApi::class.java)
                    .battleOpen(
                            LinkCrossRoomDataHolder.getInstance().channelId,
                            uids.subSequence(0, uids.length - 1).toString(),
                            LiveSettingKeys2.PK_DURATION.value.toLong()
                    ).compose(RxTransformers.applySchedulers())
                    .subscribe({ dismiss() }) { throwable: Throwable? ->
                        ErrorToaster.showError(context, throwable)
                        dismiss()
                    }
            disposables.add(disposable)
        }
    }

    /**
     * Set only by the rivalList observer; updateStartPkButton reads its anchors.
     */
    private var inviteData: SelfFirstAnchorList? = null
    /**
     * Logs "followed" for type 101 and "recommend" for any other type. It then refuses the invite
     * once four or more candidates exist; for example, with four candidates a fifth click only
     * shows the limit toast.
     */
    override fun onRoomOpened(room: Room, type: Int, rivalExtraInfo: RivalExtraInfo, scrollOffset: Int, rivalItem: RivalItem?, inviteItem: PkUserViewHolder.InviteItem?) {
        if (type == 101) {
            CrossRoomStatsLogger.instance.logNpkInvitePageChoice("followed")
        } else {
            CrossRoomStatsLogger.instance.logNpkInvitePageChoice("recommend")
        }
        // Turns a null or empty sign extra into an empty string before it is passed on.
        val signExtra = if (rivalExtraInfo.signExtra.isNullOrEmpty()) "" else rivalExtraInfo.signExtra
        if (vm.collectRivalCandidates().size >= 4) {
            // exceed limit
            LiveToast.showText(ScreenUtils2.getContext(), ScreenUtils2.getString(R.string.garvinia_anchor_link_sup_four_anchor_link_at_most))
            return
        }
        // Mode 1 sends through the pk control service and any other mode through the multi-anchor
        // service, with identical arguments. Nothing is sent if the service or its context is
        // null.
        if (vm.getPkMode() == 1) {
            val currentRoom: Room? = currentRoom
            if (currentRoom != null) {
                PkControlService.provider.getInstance()?.let {
                    val pkContext = it.pkContext
                    pkContext?.sendInvite(
                            currentRoom.id,
                            room.id,
                            type,
                            0,
                            room.owner?.secUid ?: "",
                            room,
                            "",
                            0,
                            0,
                            "",
                            0L,
                            signExtra,
                            1
                    )
                }
            }
        } else {
            val currentRoom: Room? = currentRoom
            if (currentRoom != null) {
                MultiAnchorService.provider.getInstance()?.let {
                    val pkContext = it.getPkContext()
                    pkContext?.sendInvite(
                            currentRoom.id,
                            room.id,
                            type,
                            0,
                            room.owner?.secUid ?: "",
                            room,
                            "",
                            0,
                            0,
                            "",
                            0L,
                            signExtra,
                            1
                    )
                }
            }
        }
    }

    /**
     * Withdraws the invite to the owner of the target room. When the owner has no secUid, the
     * value comes from the user service's signature for the owner id.
     */
    override fun onRoomChanged(targetRoom: Room?) {
        CrossRoomStatsLogger.instance.logNpkInvitePageCancel()
        var secUid = targetRoom!!.owner?.secUid
        if (TextUtils.isEmpty(secUid)) {
            secUid = ServiceLocator.getService(IUserService::class.java).user().signature(targetRoom.ownerUserId)
        }
        // Only modes 1 and 7 send a cancel; any other mode just closes the dialog.
        if (vm.getPkMode() == 1) {
            PkControlService.provider.getInstance()?.let {
                it.pkContext?.sendCancelInvite(
                        LinkCrossRoomDataHolder.getInstance().channelId,
                        targetRoom.id,
                        targetRoom.ownerUserId,
                        secUid ?: "",
                        0,
                        "click_item_cancel"
                )
            }
        } else if (vm.getPkMode() == 7) {
            MultiAnchorService.provider.getInstance()?.let {
                it.getPkContext()?.sendCancelInvite(
                        LinkCrossRoomDataHolder.getInstance().channelId,
                        targetRoom.id,
                        targetRoom.ownerUserId,
                        secUid ?: "",
                        0,
                        "click_item_cancel"
                )
            }
        } else {
            dismiss()
        }
    }

    /**
     * Replaces the whole selection rather than merging it, then re-evaluates the start button.
     */
    override fun onAnchorsSelected(list: List<Long>) {
        if (list != null) {
            selectedAnchorIds.clear()
            selectedAnchorIds.addAll(list)
        }
        updateStartPkButton()
    }

    /**
     * Opens the search page inside a LinkDialog, prefilled with the search bar content. Nothing
     * opens if the builder returns null, and the cast below needs the host context to be a
     * FragmentActivity.
     */
    override fun onAccept(searchBar: SearchBar) {
        CrossRoomStatsLogger.instance.logNpkInvitePageSearch()
        val linkDialog = LinkDialog.createBuilder(dataCenter, this).build()
        if (linkDialog != null) {
            linkDialog.initialPage = PkSearchDialog.create(
                    linkDialog,
                    dataCenter,
                    searchBar?.content,
                    searchBar?.bgImage?.isValid == true,
                    "",
                    true
            )
            val activity = context as FragmentActivity
            linkDialog.showSafely(activity.supportFragmentManager, "LinkDialog")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Makes the window full width (-1) and wrap-content height (-2), pins it to the bottom
        // with no padding and a transparent background, and keeps the soft keyboard from resizing
        // it.
        val window = dialog!!.window
        if (window != null) {
            window.decorView.setPadding(0, 0, 0, 0)
            window.setLayout(-1, -2)
            window.setGravity(Gravity.BOTTOM)
            window.setBackgroundDrawable(ColorDrawable(0))
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
    }

    /**
     * Enables the start state only when the invite group has more than two anchors, every anchor's
     * linkStatus is 2, and at least two ids are selected. For example, three anchors all at status
     * 2 with one selected id stays disabled. Only the background changes: the button stays
     * clickable, and its handler re-checks canStartPk.
     */
    fun updateStartPkButton() {
        val size = if (inviteData == null || inviteData!!.anchors == null) 0 else inviteData!!.anchors.size
        canStartPk = size > 2
        val members = if (inviteData == null || inviteData!!.anchors == null) ArrayList() else inviteData!!.anchors
        for (member in members) {
            if (member.linkStatus != 2) {
                canStartPk = false
            }
        }
        if (selectedAnchorIds.size < 2) {
            canStartPk = false
        }
        if (canStartPk) {
            start_pk.setBackgroundResource(R.drawable.garvinia_bg_pk_cancel)
        } else {
            start_pk.setBackgroundResource(R.drawable.garvinia_bg_switch_multi_disable)
        }
    }

    /**
     * Filled only by onAnchorsSelected, and its order is the order of ids in the battle-open
     * request.
     */
    private var selectedAnchorIds = ArrayList<Long>()

    /**
     * Stateless, so the single object is shared as the back-press processor.
     */
    object AlwaysTrueCallback : LiveBottomSheetDialog.SlideCallback {
        override fun shouldFullyExpand(): Boolean = true
    }
}
