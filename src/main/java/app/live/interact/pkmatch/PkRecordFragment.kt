/*
 * Shows a paged list of the host's past PK records in a panel, lets the host invite an opponent
 * again from a record row, and offers a random-match button. Each page arrives in showRecords,
 * which switches between the empty state and the list and hands the page to appendRecords.
 * appendRecords merges the page into recordList, replaces the trailing footer, and either requests
 * more or adds a new footer. Reaching the bottom of the list requests the next page as well.
 * create must run first, because it binds the presenter and the state fields, and onViewCreated
 * must run before any page arrives, because it builds recordList and the adapter.
 */
package app.live.interact.pkmatch

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.chatroom.ui.SSLinearLayoutManager
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import kotlinx.android.synthetic.main.ttlive_dialog_interact_pk_record_top.view.*
import kotlinx.android.synthetic.main.ttlive_fragment_interact_pk_record.*
import app.live.stats.EventTracker
import live.search.params.CrossRoomParams
import app.live.text2.TextPieceHelper
import app.common.image.ImageLoader
import app.pk.model.dto.MatchInfo
import app.pk.model.dto.WinStreakRecords
import app.common.util.ActivityUtils
import app.common.util.ResUtil
import app.common.util.ToastUtils
import live.base.robust.link.LinkCrossRoomDataHolder
import app.live.interact.dialog.PkStateListener
import app.interact.pk.adapter.PkRecordAdapter
import app.interact.pk.adapter.PkRecordFootDelegate
import sytato.battle.automatch.LinkAutoMatchManager
import app.live.ktv.linkutil.PerformanceTracker
import app.live.ktv.linkutil.PkInviteControl
import app.pk.base.InteractPageView
import app.pk.base.PkInteractListener
import app.pk.base.PkPanelFragment
import app.live.interact.pk.presenter.PkInvitePresenter
import app.live.sytato.pk.dialog.PkFeedbackDialog
import g.a.a.b.a.r.callback.PkAutoMatchService
import app.live.callback.BitFlags
import app.core.ServiceManager
import app.live.model3.BattleActivity
import app.live.model3.BattleResult2
import u.a.a.f
import java.util.HashMap
import java.util.LinkedList

class PkRecordFragment : PkPanelFragment(), PkInteractListener, PkStateListener {

    companion object {

        /**
         * The presenter is bound before any other field, so every fragment built here has a
         * non-null PkInvitePresenter. room comes from the "data_room" entry in dataCenter and may
         * be null.
         */
        fun create(
            hostView: InteractPageView?,
            dataCenter: DataCenter,
            packageId: Int,
            activityName: String,
            pkInfo: BattleActivity?,
            manualCallback: MatchInfo?
        ): PkRecordFragment {
            return PkRecordFragment().also {
                it.presenter = PkInvitePresenter(it)

                it.hostView = hostView
                it.dataCenter = dataCenter
                it.room = dataCenter.get("data_room", null)
                it.inviteListMonitor = PerformanceTracker()
                it.packageId = packageId
                it.isFirstRecordSent = false

                it.isPkRecordVisible = true
                it.activityName = activityName

                // pkInfo is stored as passed in, so the activity title and empty-tip branches that
                // test pkInfo run for fragments built by this method when it is non-null.
                it.pkInfo = pkInfo

                // May be null. It is handed unchanged to startMatch when a random match begins.
                it.randomMatchCallback = manualCallback
            }
        }
    }

    private var room: Room? = null
    private var dataCenter: DataCenter? = null
    /**
     * Assigned only in create. onResume and setUserVisibleHint call markRequestStart on it, so a
     * fragment built any other way throws UninitializedPropertyAccessException there.
     */
    private lateinit var inviteListMonitor: PerformanceTracker
    private var packageId: Int = 0
    /**
     * Becomes true once a record gets the win-streak badge. Only create ever sets it back to
     * false, so at most one record per fragment gets the badge, across all pages.
     */
    private var isFirstRecordSent: Boolean = false
    private var isPkRecordVisible: Boolean = true
    private var activityName: String = ""
    /**
     * This header is inflated in onCreateView and handed to the panel through getContentContainer.
     * It is separate from the body view that onCreateView returns.
     */
    private lateinit var topView: ViewGroup

    private lateinit var adapter: f

    /**
     * This is the one backing list for the adapter. Records build up across pages, with at most
     * one footer item at the end. It is created in onViewCreated and cleared in onDestroyView.
     */
    private lateinit var recordList: LinkedList<Any>

    private var pkInfo: BattleActivity? = null
    private var randomMatchCallback: MatchInfo? = null

    /**
     * Invites the opponent of a past record again, using status as the PK type. The guards run in
     * order: no current room, canStartPk refusing, or canInvite refusing each returns with no side
     * effects. Only after all three pass is the shared pkType overwritten, the invite sent and the
     * event logged.
     */
    override fun onBanStatusChanged(
        status: Int,
        battleRecord: BattleResult2
    ) {
        if (hostView.currentRoom == null) {
            return
        }

        if (!PkInviteControl.canStartPk(
                2,
                status,
                hostView.currentRoom.ownerUserId,
                0
                )
        ) {
            return
        }

        if (!PkInviteControl.canInvite(
                hostView.currentRoom.ownerUserId.toString(),
                2,
                status
                )
        ) {
            return
        }

        // This is written before quickInvitePk and getLogParams are called, so both run after the
        // holder's pkType has changed.
        LinkCrossRoomDataHolder.getInstance().pkType = status

        // When presenter is null the invite is skipped, but the event below is still logged. The
        // cast relies on the PkInvitePresenter that create installs.
        presenter?.let {
            // 拉起pk
            (it as PkInvitePresenter).quickInvitePk(
                    hostView.currentRoom.id,
                    status,
                    battleRecord,
                    activityName
            )
        }

        // The final map holds is_oncemore "0", invitee_list "history", connection_type "manual_pk"
        // and is_recommend_list "0". An empty activityName gives pk_description "routine"; any
        // other value gives "activity".
        HashMap<String, String>().apply {
            put("is_oncemore", "0")
            put("invitee_list", "history")
        }
                .let {
                    it["connection_type"] = "manual_pk"
                    it["is_recommend_list"] = "0"
                    it["pk_description"] = if (activityName.isNotEmpty()) "activity" else "routine"
                    it["pk_activity_type"] = activityName

                    EventTracker.getInstance()
                            .sendLog(
                                    "connection_invite",
                                    it,
                                    CrossRoomParams().apply {
                                        type = 300
                                    },
                                    LinkCrossRoomDataHolder.getInstance().getLogParams(),
                                    Room::class.java
                            )
        }
    }

    /**
     * The empty state appears only when the incoming page has no records and nothing is listed
     * yet, so an empty later page keeps the existing list visible. A null page changes only
     * visibility. A non-null empty page still goes through appendRecords, so its footer or next
     * request still happens behind the empty state.
     */
    override fun showRecords(consecutivePk: WinStreakRecords?) {
        if (consecutivePk?.records.isNullOrEmpty() && recordList.isEmpty()) {
            // The skin overrides for the random button are looked up by packageId in the settings
            // map. If there is no entry for this id, both lookups give null: the image is hidden
            // and the text keeps its current look.
            if (!LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.value.isNullOrEmpty()) {
                if (!LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.value[packageId.toLong()]?.pkEmptyRecordPanelAutomatchButtonBg.isNullOrEmpty()) {
                    iv_random.run {
                        ImageLoader.showUrl(this, LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.value[packageId.toLong()]?.pkEmptyRecordPanelAutomatchButtonBg)
                        visibility = View.VISIBLE
                    }
                } else {
                    iv_random.visibility = View.GONE
                }
                if (!LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.value[packageId.toLong()]?.pkEmptyRecordPanelAutomatchButtonTextColor.isNullOrEmpty()) {
                    // The background is cleared before parsing. If Color.parseColor rejects the
                    // string, the exception is swallowed, the background stays transparent and the
                    // text color is unchanged.
                    try {
                        tv_random.setBackgroundColor(Color.TRANSPARENT)
                        tv_random.setTextColor(Color.parseColor(LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.value[packageId.toLong()]?.pkEmptyRecordPanelAutomatchButtonTextColor))
                    } catch (exception: Exception) {
                    }
                }
            }
            recycler_view.visibility = View.GONE
            tv_empty.visibility = View.VISIBLE
            empty_tip.text = ResUtil.getString(R.string.garvinia_interact_pk_no_pk_record)
            // The activity wording replaces the generic tip only when activityName is non-empty
            // and pkInfo has displayTabText. The spannable is flattened with toString, which drops
            // its spans.
            if (activityName.isNotEmpty() && pkInfo != null && pkInfo?.displayTabText != null) {
                pkInfo?.displayTabText?.let {
                    val str = TextPieceHelper.createSpannable(it, "")
                    empty_tip.text = ResUtil.getFormattedString(R.string.garvinia_interact_pk_no_pk_record_dynamic, str.toString())
                }
            }
        } else {
            recycler_view.visibility = View.VISIBLE
            tv_empty.visibility = View.GONE
        }

        // adapter.l receives the whole accumulated list from appendRecords, not just this page,
        // and notifyDataSetChanged then rebinds every row.
        consecutivePk?.let { streakRecord ->
            adapter.l(appendRecords(streakRecord))
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Mutates recordList in place and always returns that same list.
     */
    private fun appendRecords(streakRecord: WinStreakRecords): List<Any>? {
        // Dropping the previous page's footer lets the new records follow the last record
        // directly. This keeps at most one footer, always at the end.
        if (recordList.isNotEmpty() && recordList[recordList.size - 1] is PkRecordFootDelegate.PkRecordFootItem) {
            recordList.removeLast()
        }
        streakRecord.records.forEach {
            val recordItem =
                    PkRecordAdapter.PkRecordItem().apply {
                        position = 8
                        battleRecord = it
                        packageId = this@PkRecordFragment.packageId
                    }
            // 连胜标记只打在第一条记录上
            if (!isFirstRecordSent) {
                val needShow = streakRecord.consecutiveRecord
                val consecutiveCount = needShow.consecutiveCount
                // Example: consecutiveCount 3 with battleResultType 1 on both the summary and the
                // record gives winStreak 3 and sets the flag. If the first record has another
                // result type, it gets 0 and the flag stays false, so a later record with type 1,
                // in this page or a later one, can take the badge instead.
                if (consecutiveCount >= 2 &&
                    needShow.battleResultType == 1 &&
                    it?.battleResultType == 1
                ) {
                    recordItem.run {
                        winStreak = consecutiveCount.toInt()
                        isFirstRecordSent = true
                    }
                } else {
                    recordItem.winStreak = 0
                }
            } else {
                recordItem.winStreak = 0
            }
            recordItem.activityName = activityName
            recordList.add(recordItem)
        }

        val footerItem =
                PkRecordFootDelegate.PkRecordFootItem()

        // 没有提示且记录不足一屏时直接继续加载
        if (streakRecord.noRecordTip.isNullOrEmpty() && recordList.size <= 6) {
            presenter?.showMessage(activityName)
        } else if (streakRecord.noRecordTip.isNullOrEmpty() && recordList.size > 6) {
            footerItem.text = ResUtil.getString(R.string.garvinia_interact_pk_record_loading_more)
            recordList.add(footerItem)
        } else {
            footerItem.text = streakRecord.noRecordTip
            recordList.add(footerItem)
        }

        return recordList
    }

    /**
     * The header is inflated with a null parent, so its root layout params from XML are not
     * applied at inflate time. Only the body view is returned to the framework. The header title
     * switches to the activity string under the same activityName and displayTabText condition as
     * the empty tip.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        topView =
                LayoutInflater.from(context).inflate(
                        R.layout.garvinia_dialog_interact_pk_record_top,
                        null
                ) as ViewGroup
        topView.tv_title.text = ResUtil.getString(R.string.garvinia_interact_pk_record)
        if (activityName.isNotEmpty() && pkInfo?.displayTabText != null) {
            pkInfo?.displayTabText?.let {
                val str = TextPieceHelper.createSpannable(it, "")
                topView.tv_title.text =
                        ResUtil.getFormattedString(R.string.garvinia_interact_pk_record_dynamic, str)
            }
        }
        topView.iv_back.setOnClickListener {
            hostView.onRetry()
        }
        val view = inflater.inflate(R.layout.garvinia_fragment_interact_pk_record, container, false)
        // This must be assigned here, because onViewCreated makes it visible right after this
        // method returns.
        preloadProgressIcon = view.findViewById(R.id.preload_progress_icon_normal)
        return view
    }

    /**
     * Removes any pending first-page request posted by setUserVisibleHint, so it cannot run after
     * destruction, and then clears the presenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        presenter?.clear()
    }

    /**
     * Resets the presenter's paging to offset 0 with hasMore true and empties recordList, so a
     * recreated view starts again from the first page with no leftover footer.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (presenter as PkInvitePresenter?)?.apply {
            hasMore = true
            offset = 0
        }
        recordList.clear()
    }

    /**
     * markRequestStart runs on every resume. The initial updateLinkState call, however, runs only
     * once, on whichever of resume or a visible hint comes first, because both paths share
     * hasLoadedInitial.
     */
    override fun onResume() {
        super.onResume()
        inviteListMonitor.markRequestStart()

        if (hasLoadedInitial) {
            presenter?.updateLinkState(0, 20, true, activityName)
            hasLoadedInitial = false
        }
    }

    /**
     * A Handler built with no Looper binds to the looper of the thread that constructs the
     * fragment.
     */
    private val handler = Handler()

    /**
     * recordList and the adapter are created here, so showRecords must not run before this point.
     * PkRecordFootItem and PkRecordItem are passed to adapter.k together with PkRecordFootDelegate
     * and with a PkRecordAdapter built from inviteListMonitor, this fragment and dataCenter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rxHelper.inviteeList = "normal"
        preloadProgressIcon.visibility = View.VISIBLE

        // The random button reuses onPkStateChanged(false), the same path that restarts a running
        // match or starts a new one. The click is logged after that path has run.
        tv_random.setOnClickListener {
            onPkStateChanged(false)
            EventTracker.getInstance().sendLog("livesdk_random_pk_button_click", null, Room::class.java)
        }
        recordList = LinkedList()
        adapter = f()
        adapter.k(
                PkRecordFootDelegate.PkRecordFootItem::class.java,
                PkRecordFootDelegate()
        )
        adapter.k(
                PkRecordAdapter.PkRecordItem::class.java,
                PkRecordAdapter(
                        inviteListMonitor,
                        this,
                        dataCenter
                )
        )
        recycler_view.setAdapter(adapter)
        recycler_view.layoutManager = SSLinearLayoutManager(context, RecyclerView.VERTICAL, false)

        recycler_view.setItemViewCacheSize(8)
        recycler_view.itemAnimator = null

        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                loadMoreIfAtBottom(recyclerView, newState)
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    /**
     * This can run before the view exists, so recycler_view is null-checked, and nested scrolling
     * follows visibility. The request is posted rather than run inline, and hasLoadedInitial is
     * cleared at once, so a second visible hint before the post runs queues nothing more.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        recycler_view?.apply {
            isNestedScrollingEnabled = isVisibleToUser
            requestLayout()
        }
        if (hasLoadedInitial && isVisibleToUser) {
            handler.post(object : Runnable {
                override fun run() {
                    inviteListMonitor.markRequestStart()
                    presenter?.updateLinkState(
                            0, 20, true, activityName
                    )
                }
            })
            hasLoadedInitial = false
        }
    }

    /**
     * There are three outcomes. A link state with either flag shows a toast and returns. A running
     * auto-match is restarted and logged as a cancel. Otherwise, if canStartPk allows, a random
     * match starts on the current room. The panel is dismissed in the last branch even when
     * canStartPk refuses.
     */
    override fun onPkStateChanged(isManualClick: Boolean) {
        // A null dataCenter counts as state 0, which has neither flag set, so the method falls
        // through to the matching checks.
        val value = dataCenter?.get("data_link_state", 0) ?: 0
        if (BitFlags.hasFlags(value, 32) || BitFlags.hasFlags(value, 8)) {
            ToastUtils.showResToast(R.string.garvinia_interact_pk_started)
            return
        }
        if (LinkAutoMatchManager.getInstance().matching) {
            val map = HashMap<String, String>()
            val key = "pk_description"
            // The activity fields are read from rxHelper rather than from this fragment's
            // activityName. With neither rxHelper flag set, pk_activity_type is logged as empty.
            val value2 =
                    if (rxHelper.isActivityPk || rxHelper.matchByActivity) "activity" else "routine"
            map[key] = value2
            map["pk_activity_type"] = if (rxHelper.isActivityPk || rxHelper.matchByActivity
            ) rxHelper.activityName else ""
            LinkAutoMatchManager.getInstance().restartMatch()
            EventTracker.getInstance()
                    .sendLog(
                            "match_cancel_click",
                            map,
                            LinkCrossRoomDataHolder.getInstance().getLogParams(),
                            Room::class.java
                    )
        } else {
            if (PkInviteControl.canStartPk(
                        2,
                        -1,
                        -1L,
                        1
                    )
            ) {
                // matchType is set before startMatch. If getInstance returns null, startMatch is
                // skipped but the random_pk invite is still logged.
                rxHelper.matchType = 1
                PkAutoMatchService.provider.getInstance()?.startMatch(
                        hostView.currentRoom.id,
                        false,
                        false,
                        randomMatchCallback
                )
                HashMap<String, String>().apply {
                    put("is_oncemore", "0")
                    put("connection_type", "random_pk")
                }
                        .let {
                            it["pk_description"] =
                                    if (activityName.isNotEmpty()) "activity" else "routine"
                            it["pk_activity_type"] = activityName

                            EventTracker.getInstance()
                                    .sendLog(
                                            "connection_invite",
                                            it,
                                            CrossRoomParams().apply {
                                                type = 300
                                            },
                                            LinkCrossRoomDataHolder.getInstance().getLogParams(),
                                            Room::class.java
                                    )
                }
            }
            hostView?.dismiss()
        }
    }

    /**
     * Opens the feedback dialog for the given record. room comes from IRoomService rather than the
     * fragment's room field. Nothing is shown when getFragmentActivity returns null.
     */
    override fun onBanRecordLoaded(consecutivePk: BattleResult2) {
        val room = ServiceManager.getService<IRoomService>(IRoomService::class.java).currentRoom
        val manager = ActivityUtils.getFragmentActivity(context)?.supportFragmentManager ?: return
        PkFeedbackDialog.create(false, room, "pk", dataCenter, consecutivePk).showSafely(
                manager,
                "PkFeedbackDialog"
        )
    }

    /**
     * Throws if called before onCreateView, because topView is lateinit.
     */
    override fun getContentContainer(): ViewGroup? {
        return topView
    }

    private lateinit var preloadProgressIcon: View

    override fun getTitle(): String {
        return ""
    }

    private var hasLoadedInitial = true

    override fun getDimAmount(): Float {
        return 432f
    }

    // 滑动停止且已到底部时加载下一页
    private fun loadMoreIfAtBottom(
            recyclerView: RecyclerView,
            newState: Int
    ) {
        // Example: with 12 items, stopping with position 11 visible requests the next page. A
        // footer counts as an item, so scrolling it into view triggers the request. The cast
        // relies on the layout manager set in onViewCreated being a LinearLayoutManager.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val llManager = recyclerView.layoutManager as LinearLayoutManager
            val lastItemPosition = llManager.findLastVisibleItemPosition()
            if (lastItemPosition >= llManager.itemCount - 1) {
                presenter?.showMessage(
                        activityName
                )
            }
        }
    }
}
