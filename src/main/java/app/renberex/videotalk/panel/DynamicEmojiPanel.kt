/*
 * Shows a dialog with dynamic emojis in a paged horizontal grid and, in full mode, a row of action
 * items plus disconnect, settings and seat-name buttons. onCreate reads the anchor flag, room and
 * own mute state, lets the subclass set up room data, builds the 2-by-6 grid and asks the
 * presenter for the emoji list. The presenter answers through the BaseTalkView callbacks: they
 * fill the grid, fall back to a JSON cache on error, or close the panel after a send, silence or
 * unsilence. Subclasses supply room data, listeners, views, extra action items, the pager, the
 * settings screen and the silence check. The play-state observer is added in show and removed in
 * dismiss, and the send cooldown timestamp lives in the companion object, so every panel instance
 * shares it.
 */
package app.renberex.videotalk.panel

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.liveinteract.videotalk.emoji.model.TalkRoomEmojiListResponse
import com.bytedance.android.live.liveinteract.voicechat.match.ChatMatchWidget
import com.bytedance.android.livesdk.chatroom.ui.DouyinLoadingLayout
import com.bytedance.android.livesdk.chatroom.ui.RtlViewPagerShower
import com.bytedance.android.livesdk.chatroom.ui.SSGridLayoutManager
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Lists
import com.bytedance.common.utility.StringUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import io.reactivex.disposables.CompositeDisposable
import app.live.room.LiveRoomViewModel
import app.link.event.LinkLogger
import app.live.degrade.VoiceChatAdminContext
import app.live.degrade.SeatMuteChecker
import com.bytedance.android.livesdk.config.LiveSettingKeys
import app.interact.panel.PanelActionListener
import app.interact.panel.PanelItem
import app.interact.panel.ItemListener
import app.interact.panel.RadioEffectPanelItem
import app.interact.panel.FastMatchPanelItem
import app.live.ui2.CommonDialog
import app.live.ui2.ConfirmDialog
import app.prefs.LiveSettingKeys2
import app.prefs.PluginProperty
import app.link.state.ChangeListener
import live.interact.scene.RoomSceneProvider
import live.interact.scene.isShortVideo
import app.event3.getViewModel
import g.a.a.b.a.r.callback.GuestEvroNexService
import app.sytato.queue.LinkUserInfoCenter
import app.live.player.state2.PlayStateHolder
import app.live.config3.ApplyPosition
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.linkstats.CustomPositionChecker
import app.live.sytato.pk.dialog.ActivityAwareDialog
import app.live.avatar.AvatarViewModel
import app.live.emoji.model.EmojiMessage
import app.live.emoji.model.TalkEmoji
import app.live.degrade.report.GuestHeadDecorateReporter
import app.citymatch.MatchReporter
import app.citymatch.ChatMatchViewModel
import app.link.event.SytaToReporter
import app.link.event.reportFetchEmojiListFailed
import live.base.robust.LinkInRoomDataHolder
import live.base.robust.JsonUtils
import app.core.ServiceLocator
import app.logging.LogUtils
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.ErrorToaster
import app.common.util.setVisibilityVisible
import app.loading.ApiException as ApiException2
import app.renberex.videotalk.panel.BaseTalkPresenter
import app.renberex.evronex.panel.EmojiPanelAdapter
import app.renberex.evronex.panel.SnapPositionHelper
import app.renberex.evronex.panel.RecyclerScrollListener
import app.renberex.evronex.panel.PresenterClickListener
import app.renberex.videotalk.panel.SeatNameClickListener
import app.renberex.videotalk.panel.InteractPanelClickListener
import app.renberex.evronex.panel.EmojiSelectListener
import live.lannolor.LannoLorService
import app.interact.teamfight.FeatureSwitch
import kotlin.jvm.internal.Ref

/**
 * Base dialog for the emoji panel; isFullPanel chooses between the full layout (toolbar, guest
 * buttons, action list) and the bare emoji grid, and the subclass fills in the abstract hooks that
 * onCreate and initGuestPanel call in a fixed order.
 */
abstract class DynamicEmojiPanel(context: Context, val dataCenter: DataCenter, val isFullPanel: Boolean) : ActivityAwareDialog(context), BaseTalkPresenter.BaseTalkView, EmojiSelectListener, PanelActionListener {
    /**
     * Grid rows per page; the adapter, grid layout manager and snap helper all take this value, so
     * they agree on page shape.
     */
    val initialRows = 2

    /**
     * Columns per page; with two rows this makes a page of 12 emojis.
     */
    val initialColumns = 6

    /**
     * Minimum gap between two sends in onEmojiSelected; starts at one second and is replaced by
     * the server value in onEmojiListLoaded.
     */
    var sendLimitMillis = 1000L

    /**
     * Toast text shown when a send comes too early; a non-null sendLimitDesc from the server
     * replaces it.
     */
    internal var sendLimitTip = ScreenUtils2.getString(R.string.garvinia_talk_room_emoji_send_limit_tip)

    /**
     * Stays 0 until onCreate copies initialRows in, so anything that reads rows or columns must
     * run after that point.
     */
    var rows = 0

    var columns = 0

    /**
     * rows * columns, set in onCreate before the grid is built; updateEmojiList and
     * updatePageIndex divide by it, so neither may run earlier.
     */
    internal var pageSize = 0

    /**
     * Created in initEmojiList before the list is fetched, so the load and error callbacks always
     * find it initialized.
     */
    lateinit var emojiAdapter: EmojiPanelAdapter

    /**
     * Adapter of the action row; it stays null until initActionList runs, which happens only for
     * the full panel.
     */
    var actionAdapter: ItemListener? = null

    /**
     * Built lazily by showLoading and reused for every later silence or unsilence request.
     */
    var loadingDialog: CommonDialog? = null

    internal var isAnchor = false

    /**
     * Own silence state: read from the seat data in onCreate, set true by onSilenceSuccess and
     * false by onLinkSuccess.
     */
    var isMuted = false

    internal var roomId: Long = 0

    internal var pendingCount = 0

    internal var pageCount = 0

    /**
     * Index of the page now in view; updatePageIndex moves it, and updateEmojiList passes it to
     * the dots so they keep the selection after a reload.
     */
    internal var currentPage = 0

    var sourceId: String = ""

    var room: Room? = null

    lateinit var presenter: BaseTalkPresenter

    var firstPanelItem: PanelItem? = null

    /**
     * Holds the mic-dress RadioEffectPanelItem when initGuestPanel adds one; it is also placed in
     * actionItems.
     */
    var matchPanelItem: PanelItem? = null

    /**
     * Items of the action row, in the order initGuestPanel adds them: the radio effect item, then
     * whatever addActionItems adds, then the fast-match item.
     */
    var actionItems: MutableList<PanelItem> = ArrayList()

    /**
     * Cleared in dismiss, so anything a subclass adds here is dropped when the panel closes.
     */
    val disposables = CompositeDisposable()

    /**
     * The invite controller's mute checker is used when there is one; otherwise the renderer of
     * GuestEvroNexService stands in, and with neither the mute-state checks below are skipped.
     */
    val linkState: SeatMuteChecker? =
        VoiceChatAdminContext.InviteControllerHolder.get()?.getMuteChecker()
            ?: GuestEvroNexService.getService()?.getRenderer()

    var linkUserInfoCenter = ServiceLocator.getService(IInteractService::class.java)?.linkUserInfoCenter

    /**
     * Added in show and removed in dismiss; it closes the panel whenever the play state changes to
     * anything other than 2 while the player is not ready.
     */
    val linkStateObserver = object : ChangeListener<Int?> {
        val changeQuickRedirect: ChangeQuickRedirect? = null

        override fun onChanged(newValue: Int?) {
            if (PatchProxy.proxy(arrayOf<Any?>(newValue), this, changeQuickRedirect, false, 22041).isSupported) {
                return
            }
            if (newValue != 2 && !PlayStateHolder.getInstance().isReady()) {
                dismiss()
            }
        }
    }

    /**
     * The steps run in a fixed order: state is read first, initRoomData runs before the grid is
     * sized, the grid and adapter exist before the fetch starts, and the full-panel setup comes
     * last because its items depend on isAnchor and room.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 22046).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // The cast needs a real Boolean in the data center; the default false covers the case
        // where the key is missing.
        isAnchor = dataCenter.get("data_is_anchor", false) as Boolean
        // Looks up the current user's own seat entry; any non-zero silenceStatus counts as muted,
        // and a missing center or entry counts as not muted.
        isMuted = linkUserInfoCenter?.findItem(KtvLinkHelper.getCurrentUserId(), LinkInRoomDataHolder.inst().selfInteractId)
            ?.let { it.silenceStatus != 0 } ?: false

        this.room = dataCenter.get("data_room") as Room?
        roomId = room?.getId() ?: 0L

        // Subclass hook; it runs before the fetch at the presenter call below, and presenter is
        // lateinit, so it must be assigned by then.
        initRoomData()

        this.rows = initialRows
        this.columns = initialColumns
        // With the defaults this gives 2 * 6 = 12 emojis per page.
        this.pageSize = rows * columns

        initEmojiList()

        // The result comes back through onEmojiListLoaded or onEmojiListError.
        presenter.fetchEmojiList(roomId, getEmojiListType())

        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22047).isSupported) {
            // The full panel gets the guest buttons and the action row; the bare panel hides the
            // toolbar and guide line, centers the title and only wires listeners, so
            // initActionList never runs for it.
            if (isFullPanel) {
                findViewById<View>(R.id.guide_line).visibility = View.VISIBLE
                initGuestPanel()
            } else {
                findViewById<LinearLayout>(R.id.toolbar).visibility = View.GONE
                findViewById<View>(R.id.guide_line).visibility = View.GONE
                setTitleGravity(View.GONE)
                initListeners()
            }
        }

        val title = findViewById<TextView>(R.id.title)
        title?.text = context.getString(R.string.garvinia_talk_room_emoji_dialog_interact_title)
        // Asks the mute checker to re-check the user's own mute state when the panel opens.
        linkState?.checkSelfMuteState("self_panel", true)
    }

    override fun show() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22103).isSupported) {
            return
        }
        super.show()
        LinkLogger.logEmojiPanelShow(isAnchor, sourceId, KtvLinkHelper.isSceneTypeNine(), true)
        // Registered here, not in onCreate, so it is live only while the dialog is showing;
        // dismiss removes it.
        PlayStateHolder.getInstance().addStateObserver(linkStateObserver)
    }

    override fun dismiss() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22053).isSupported) {
            return
        }
        // Runs before super.dismiss, and it runs on every path that closes the panel, including
        // the play-state observer and the presenter callbacks.
        presenter.onCleared()
        PlayStateHolder.getInstance().removeStateObserver(linkStateObserver)
        disposables.clear()
        LogUtils.warn("garvinia_link", "self panel dismissed")
        super.dismiss()
    }

    /** AppCompatDialog marks the lookup nullable; the views the panel looks up are all in its layout. */
    @Suppress("UNCHECKED_CAST")
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id) as T

    override fun getLayoutId(): Int {
        return R.layout.garvinia_dialog_dynamic_emoji
    }

    abstract fun initRoomData()

    abstract fun initListeners()

    abstract fun initViews()

    abstract fun addActionItems()

    private fun initEmojiList() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22076).isSupported) {
            return
        }
        val listLoading = findViewById<DouyinLoadingLayout>(R.id.list_loading_webp_view)
        listLoading.visibility = View.VISIBLE

        // The adapter gets the fixed initial rows and columns, not rows and columns, so both must
        // stay equal for pages to line up.
        emojiAdapter = EmojiPanelAdapter(initialRows, initialColumns, this.isAnchor, this.sourceId, KtvLinkHelper.getCurrentScene())
        emojiAdapter.itemListener = this
        // A horizontal grid whose span count is the row count: items fill 2 rows and scroll
        // sideways.
        val layoutManager = SSGridLayoutManager(context, rows, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.talk_room_emoji_list).adapter = emojiAdapter
        findViewById<RecyclerView>(R.id.talk_room_emoji_list).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.talk_room_emoji_list).setHasFixedSize(true)
        // Keeps two pages of item views (2 * 12 = 24) cached, so swiping back and forth does not
        // rebind them.
        findViewById<RecyclerView>(R.id.talk_room_emoji_list).setItemViewCacheSize(pageSize * 2)
        initPageSnap()
        findViewById<RtlViewPagerShower>(R.id.pager_bottom_shower).setMargin(
                ScreenUtils2.getDimensionInt(R.dimen.garvinia_pager_shower_margin)
        )

        // dot background selector
        findViewById<RtlViewPagerShower>(R.id.pager_bottom_shower).normalDot =
                ScreenUtils2.getDrawable2(R.drawable.garvinia_dynamic_emoji_panel_dot_normal)
        findViewById<RtlViewPagerShower>(R.id.pager_bottom_shower).selectedDot =
                ScreenUtils2.getDrawable2(R.drawable.garvinia_dynamic_emoji_panel_dot_selected)

        // Subclass hook that runs after the grid, snap helper and dots are in place.
        initPager()
    }

    /**
     * The snap helper gets the same rows and columns as the grid, so each fling stops on a page
     * boundary.
     */
    private fun initPageSnap() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22060).isSupported) {
            return
        }
        val snapHelper = SnapPositionHelper(this)
        snapHelper.setSpanCount(rows).setItemsPerSpan(columns)
        snapHelper.attachToRecyclerView(findViewById(R.id.talk_room_emoji_list))

        // add OnScrollListener to listen scroll event to calculate current page
        findViewById<RecyclerView>(R.id.talk_room_emoji_list).addOnScrollListener(RecyclerScrollListener(this))
    }


    abstract fun initPager()

    abstract fun openEmojiSettings()

    abstract fun canSilence(): Boolean

    /**
     * Settings are offered only to non-anchors, and only when the guest-setting switch is on.
     */
    open fun canShowSettings(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22096)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return !isAnchor && LiveSettingKeys.LIVE_ENABLE_INTERACT_GUEST_SETTING.value
    }

    /**
     * Default returns the position as it is; subclasses can override it.
     */
    open fun getSpanCount(position: Int): Int {
        return position
    }

    /**
     * Each guarded block below sets up one part of the toolbar or the action row; the order
     * matters because the settings block reads the disconnect button's visibility set by the first
     * block.
     */
    private fun initGuestPanel() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22071).isSupported) {
            // Anchors get no disconnect button and a centered title; guests get the button and a
            // start-aligned title.
            if (isAnchor) {
                setTitleGravity(View.GONE)
            } else {
                setTitleGravity(View.VISIBLE)
            }
            findViewById<TextView>(R.id.tv_disconnect).setOnClickListener(PresenterClickListener(this))
            if (FeatureSwitch.isTeamFightOn()) {
                findViewById<TextView>(R.id.tv_disconnect).text = ScreenUtils2.getString(R.string.garvinia_team_fight_leave_fight)
            }
        }
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22097).isSupported) {
            // For an anchor with custom seat positions, finds the seat held by the room owner and
            // then the seat with that position, and takes its active name; with no owner seat the
            // position stays -1.
            if (CustomPositionChecker.isCustomPositionEnabled() && isAnchor) {
                val anchorInfoCenter = linkUserInfoCenter
                // Ref holders are passed to SeatNameClickListener below, so it receives the
                // holders themselves and sees whatever values they carry when clicked.
                val nickNameList = Ref.ObjectRef<String>()
                nickNameList.element = ""
                val positionNumber = Ref.IntRef()
                positionNumber.element = -1
                if (anchorInfoCenter is LinkUserInfoCenter) {
                    positionNumber.element = anchorInfoCenter.seats.find {
                        it.user?.id == room?.ownerUserId
                    }?.position ?: -1
                    anchorInfoCenter.seats.find {
                        it.position == positionNumber.element
                    }?.let {
                        nickNameList.element = it.activeName ?: ""
                    }
                }
                // Only a seat that already has a name switches the label to the edit-name text;
                // otherwise the label from the layout stays.
                if (!TextUtils.isEmpty(nickNameList.element)) {
                    findViewById<TextView>(R.id.tv_set_position_name).text =
                        ScreenUtils2.getString(R.string.garvinia_live_edit_sytato_edit_position_name)
                }
                findViewById<TextView>(R.id.tv_set_position_name).setVisibilityVisible()
                findViewById<TextView>(R.id.tv_set_position_name).setOnClickListener(
                    SeatNameClickListener(
                        this,
                        positionNumber,
                        nickNameList
                    )
                )
            }
        }

        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22100).isSupported) {
            // The divider goes between settings and disconnect only when both are shown;
            // setTitleGravity hid it before this point.
            if (canShowSettings()) {
                findViewById<TextView>(R.id.tv_setting).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_setting).setOnClickListener(InteractPanelClickListener(this))
                if (findViewById<TextView>(R.id.tv_disconnect).visibility == View.VISIBLE) {
                    findViewById<View>(R.id.divider).visibility = View.VISIBLE
                }
            } else {
                findViewById<TextView>(R.id.tv_setting).visibility = View.GONE
            }
        }

        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22050).isSupported) {
            // The mic-dress item is skipped only for an anchor in multi mode, and also when the
            // sub scene reports short video; a missing sub scene counts as not short video.
            if (!KtvLinkHelper.isSceneTypeMultiMode() || !isAnchor) {
                val roomViewModel = LiveRoomViewModel.getOrCreate()
                val subScene = roomViewModel?.voiceFenneVanSubScene?.value as RoomSceneProvider?
                if (subScene?.isShortVideo()?.not() ?: true) {
                    val status = LiveSettingKeys2.MIC_DRESS_ENTRANCE_STATUS.value
                    // Status 1 labels the item with the preheat text and status 2 with the
                    // time-limit text; any other status adds no item.
                    if (status == 1 || status == 2) {
                        val icon = if (status == 1) ScreenUtils2.getString(R.string.preheat) else ScreenUtils2.getString(R.string.time_limit)
                        matchPanelItem = RadioEffectPanelItem(this, icon, context, room?.roomId ?: 0L)
                        actionItems.add(matchPanelItem!!)
                        GuestHeadDecorateReporter.onHeadDecorateIconShow()
                    }
                }
            }
        }

        // Subclass items land after the radio effect item and before the fast-match item.
        addActionItems()

        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22095).isSupported) {
            // Fast match is offered only to guests, only when the ChatMatchWidget view model
            // exists and not in multi mode; the show is reported once per panel setup.
            if (!isAnchor) {
                val viewModel: ChatMatchViewModel? = getViewModel("ChatMatchWidget", ChatMatchViewModel::class.java)
                if (viewModel != null && !KtvLinkHelper.isSceneTypeMultiMode()) {
                    actionItems.add(FastMatchPanelItem(this))
                    ChatMatchWidget.requestPage = "normal_panel"
                    room?.run {
                        MatchReporter(this).showMatchIcon(ApplyPosition.MATCH.value)
                    }
                }
            }
        }
        initViews()
        // Runs last, after every item has been added, because the adapter is built from
        // actionItems at this point.
        initActionList()
    }

    /**
     * @param gravity visibility of the disconnect button; the title is start-aligned while it is visible and centered otherwise
     */
    fun setTitleGravity(gravity: Int): DynamicEmojiPanel {
        val result = PatchProxy.proxy(arrayOf<Any>(gravity), this, changeQuickRedirect, false, 22098)
        if (result.isSupported) {
            return result.result as DynamicEmojiPanel
        }
        // The divider is hidden in both branches; initGuestPanel may show it again afterwards.
        if (gravity == View.VISIBLE) {
            findViewById<View>(R.id.divider).visibility = View.GONE
            findViewById<TextView>(R.id.tv_disconnect).visibility = View.VISIBLE
            (findViewById<TextView>(R.id.title).layoutParams as? FrameLayout.LayoutParams)?.apply {
                this.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                // The changed params are set back on the view so the new gravity takes effect; a
                // title whose params are not FrameLayout params is left as is.
                findViewById<TextView>(R.id.title).layoutParams = this
            }
        } else {
            findViewById<View>(R.id.divider).visibility = View.GONE
            findViewById<TextView>(R.id.tv_disconnect).visibility = View.GONE
            (findViewById<TextView>(R.id.title).layoutParams as? FrameLayout.LayoutParams)?.apply {
                this.gravity = Gravity.CENTER
                findViewById<TextView>(R.id.title).layoutParams = this
            }
        }
        // Returns the panel so calls can be chained.
        return this
    }

    /**
     * Passed to fetchEmojiList in onCreate; it is 5 when the gift score is enabled and 1
     * otherwise.
     */
    open fun getEmojiListType(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22086)
        if (result.isSupported) {
            return result.result as Int
        }

        if (LannoLorService.isGiftScoreEnabled()) {
            return 5
        } else {
            return 1
        }
    }

    fun initActionList() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22088).isSupported) {
            return
        }
        actionAdapter = ItemListener(actionItems)
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.talk_room_action_list).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.talk_room_action_list).adapter = actionAdapter
        findViewById<RecyclerView>(R.id.talk_room_action_list).setHasFixedSize(true)
        // An empty actionItems hides the row, for example for an anchor when addActionItems adds
        // nothing and the mic-dress status is neither 1 nor 2.
        findViewById<RecyclerView>(R.id.talk_room_action_list).visibility =
            if (actionItems.size > 0) View.VISIBLE else View.GONE

        // the guide line follows the visibility of the action list
        findViewById<View>(R.id.guide_line).visibility =
            findViewById<RecyclerView>(R.id.talk_room_action_list).visibility
    }

    /**
     * Called once the fetch succeeds: hides the spinner, shows the list or the empty tip, caches a
     * non-empty list and takes the send limit and its tip from the response.
     */
    override fun onEmojiListLoaded(response: TalkRoomEmojiListResponse) {
        if (PatchProxy.proxy(arrayOf<Any>(response), this, changeQuickRedirect, false, 22061).isSupported) {
            return
        }
        val listLoading = findViewById<DouyinLoadingLayout>(R.id.list_loading_webp_view)
        listLoading.visibility = View.GONE
        if (!Lists.isEmpty(response.emojiList)) {
            showEmptyTips(false)
            updateEmojiList(response.emojiList)
            // 动态表情的列表缓存
            cacheEmojiList(response)
        } else {
            showEmptyTips(true)
        }
        // the send interval is never shorter than one second
        sendLimitMillis = if (response.sendLimitTime > 1000) {
            response.sendLimitTime
        } else {
            1000L
        }
        // Without a description the previous tip stays, which is the string resource at first.
        if (response.sendLimitDesc != null) {
            sendLimitTip = response.sendLimitDesc
        }
    }

    /**
     * Stores the whole response as JSON under one key; each successful non-empty load overwrites
     * it.
     */
    private fun cacheEmojiList(response: TalkRoomEmojiListResponse) {
        if (PatchProxy.proxy(arrayOf<Any>(response), this, changeQuickRedirect, false, 22056).isSupported) {
            return
        }
        PluginProperty("dynamic_emoji_list", "").value = JsonUtils.getGson().toJson(response)
    }

    @Suppress("UNCHECKED_CAST")
    private fun restoreCachedEmojiList(): List<TalkEmoji>? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22051)
        if (result.isSupported) {
            return result.result as List<TalkEmoji>?
        }
        val json = PluginProperty("dynamic_emoji_list", "").value
        if (StringUtils.isEmpty(json)) {
            return null
        }
        return JsonUtils.getGson().fromJson(json, TalkRoomEmojiListResponse::class.java).emojiList
    }

    /**
     * Switches between the empty tip and the grid; in the false branch the page dots are left
     * alone, because updateEmojiList sets their visibility.
     */
    fun showEmptyTips(isEmpty: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(isEmpty), this, changeQuickRedirect, false, 22073).isSupported) {
            return
        }
        if (isEmpty) {
            findViewById<TextView>(R.id.empty_list_tips).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.talk_room_emoji_list).visibility = View.GONE
            findViewById<RtlViewPagerShower>(R.id.pager_bottom_shower).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.empty_list_tips).visibility = View.GONE
            findViewById<RecyclerView>(R.id.talk_room_emoji_list).visibility = View.VISIBLE
        }
    }

    /**
     * Called when the fetch fails: shows the last cached list if there is one, and the empty tip
     * only when the grid still has nothing, for example on a first failure with no cache.
     */
    override fun onEmojiListError(e: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(e), this, changeQuickRedirect, false, 22084).isSupported) {
            return
        }
        val listLoading = findViewById<DouyinLoadingLayout>(R.id.list_loading_webp_view)
        listLoading.visibility = View.GONE

        restoreCachedEmojiList()?.let {
            updateEmojiList(it)
        }
        if (emojiAdapter.itemCount == 0) {
            showEmptyTips(true)
        }
        SytaToReporter.reportFetchEmojiListFailed(e)
    }

    /**
     * Fills the adapter and recomputes the page count by rounding up: 13 emojis with 12 per page
     * give 1 + 1 = 2 pages, while exactly 12 give 1.
     */
    fun updateEmojiList(emojiList: List<TalkEmoji>) {
        if (PatchProxy.proxy(arrayOf<Any>(emojiList), this, changeQuickRedirect, false, 22092).isSupported) {
            return
        }
        emojiAdapter.updateItems(emojiList)
        pageCount = emojiList.size / pageSize + if (emojiList.size % pageSize > 0) 1 else 0
        findViewById<RtlViewPagerShower>(R.id.pager_bottom_shower).setupDots(pageCount, currentPage)
        // A single page hides the dots with INVISIBLE, so they keep their space in the layout.
        findViewById<LinearLayout>(R.id.pager_bottom_shower).visibility =
            if (pageCount == 1) View.INVISIBLE else View.VISIBLE
    }

    override fun onEnd() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22066).isSupported) {
            /* noop */
        }
    }

    override fun onLinkStop() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22106).isSupported) {
            /* noop */
        }
    }

    override fun onReset() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22057).isSupported) {
            /* noop */
        }
    }

    override fun onInteractClick() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22081).isSupported) {
            /* noop */
        }
    }

    override fun onRefresh() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22049).isSupported) {
            /* noop */
        }
    }

    /**
     * An API error with a prompt only shows that prompt and leaves the panel open; any other error
     * gets the generic error toast and closes the panel.
     */
    override fun onDetailError(error: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(error), this, changeQuickRedirect, false, 22099).isSupported) {
            return
        }
        val handled = handleError(error)
        if (!handled) {
            ErrorToaster.showError(context, error)
            dismiss()
        }
        SytaToReporter.reportFetchEmojiListFailed(error)
    }

    /**
     * Returns true only for an ApiException2 that carries a non-empty prompt, after toasting that
     * prompt; callers use false to fall back to their own handling.
     */
    fun handleError(err: Throwable): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(err), this, changeQuickRedirect, false, 22055)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (err is ApiException2) {
            val apiException = err as ApiException2
            if (!TextUtils.isEmpty(apiException.prompt)) {
                ToastUtils.showToast(apiException.prompt)
                return true
            }
        }
        return false
    }

    /**
     * Called after a send succeeds: closes the panel first, then inserts the emoji message
     * locally, marked with the anchor flag, and logs and reports the send.
     */
    override fun onEmojiDetailLoaded(emojiMessage: EmojiMessage) {
        if (PatchProxy.proxy(arrayOf<Any>(emojiMessage), this, changeQuickRedirect, false, 22077).isSupported) {
            return
        }
        dismiss()
        // The message manager comes from the data center; without one the message is not inserted,
        // but the log and report still run.
        val messageManager: IMessageManager? = dataCenter.get("data_message_manager", null)
        emojiMessage.emojiMsg.setCurrUserIsAnchor(isAnchor)
        messageManager?.insertMessage(emojiMessage.emojiMsg)
        LinkLogger.logEmojiSend(
            isAnchor,
            sourceId,
            KtvLinkHelper.getCurrentScene(),
            emojiMessage.emojiMsg.emoji)
        SytaToReporter.reportSendEmojiSuccess(
            emojiMessage.emojiMsg.messageId, emojiMessage.emojiMsg.emoji)
    }

    /**
     * Clears the muted flag after closing the loading dialog and the panel.
     */
    override fun onLinkSuccess(userId: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(userId), this, changeQuickRedirect, false, 22052).isSupported) {
            return
        }
        dismissLoading()
        dismiss()
        isMuted = false
    }

    /**
     * The panel closes whether or not handleError found a prompt to show.
     */
    override fun onUnsilenceError(userId: Long, error: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(userId, error), this, changeQuickRedirect, false, 22090).isSupported) {
            return
        }
        handleError(error)
        dismissLoading()
        dismiss()
    }

    /**
     * The four silence and unsilence callbacks are the only places in this class that call
     * dismissLoading, so the loading dialog from onSilence or onClose stays up until one of them
     * runs.
     */
    override fun onSilenceSuccess(userId: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(userId), this, changeQuickRedirect, false, 22102).isSupported) {
            return
        }
        dismissLoading()
        dismiss()
        isMuted = true
    }

    override fun onSilenceError(userId: Long, error: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(userId, error), this, changeQuickRedirect, false, 22067).isSupported) {
            return
        }
        handleError(error)
        dismissLoading()
        dismiss()
    }

    override fun setInteractEnabled(enable: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(enable), this, changeQuickRedirect, false, 22079).isSupported) {
            /* noop */
        }
    }

    override fun setCameraEnabled(enable: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(enable), this, changeQuickRedirect, false, 22074).isSupported) {
            /* noop */
        }
    }

    /**
     * Logs the break with the user's order list, closes the panel and then calls the subclass hook
     * openEmojiSettings.
     */
    override fun onDisconnect() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22087).isSupported) {
            return
        }
        LinkLogger.logGuestConnectionBreak(sourceId, KtvLinkHelper.isSceneTypeNine(),
            KtvLinkHelper.getKtvSelfOrderList().filterNotNull())
        dismiss()
        openEmojiSettings()
    }

    override fun onMute() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22091).isSupported) {
            /* noop */
        }
    }

    override fun onOpen() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22063).isSupported) {
            /* noop */
        }
    }

    /**
     * Starts an unsilence request for the current user with a loading dialog that cannot be
     * cancelled, then re-checks the user's own mute state.
     */
    override fun onClose() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22069).isSupported) {
            return
        }
        LinkLogger.logGuestConnectionMuteCancel(sourceId, VoiceChatAdminContext.InviteControllerHolder.get()?.isInVoiceChat()
            ?: false, KtvLinkHelper.getKtvSelfOrderList().filterNotNull(), KtvLinkHelper.getCurrentUserId())
        showLoading(R.string.garvinia_live_radio_interact_unsilence)
        presenter.unsilence(roomId, KtvLinkHelper.getCurrentUserId())
        linkState?.checkSelfMuteState("click_unSilence", true)
    }

    override fun onHide() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22078).isSupported) {
            /* noop */
        }
    }

    override fun onPair() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22062).isSupported) {
            /* noop */
        }
    }

    override fun onShowProfile() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22080).isSupported) {
            /* noop */
        }
    }

    override fun onFollow() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22045).isSupported) {
            /* noop */
        }
    }

    /**
     * Closes the panel through dismiss, so cleanup runs here too.
     */
    override fun onDismiss() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22059).isSupported) {
            return
        }
        dismiss()
    }

    override fun onSendGift() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22104).isSupported) {
            /* noop */
        }
    }

    override fun onToggleCamera() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22064).isSupported) {
            /* noop */
        }
    }

    /**
     * Without permission from canSilence, only a toast is shown and no request is made; the
     * mute-state check runs in both cases.
     */
    override fun onSilence() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22054).isSupported) {
            return
        }
        if (canSilence()) {
            LinkLogger.logGuestConnectionMute(sourceId, linkUserInfoCenter?.let { KtvLinkHelper.getAppLogLinkCount(it) }, KtvLinkHelper.getKtvSelfOrderList().filterNotNull(), KtvLinkHelper.getCurrentUserId())
            showLoading(R.string.garvinia_live_radio_interact_silence)
            presenter.silence(roomId, KtvLinkHelper.getCurrentUserId())
        } else {
            ToastUtils.showResToast(R.string.garvinia_live_interact_anchor_no_guest_link)
        }
        linkState?.checkSelfMuteState("click_silence", true)
    }

    /**
     * Toggles matching: a match in progress (isMatchingLiveData is true) is stopped and the panel
     * closes; otherwise, including a null value, a confirm dialog is built whose right button
     * starts the match through MatchConfirmListener.
     */
    override fun onFastMatch() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22105).isSupported) {
            return
        }
        val viewModel: ChatMatchViewModel? = getViewModel("ChatMatchWidget", ChatMatchViewModel::class.java)
        if (viewModel != null) {
            room?.run {
                MatchReporter(this).clickMatchIcon()
            }
            val living = viewModel.isMatchingLiveData.value
            if (true == living) {
                viewModel.stopMatching()
                dismiss()
            } else {
                ConfirmDialog.Builder(context).apply {
                    title = ScreenUtils2.getString(R.string.garvinia_interact_match_confirm_dialog)
                    leftText = ScreenUtils2.getString(R.string.garvinia_cancel)
                    leftListener = DismissClickListener.INSTANCE
                    rightText = ScreenUtils2.getString(R.string.garvinia_interact_match_go)
                    rightListener = MatchConfirmListener(viewModel, this@DynamicEmojiPanel)
                    create()
                }
            }
        }
    }

    /**
     * Applies the cooldown and the pending-play check before dispatching by category; only the
     * presenter path below records the send time.
     */
    override fun onEmojiSelected(emoji: TalkEmoji) {
        if (PatchProxy.proxy(arrayOf<Any>(emoji), this, changeQuickRedirect, false, 22070).isSupported) {
            return
        }
        // lastSendTimeMillis is shared by all panels; for example with a limit of 1000 ms, a send
        // at 10000 and a tap at 10600 give 600 < 1000, so the tip is shown.
        if (System.currentTimeMillis() - lastSendTimeMillis < sendLimitMillis) { // send cd
            ToastUtils.showToast(sendLimitTip)
            return
        }

        val playStateHolder = PlayStateHolder.getInstance()
        // Returns without a toast and without touching the send time while a play is pending.
        if (playStateHolder.pendingPlay) {
            return
        }

        // categories 2 and 4 are handed off elsewhere instead of being sent through the presenter
        when (emoji.categoryType) {
            2 -> {
                AvatarViewModel.getInstance()?.talkEmojiChannel?.send(emoji)
                dismiss()
                return
            }
            4 -> {
                LannoLorService.getService()?.showToast(emoji.emojiId.toString())
                dismiss()
                return
            }
            else -> {
                presenter.sendDetail(roomId, emoji)
            }
        }

        // The time is recorded when the request is made, not when it succeeds, and categories 2
        // and 4 never start the cooldown.
        lastSendTimeMillis = System.currentTimeMillis()
    }

    /**
     * The dialog is built once with the first msgId; later calls reuse it, so they show the first
     * message whatever msgId they pass.
     */
    fun showLoading(msgId: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(msgId), this, changeQuickRedirect, false, 22101).isSupported) {
            return
        }
        if (loadingDialog == null) {
            val builder = CommonDialog.Builder(context, 2).setMessage(msgId)
            builder.params.cancelable = false
            loadingDialog = builder.create()
        }
        val dialog = loadingDialog
        if (null != dialog && !dialog.isShowing()) {
            dialog.show()
        }
    }

    /**
     * Does nothing when no dialog was built or it is not showing.
     */
    fun dismissLoading() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22085).isSupported) {
            return
        }
        val dialog = loadingDialog
        if (null != dialog && dialog.isShowing()) dialog.dismiss()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Kept in the companion object, so the cooldown holds across panel instances and survives
         * a panel being dismissed and reopened.
         */
        var lastSendTimeMillis: Long = 0

        @JvmStatic
        fun updatePageIndex(panel: DynamicEmojiPanel, position: Int) {
            if (PatchProxy.proxy(arrayOf<Any>(panel, position),
                null, changeQuickRedirect, true, 22068).isSupported) {
                return
            }
            if (PatchProxy.proxy(arrayOf<Any>(position),
                panel, changeQuickRedirect, false, 22065).isSupported) {
                return
            }
            val page = position / panel.pageSize

            if (page in 0 until panel.pageCount) {
                panel.currentPage = page
                panel.findViewById<RtlViewPagerShower>(R.id.pager_bottom_shower).selectDot(page)
            }
        }
    }
}
