/*
 * Shows a landscape room's online visitor count and opens the audience rank dialog when that text
 * is tapped. onInit creates the RankListPresenter, and onBind then reads the room and its flags
 * from the DataCenter. onBind also attaches the presenter, shows the first count and asks the
 * presenter to load the rank list. The presenter pushes counts back through showWatchUserCount,
 * which keeps topRightStr and memberCount and writes them to the room stats and the DataCenter.
 * rankDialog holds the open Lynx dialog, so a DataCenter dismiss command, a GiftLocateParams event
 * or onReleaseData can close it. onInit must run before onBind because the presenter is lateinit.
 */
package com.bytedance.android.livesdk.rank.audiencerank.widget

import android.annotation.SuppressLint
import android.text.TextUtils
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.liverankimpl.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.android.livesdk.rank.IRankService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.logging.LogUtils
import app.monitor.MonitorEvent.MonitorEventBuilder
import app.common.util.ClickUtils
import app.common.util.setLayoutMarginLeft
import app.common.util.ResUtil
import app.common.util.rx.RxTransformers
import app.core.ServiceLocator
import app.accessibility.widget.CommonDialogFragment
import app.events.EventBus
import app.live.landscape.LandscapeStyle
import g.a.a.a.anchorrank.RankClickReporter
import g.a.a.a.anchorrank.RankJumpListener
import g.a.a.a.anchorrank.RankView
import g.a.a.a.anchorrank.RankWidgetHost
import app.rank.list.RankListPresenter
import app.rank.audience.widget.listeners.LandscapeRankInfoFirstAction
import app.rank.audience.widget.listeners.LandscapeRankInfoSecondAction
import app.feedback.model.CurrentRankItem
import app.live.events.GiftLocateParams
import app.live.banner.WidgetUtils
import app.live.banner.LiveWidgetHost
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.analytics.AnalyticsReporter
import live.util2.LiveUtils

/**
 * RankView lets the presenter call back with counts and errors, and Observer<KVData> receives the
 * DataCenter keys this widget observes.
 */
class LandscapeRankInfoWidget : LiveRecyclableWidget(), RankView, Observer<KVData>, RankWidgetHost, LiveWidgetHost {
    companion object {
        /**
         * Each PatchProxy.proxy call checks this Robust hook; when a patch reports isSupported,
         * the method returns without running its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** The rank dialog opened at [clickTime] was dismissed: the widget lets go of it. */
        @JvmStatic
        fun handleRankId(widget: LandscapeRankInfoWidget, clickTime: Long) {
            widget.rankDialog = null
        }
    }

    /**
     * Set in onBind from "data_room" and may be null, so every later use is null-safe.
     */
    var room: Room? = null

    lateinit var activity: FragmentActivity

    lateinit var watchUserPresenter: RankListPresenter

    /**
     * Only the Lynx dialog path stores a value here; handleRankId and onReleaseData clear it.
     */
    var rankDialog: CommonDialogFragment? = null

    /**
     * The last count given to showWatchUserCount, passed to the rank dialogs as a string.
     */
    var memberCount = 0

    var isAnchor = false

    var enterLiveSource = ""

    /**
     * "0" means no non-empty top-right text has arrived yet; onReleaseData resets it to that
     * value.
     */
    var topRightStr = "0"

    /**
     * Read from the room appearance in onBind and forced to 3 for union live rooms; the value 1
     * turns the dialog query parameter into "0".
     */
    var topRightShowType: Int? = 0

    override fun onInit(args: Array<Any>) {
        if (PatchProxy.proxy(
            arrayOf<Any>(
                args
            ), this, changeQuickRedirect, false, 83748
        ).isSupported
        ) {
            return
        }
        // onBind attaches this presenter, so onInit has to run first.
        watchUserPresenter = RankListPresenter()
        watchUserPresenter.altMode = isAnchor
    }

    override fun onBind(args: Array<Any>) {
        if (PatchProxy.proxy(
            arrayOf<Any>(
                args
            ), this, changeQuickRedirect, false, 83749
        ).isSupported
        ) {
            return
        }
        room = dataCenter.get<Room>("data_room")
        val source = dataCenter.get<Any>("log_enter_live_source")
        // A missing source becomes an empty string; a non-String value would fail the cast.
        enterLiveSource = (source ?: "") as String
        activity = context as FragmentActivity
        dataCenter?.let {
            // Stays false when the DataCenter has no "data_is_anchor" entry.
            isAnchor = it.get(
                "data_is_anchor",
                false
            )
        }
        // The view is attached before setRankType and loadRankList, so the results come back to
        // this widget.
        watchUserPresenter.attachView(this)
        topRightShowType = room?.appearance?.mTopRightShowType
        room?.let {
            // A union live room overrides the appearance value with 3, which selects the
            // complete-text display.
            if (it.sceneTypeInfo != null && it.sceneTypeInfo.isUnionLiveRoom) {
                topRightShowType = 3
            }
        }
        topRightShowType?.let {
            watchUserPresenter.setRankType(it)
        }
        // First display comes from the room snapshot, with a missing count or text becoming 0 or
        // "". For example, empty stats while topRightStr is still "0" report the empty-string
        // monitor event.
        showWatchUserCount(
            room?.userCount ?: 0,
            room?.stats?.topRightStr ?: "",
            room?.stats?.userCountStr ?: "",
            room?.stats?.topRightStrComplete ?: ""
        )
        room?.owner?.let {
            // The list is requested only when the room has an owner; a missing room id falls back
            // to 0.
            watchUserPresenter.loadRankList(room?.id ?: 0L, it.id, 18, true)
        }
        // Makes onChanged fire for this key, and onChanged dismisses the rank dialog.
        dataCenter.observe("cmd_dismiss_dialog_end", this)
        // A gift-locate event closes the rank dialog through onEvent; the subscription is bound to
        // this widget through autoDispose().
        EventBus.getInstance().observeMain(GiftLocateParams::class.java)
            .compose(RxTransformers.applySchedulers())
            .`as`(this.autoDispose())
            .subscribe { onEvent(it) }
        contentView.findViewById<TextView>(R.id.tv_online_visitor)
            .setOnClickListener(object : View.OnClickListener {
                var changeQuickRedirect: ChangeQuickRedirect? = null
                override fun onClick(view: View) {
                    if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 83737).isSupported) {
                        return
                    }
                    // Taps that ClickUtils counts as too fast are ignored.
                    if (!ClickUtils.isFastClick()) {
                        onClickOnlineVisitor()
                    }
                }
            })
        // The new landscape style gives the visitor text a 28dp left margin.
        if (LandscapeStyle.isNewStyleEnabled()) {
            contentView
                    .findViewById<TextView>(R.id.tv_online_visitor).setLayoutMarginLeft(ResUtil.dpToPxInt(28.0f)
            )
        }
        sendEnterLiveDetailEvent()
    }

    override fun onReleaseData() {
        if (PatchProxy.proxy(
                arrayOfNulls(
                    0
                ), this, changeQuickRedirect, false, 83750
            ).isSupported
        ) {
            return
        }
        // Detaches the presenter, stops observing, dismisses and drops the dialog, and resets
        // topRightStr so the next bind starts from the "0" state.
        watchUserPresenter.detachView()
        dataCenter?.removeObserver(this)
        rankDialog?.dismiss()
        rankDialog = null
        topRightStr = "0"
    }

    /**
     * Reports the click, then opens the Annie rank dialog when both settings allow it, or else the
     * Lynx dialog, falling back to showNativeDialog. Afterwards it posts a DataCenter command and
     * tracks the click.
     */
    private fun onClickOnlineVisitor() {
        if (PatchProxy.proxy(
                arrayOf<Any>(this),
                null,
                changeQuickRedirect,
                true,
                83745
            ).isSupported
        ) {
            return
        }
        if (PatchProxy.proxy(
                arrayOfNulls(
                    0
                ), this, changeQuickRedirect, false, 83743
            ).isSupported
        ) {
            return
        }
        // Rooms flagged isMergeValvoDor get no dialog, no command and no tracking.
        if (room != null && room?.isMergeValvoDor == true) {
            return
        }
        // A stored dialog is dismissed only while it is showing.
        var fragment: CommonDialogFragment? = rankDialog
        if (fragment != null) {
            if (!fragment.isShowingDialog()) {
                fragment = null
            }
            fragment?.dismiss()
        }
        if (!PatchProxy.proxy(
                arrayOfNulls(
                    0
                ), this, changeQuickRedirect, false, 83741
            ).isSupported
        ) {
            // The same timestamp goes to the dialog and to its action listener.
            val time = System.currentTimeMillis()
            val hashMap = HashMap<String, String>()
            val iKtvService =
                ServiceLocator.getService(
                    IKtvService::class.java
                )
            // While IKtvService reports the KTV state checked here, the click report is tagged as
            // voice live with function type ktv.
            if (iKtvService != null && iKtvService.isInKtvState(8)) {
                hashMap["live_type"] = "voice_live"
                hashMap["function_type"] = "ktv"
            }
            RankClickReporter.report(hashMap)
            // The query parameter is "0" only for show type 1; any other type, or null, gives "1".
            // For example, type 3 gives "1".
            val num: Int? = topRightShowType
            var queryParams = "1"
            if (num != null && num == 1) {
                queryParams = "0"
            }
            // The Annie container is used only when both settings are true; otherwise the Lynx
            // dialog from IRankService is tried.
            if ((LiveSettingKeys.LIVE_ENABLE_ANNIE_CONTAINER.value as Boolean) &&
                LiveSettingKeys.LIVE_ENABLE_ANNIE_CONTAINER_AUDIENCE_ONLINE.value as Boolean
            ) {
                val iRankService =
                    ServiceLocator.getService(
                        IRankService::class.java
                    )
                iRankService?.showAnnieRankDialog(
                    context,
                    queryParams,
                    -1,
                    room,
                    memberCount.toString(),
                    time,
                    LandscapeRankInfoFirstAction(
                        this,
                        time
                ))
            } else {
                val iRankService2 =
                    ServiceLocator.getService(
                        IRankService::class.java
                )
                val rankDialog2 = iRankService2?.getLynxUserRankDialog(
                    queryParams,
                    -1,
                    room,
                    memberCount.toString(),
                    time,
                    LandscapeRankInfoSecondAction(this, time)
                )
                // The Lynx dialog is kept so the dismiss paths can reach it; when no dialog is
                // returned, showNativeDialog is called with the same time.
                if (rankDialog2 != null) {
                    this.rankDialog = rankDialog2
                    rankDialog2.showSafely(activity.getSupportFragmentManager(), "dialog2")
                } else {
                    showNativeDialog(time)
                }
            }
        }
        // This command is posted to the DataCenter even when a patch skipped the dialog block
        // above.
        LiveUtils.putEmptyObject(
            dataCenter,
            "cmd_show_landscape_rank_info_dialog"
        )
        if (PatchProxy.proxy(
                arrayOfNulls(
                    0
                ), this, changeQuickRedirect, false, 83747
            ).isSupported
        ) {
            return
        }
        // Click tracking for the audience list, sent without extra parameters.
        val params = EventParams()
        params.category = "live"
        params.action = "click"
        params.page = "live_detail"
        params.section = "top_tab"
        EventTracker.getInstance().track(
            "audience_list_click",
            null as Map<String, Any?>?,
            params
        )
    }

    /**
     * Fallback used when IRankService gives no Lynx dialog; the body logs an error tagged with the
     * widget name.
     */
    fun showNativeDialog(time: Long) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    time
                ), this, changeQuickRedirect, false, 83744
            ).isSupported
        ) {
            return
        }
        LogUtils.error(
            "LandscapeRankInfoWidget",
            "showNativeDialog!"
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_layout_landscape_rank_info
    }

    override fun onChanged(keyValueData: KVData?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(
                    keyValueData
                ), this, changeQuickRedirect, false, 83752
            ).isSupported
        ) {
            // Nothing is done once the view is no longer valid.
            if (!isViewValid) {
                return
            }
            // Only the "cmd_dismiss_dialog_end" key dismisses the dialog; a null KVData, an empty
            // key or any other key is ignored.
            if (!(keyValueData?.key.isNullOrEmpty() || keyValueData?.key?.hashCode() != -774172322 || keyValueData?.key != "cmd_dismiss_dialog_end")) {
                if (isViewValid) {
                    rankDialog?.dismiss()
                }
            }
        }
    }

    fun onEvent(giftLocateParams: GiftLocateParams) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    giftLocateParams
                ), this, changeQuickRedirect, false, 83746
            ).isSupported
        ) {
            return
        }
        rankDialog?.dismiss()
    }

    /**
     * Keeps the latest count and top-right text, stores them in the room stats and the DataCenter,
     * and formats the visitor label by show type.
     */
    override fun showWatchUserCount(
        count: Int,
        newTopRightStr: String,
        shareCountStr: String,
        topRightStrComplete: String
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    Integer.valueOf(count),
                    newTopRightStr,
                    shareCountStr,
                    topRightStrComplete
                ), this, changeQuickRedirect, false, 83740
            ).isSupported
        ) {
            return
        }
        if (!isViewValid) {
            return
        }
        // memberCount is updated before the early return below, so it changes even when the text
        // does not.
        memberCount = count
        // A non-empty text replaces topRightStr. An empty text while topRightStr is still "0"
        // reports a monitor event and keeps "0". An empty text after real text returns early, so
        // the label and DataCenter are left alone. For example, "35" displays 35, but a later ""
        // leaves 35 showing.
        if (!TextUtils.isEmpty(newTopRightStr)) {
            topRightStr = newTopRightStr
        } else if (topRightStr == "0") {
            topRightStr = "0"
            val builder = MonitorEventBuilder("garvinia_empty_pcu_string")
                .setCategory1("LandscapeRankInfoWidget")
            builder.flag = true
            builder.build().report()
        } else {
            return
        }
        // Writing back to the room stats lets a later bind start from the same text.
        room?.stats?.topRightStr = topRightStr
        dataCenter.put(
            "data_member_count",
            count
        )
        dataCenter.put(
            "data_member_count_str",
            shareCountStr
        )
        // Show type 2 uses the page-view text, 3 the complete top-right text
        if (topRightShowType == 2) {
            contentView.findViewById<TextView>(R.id.tv_online_visitor).text =
                ResUtil.getFormattedString(
                    R.string.garvinia_online_visitor_pv_count,
                    topRightStr
                )
        } else if (topRightShowType == 3) {
            contentView.findViewById<TextView>(R.id.tv_online_visitor).text = topRightStrComplete
            // The label is GONE (8) when the complete text is empty or the literal "null", and
            // VISIBLE (0) otherwise.
            UIUtils.setViewVisibility(
                contentView.findViewById<TextView>(R.id.tv_online_visitor),
                if (topRightStrComplete == "null" || TextUtils.isEmpty(topRightStrComplete)) 8 else 0
            )
        } else {
            contentView.findViewById<TextView>(R.id.tv_online_visitor).text =
                ResUtil.getFormattedString(
                    R.string.garvinia_online_visitor_count,
                    topRightStr
                )
        }
    }

    override fun getContext(): Context? = context

    override fun getDataCenter(): DataCenter? = dataCenter

    override fun getLogTag(): String {
        return WidgetUtils.getClassName(this)
    }

    fun getPageCode(): String {
        return "a100.a100.a263"
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    override fun showError(throwable: Throwable) {
        // Presenter errors are only logged through WidgetUtils.
        WidgetUtils.logError(this, throwable)
    }

    /**
     * This and the following RankView callbacks are not used by this widget and do nothing.
     */
    fun onUpdate(
        rankType: Int,
        count: Int,
        str: String,
        str1: String
    ) = Unit

    override fun showRankList(list: List<CurrentRankItem>?, list1: List<CurrentRankItem>?) = Unit

    override fun showError(e: Exception) = Unit

    override fun showDouPlusIndicator(status: Int, number: Int, toast: String?, buyerNickname: String?) = Unit

    /**
     * Logs "livesdk_live_room_info" with the anchor id, the room id and the rank type
     * "room_money". A null owner id is written as the text "null" by the string template.
     */
    private fun sendEnterLiveDetailEvent() {
        if (PatchProxy.proxy(
                arrayOfNulls(
                    0
                ),
                this,
                changeQuickRedirect,
                false,
                83742
            ).isSupported
        ) {
            return
        }
        try {
            val rankTypes = arrayOf(
                "money",
                "fans",
                "nothing",
                "room_money"
            )
            val pairs = mapOf(
                Pair("anchor_id", "${room?.ownerUserId}"),
                Pair(
                    "room_id",
                    room?.idStr ?: ""
                ),
                Pair(
                    "rank_type",
                    rankTypes[3]
                )
            )
            ServiceLocator.getService(
                AnalyticsReporter::class.java
            ).logEvent("livesdk_live_room_info", pairs)
        } catch (e: Exception) {
            // Any failure while building or sending the event is passed to Logger.throwException
            // rather than breaking onBind.
            Logger.throwException(e)
        }
    }

    override fun onDataEvent(jump: RankJumpListener) = Unit
}
