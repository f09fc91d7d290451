/*
 * A bottom-anchored dialog fragment shows the audience member's own link application and the
 * waiting list of other applicants. newInstance stores the room. onViewCreated binds views,
 * registers list item types and observes the GuestApplyViewModel's sort mode, title, own
 * application and waiting list, then loads the first page. Later pages load when scrolling stops
 * at the end. A LinkPlayerState observer keeps the cancel/apply button and the own-application
 * card in step, and closes the dialog on state 2. showDialog and onDismiss share dialogShowing so
 * the fragment is not added twice, and each dismiss resets the ViewModel.
 */
package app.live.interact.scene

import app.prefs.LiveSettingKeys2
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.facebook.drawee.backends.pipeline.Fresco

import me.drakeet.multitype.MultiTypeAdapter

import app.accessibility.widget.CommonDialogFragment
import app.common.image.ImageLoader
import app.common.util.ActivityUtils
import app.common.util.ResUtil
import app.common.util.TimeUtils
import app.common.util.setVisibilityInvisible
import app.core.ServiceManager
import app.core.util.lazyValue
import app.event3.findViewModel
import app.events.EventBus
import app.interact.pk.adapter.IntHolder
import app.interact.pk.adapter.LoadMoreFootAdapter
import app.interact.pk.adapter.WaitingListAdapter
import app.live.ktv.linkutil.KtvLinkHelper
import app.link.state.ChangeListener
import app.sytato.platform.log.MobUtil
import app.sytato.platform.model.SytaToInfo
import app.sytato.platform.service.ILinkInternalService
import app.sytato.platform.service.EvroNexAudienceContext
import app.live.callback.BitFlags
import app.live.config3.ApplyType
import app.live.player.state2.LinkPlayerState
import live.base.robust.LinkInRoomDataHolder
import app.live.degrade.VoiceChatGuestContext
import app.live.room.chat.RichText
import live.search.params.EventParams
import app.live.stats.EventTracker
import app.live.text2.TextPieceHelper
import app.live.ui2.LiveBottomSheetDialog
import app.prefs.LivePluginProperties

/**
 * 用户端的申请连麦等候列表弹窗
 */
class GuestApplyDialog : CommonDialogFragment() {
    /**
     * Set only by newInstance. It is passed to every loadWaitingList call, both the first load and
     * each load triggered by scrolling.
     */
    private var room: Room? = null

    private var titleText: TextView? = null
    private var waitingListView: RecyclerView? = null
    private var emptyTipsLayout: FrameLayout? = null

    private var sortLayout: FrameLayout? = null
    private var sortTypeText: TextView? = null
    private var currentPositionText: TextView? = null

    private var avatarView: HSImageView? = null
    private var userNameText: TextView? = null
    private var userInfoText: TextView? = null
    private var cancelOrApplyText: TextView? = null

    private var oneClickApplyText: TextView? = null
    private var descText1: TextView? = null
    private var descText2: TextView? = null

    /**
     * Resolved by name on first access, which here happens in onViewCreated. The cast assumes the
     * model found under that name is a GuestApplyViewModel.
     */
    private val viewModel: GuestApplyViewModel by lazyValue {
        findViewModel("GuestApplyViewModel") as GuestApplyViewModel
    }

    /**
     * Set when showDialog requests a show and cleared in onDismiss. A second showDialog call
     * before the fragment reports itself as showing is therefore ignored.
     */
    private var dialogShowing = false
    /**
     * The same adapter instance is attached to the RecyclerView and refilled on each waiting-list
     * update.
     */
    private val adapter = MultiTypeAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleText = view.findViewById(R.id.tv_title)
        waitingListView = view.findViewById(R.id.waiting_list_rlv)
        emptyTipsLayout = view.findViewById(R.id.waiting_list_empty_tips)
        sortLayout = view.findViewById(R.id.sort_layout)
        sortTypeText = view.findViewById(R.id.tv_sort_type)
        currentPositionText = view.findViewById(R.id.tv_current_position)
        avatarView = view.findViewById(R.id.iv_avatar)
        userNameText = view.findViewById(R.id.tv_user_name)
        userInfoText = view.findViewById(R.id.tv_user_info)
        cancelOrApplyText = view.findViewById(R.id.tv_cancel_or_apply)

        oneClickApplyText = view.findViewById(R.id.one_click_to_apply)
        descText1 = view.findViewById(R.id.desc_text_1)
        descText2 = view.findViewById(R.id.desc_text_2)

        // 状态不为2时才监听连麦状态变化
        if (LinkPlayerState.inst().value != 2) {
            // onDestroy removes this observer whether or not it was added here.
            LinkPlayerState.inst().addObserver(statusObserver)
        }

        // SytaToInfo items render as applicant rows and IntHolder items render as the load-more
        // footer, so the list supplied by the ViewModel may mix both types.
        adapter.register(SytaToInfo::class.java, WaitingListAdapter())
        adapter.register(IntHolder::class.java, LoadMoreFootAdapter())
        // 该场景下不需要一键申请、麦位策略
        if (KtvLinkHelper.getCurrentScene() == 13) {
            oneClickApplyText?.setVisibilityInvisible()
            descText1?.setVisibilityInvisible()
            descText2?.setVisibilityInvisible()
        }

        waitingListView?.run {
            adapter = this@GuestApplyDialog.adapter
            layoutManager = LinearLayoutManager(context)
            // Scroll events are forwarded to onWaitingListScrolled, which triggers paging.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    onWaitingListScrolled(recyclerView, newState)
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
        }

        // Only a sort mode of 41 shows the gift-value label; any other value, including null,
        // shows waiting time. The value is also persisted, with null stored as 40, and
        // bindApplyInfo reads that setting rather than this LiveData.
        viewModel.sortMode.observe(this, Observer {
            if (it == 41) {
                sortTypeText?.text = ResUtil.getString(R.string.gift_value)
            } else {
                sortTypeText?.text = ResUtil.getString(R.string.waiting_time)
            }

            LiveSettingKeys2.AUDIENCE_APPLY_SORT_MODE.value = it ?: 40
        })
        viewModel.title.observe(this, Observer {
            updateTitle(it)
        })
        viewModel.selfApplyInfo.observe(this, Observer {
            bindApplyInfo(it)
        })
        // An empty list hides the sort bar and shows the tips but leaves the list's visibility as
        // it was. A null list also makes the list invisible. Any non-null list replaces all items
        // and refreshes the whole adapter.
        viewModel.waitingList.observe(this, Observer {
            if (it != null) {
                if (it.isEmpty()) {
                    sortLayout?.visibility = View.GONE
                    emptyTipsLayout?.visibility = View.VISIBLE
                } else {
                    sortLayout?.visibility = View.VISIBLE
                    emptyTipsLayout?.visibility = View.GONE
                    waitingListView?.visibility = View.VISIBLE
                }

                adapter.setItems(it)
                adapter.notifyDataSetChanged()
            } else {
                sortLayout?.visibility = View.GONE
                emptyTipsLayout?.visibility = View.VISIBLE
                waitingListView?.visibility = View.INVISIBLE
            }
        })
        viewModel.loadWaitingList(room)

        cancelOrApplyText?.setOnClickListener {
            // Any LinkPlayerState value other than 0 means an application is pending, so the
            // button cancels; 0 means it applies. In both branches, link-mode bit 32 routes the
            // call to EvroNexAudienceContext, otherwise to VoiceChatGuestContext.
            if (LinkPlayerState.inst().value != 0) {
                // 取消连麦
                if (BitFlags.hasFlags(ILinkInternalService.getInstance().getLinkMode(), 32)) {
                    EvroNexAudienceContext.instance()?.release()
                } else {
                    VoiceChatGuestContext.get()?.release()
                }

                // 埋点
                viewModel.selfApplyInfo.value?.let {
                    val param = HashMap<String, String>()
                    param.put("ordering_mode",
                        if (viewModel.sortMode.value == 41) "money_first" else "time_first")
                    param.put("money", it.fanTicket.toString())
                    // Ranks 1 to 3 map to top1 to top3; every other rank is reported as "null".
                    param.put("top_r", when (it.rank) {
                        1L -> "top1"
                        2L -> "top2"
                        3L -> "top3"
                        else -> "null"
                    })
                    param.put("relationship", it.user?.relationship.toString())
                    param.put("contribution_level", it.user?.level.toString())
                    // modifyTime is in seconds, so it is scaled to milliseconds, subtracted from
                    // now and scaled back. For example, modifyTime 1000 and now 1,005,000 ms give
                    // (1,005,000 − 1,000,000) / 1000 = 5 seconds. A modifyTime ahead of the clock
                    // would go negative and is clamped to 0.
                    var gap = (System.currentTimeMillis() - (it.modifyTime * 1000)) / 1000
                    if (gap < 0) {
                        gap = 0
                    }
                    param.put("waiting_duration", gap.toString())
                    param.put("waiting_people", viewModel.waitingCount.toString())
                    param.put("order", it.offset.toString())
                    MobUtil.fillLinkParams(param)
                    EventTracker.getInstance().sendLog("livesdk_guest_apply_withdraw", param, Room::class.java, EventParams::class.java)
                }
            } else {
                // 申请连麦
                if (BitFlags.hasFlags(ILinkInternalService.getInstance().getLinkMode(), 32)) {
                    EvroNexAudienceContext.instance()?.notifyMatch(-1, 112, "chat_match_dialog_idle")
                } else {
                    VoiceChatGuestContext.get()?.applyLink(
                        -1,
                        112.toString(),
                        ApplyType.NORMAL.value,
                        "chat_match_dialog_idle"
                    )
                }
            }
        }
        oneClickApplyText?.setOnClickListener {
            // Both contexts are asked to apply, and each call is skipped if its instance is null.
            // The dialog closes whatever the outcome.
            VoiceChatGuestContext.get()?.applyOneClick()
            EvroNexAudienceContext.instance()?.applyOneClick()
            dismiss()
        }

        avatarView?.setOnClickListener {
            // A profile event is posted only when the own application carries a user.
            viewModel.selfApplyInfo.value?.user?.let { user ->
                EventBus.getInstance().post(UserProfileEvent(user))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.garvinia_live_interact_dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A cancel, such as a back press or an outside touch (enabled below), first hides any soft
        // keyboard.
        dialog.setOnCancelListener {
            hideKeyboard()
        }
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.garvinia_dialog_guest_apply, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Makes the window full width and content height, with a transparent background, and pins
        // it to the bottom of the screen.
        dialog!!.window?.let { window ->
            val attrs = window.attributes
            attrs.width = ViewGroup.LayoutParams.MATCH_PARENT
            attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = attrs
            window.setBackgroundDrawable(ColorDrawable(0))
            window.setGravity(Gravity.BOTTOM)
        }
        setBackPressProcessor(BackPressHandler)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the conditional addObserver in onViewCreated.
        LinkPlayerState.inst().removeStateObserver(statusObserver)
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // Cleared before the base dismissal, so a later showDialog can show the dialog again.
        dialogShowing = false
        super.onDismiss(dialog)
        viewModel.reset()
    }

    /**
     * State 0 relabels the button to apply again and shows the canceled title. State 1 relabels it
     * to cancel. State 2 closes the dialog and skips rebinding. Other non-null values only rebind
     * the own-application card, and null is ignored.
     */
    private val statusObserver = ChangeListener<Int?> { t ->
        t?.let {
            if (it == 0) {
                cancelOrApplyText?.text = ResUtil.getString(R.string.garvinia_interact_apply_again)
                updateTitle(null)
            } else if (it == 1) {
                cancelOrApplyText?.text = ResUtil.getString(R.string.garvinia_anchor_link_cancel_apply)
            } else if (it == 2) {
                dismiss()
                return@ChangeListener
            }
            bindApplyInfo(viewModel.selfApplyInfo.value)
        }
    }

    private fun updateTitle(richText: RichText?) {
        // A null title is shown as the canceled text only while the player state is idle;
        // otherwise the current title stays.
        if (richText == null) {
            // 连麦已取消
            if (LinkPlayerState.inst().isIdle) {
                val title = ResUtil.getString(R.string.garvinia_interact_apply_canceled)
                titleText?.text = title
            }
        } else {
            val spannable = TextPieceHelper.createSpannable(richText, "")
            titleText?.text = spannable
        }
    }

    /**
     * The avatar and nickname always come from the logged-in user, not from applyInfo. applyInfo
     * only fills the position and info line, and only while the state is playing; in that case it
     * is also stored in LinkInRoomDataHolder.
     */
    private fun bindApplyInfo(applyInfo: SytaToInfo?) {
        val userInfo = ServiceManager.getService(IUserService::class.java).user()?.currentUser!!
        val avatarThumb = userInfo.avatarThumb

        // 绑定头像
        val builder = Fresco.newDraweeControllerBuilder()
            .setImageRequest(ImageLoader.buildImageRequest(avatarThumb))
            .setTapToRetryEnabled(false)
            .setOldController(avatarView?.controller)
        val controller = builder.build()
        avatarView?.controller = controller

        // 绑定昵称
        userNameText?.text = userInfo.nickName

        if (LinkPlayerState.inst().isPlaying) {
            // Shows "-" when the application or its offset is missing.
            currentPositionText?.text = applyInfo?.offset?.toString() ?: "-"
            // 绑定信息
            userInfoText?.visibility = View.VISIBLE
            // Reads the setting written by the sort-mode observer, so the card follows the last
            // persisted mode.
            val cardType = LiveSettingKeys2.AUDIENCE_APPLY_SORT_MODE.value
            if (cardType == 41) {
                userInfoText?.text = applyInfo?.fanTicket.toString()
            } else {
                // Shows the span between the application's modifyTime and the holder's
                // referenceTime, both converted from seconds to milliseconds. A missing modifyTime
                // becomes 0.
                userInfoText?.text = TimeUtils.formatTimeBetween(
                    ResUtil.context,
                    applyInfo?.modifyTime?.times(1000) ?: 0L,
                    LinkInRoomDataHolder.inst().referenceTime * 1000)
            }
            LinkInRoomDataHolder.inst().currentApplyInfo = applyInfo
        } else {
            currentPositionText?.text = "-"
            // 绑定信息
            userInfoText?.visibility = View.GONE
        }
    }

    private fun hideKeyboard() {
        val dialog = dialog
        val context = context
        // The keyboard is hidden only when a dialog, a context, a focused view and an active input
        // method are all present.
        if (dialog == null || context == null) {
            return
        }

        val ctrlView = dialog.currentFocus
        ctrlView?.let {
            when (val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?) {
                null -> {}
                else -> {
                    if (manager.isActive) {
                        manager.hideSoftInputFromWindow(ctrlView.windowToken, 0)
                    }
                }
            }
        }
        return
    }

    fun showDialog(context: Context) {
        // 避免重复弹出
        if (!isShowingDialog && !dialogShowing) {
            dialogShowing = true
            showSafely(ActivityUtils.getFragmentActivity(context)?.supportFragmentManager, "GuestApplyDialog")
        }
    }

    /**
     * Passed as the slide callback, and it always asks for the sheet to be fully expanded.
     */
    object BackPressHandler : LiveBottomSheetDialog.SlideCallback {
        override fun shouldFullyExpand(): Boolean {
            return true
        }
    }

    private fun onWaitingListScrolled(recyclerView: RecyclerView, newState: Int) {
        // Loads the next page only when the scroll settles with the last item visible. With 20
        // items, a last visible position of 19 gives 19 + 1 ≥ 20 and loads; position 18 does not.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val lastVisiblePosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            if (lastVisiblePosition + 1 >= (recyclerView.layoutManager as LinearLayoutManager).itemCount) {
                viewModel.loadWaitingList(room)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(room: Room?): GuestApplyDialog {
            return GuestApplyDialog().also {
                it.room = room
            }
        }
    }

}
