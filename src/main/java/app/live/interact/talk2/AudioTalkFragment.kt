/*
 * Shows a two-page link-mic panel: page 0 holds the apply list and page 1 holds the invite
 * container, both inside a ViewPager. A separately inflated top bar carries the tabs and the
 * action buttons, and it is handed to the base class as the content container. onCreateView reads
 * the KTV-room flag, builds both child pages, wires page-change tracking, then calls
 * initTabLayout, which configures anchor or audience buttons and ends by resetting talk data.
 * newInstance must fill hostView, dataCenter and the other fields before the view is created,
 * because onCreateView reads them. The play-state observer added for audiences is removed in
 * onDetach.
 */
package app.live.interact.talk2

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.common.util.ScreenUtils2
import app.common.util.isAnchor
import app.common.util.setVisibilityVisible
import app.core.ServiceLocator
import app.event3.findViewModel
import g.a.a.b.a.r.callback.ResultCallback
import app.live.degrade.AudioTalkContext
import app.live.degrade.VoiceChatAdminContext
import app.live.degrade.VoiceChatGuestContext
import app.live.interact.scene.AudioTalkSettingDialog
import app.live.interact.base.EmojiBase
import app.interact.teamfight.FeatureSwitch
import app.live.callback.BitFlags
import app.live.player.state2.PlayStateHolder
import app.live.linkstats.CustomPositionChecker
import app.live.linkstats.LiveTrackReporter
import app.live.ktv.linkutil.KtvLinkHelper
import app.pk.base.InteractPageView
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.liveinteract.plantform.ui.LinkNoScrollViewPager
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.ies.sdk.widgets.DataCenter
import com.google.android.material.tabs.TabLayout
import androidx.fragment.app.FragmentPagerAdapter
import kotlin.jvm.internal.Ref
import app.live.stats.EventTracker
import app.live.room.LiveRoomViewModel
import app.pk.model.dto.SytatoRoomChecker
import app.link.state.ChangeListener
import app.ui.util.debounceClick
import app.ui.util.KeyboardUtil
import java.util.HashMap

class AudioTalkFragment : EmojiBase() {

    /**
     * Inflated in initTabLayout rather than taken from rootView; being lateinit, any read before
     * onCreateView has run initTabLayout throws UninitializedPropertyAccessException.
     */
    lateinit var topBarView: ViewGroup
    private lateinit var viewPager: LinkNoScrollViewPager
    private lateinit var pagerAdapter: FragmentPagerAdapter
    /**
     * Both page fragments are created again on every onCreateView call and are returned by the
     * applyFragment and inviteFragment getters to the pager adapter.
     */
    private lateinit var applyDialogFragment: LinkTalkListFragment
    private lateinit var inviteDialogFragment: AudioTalkInviteContainerFragment
    var isAnchor = false

    var settingDialog: AudioTalkSettingDialog? = null
    /**
     * Page index applied after the adapter is attached: 0 is the apply page, any other valid index
     * the invite page.
     */
    var initialPage = 0
    /**
     * Used only in the page-enter report: "card" and "seat" pass through, and any other value,
     * including the empty default, is reported as "icon".
     */
    var requestPage = ""
    var dataCenter: DataCenter? = null
    var roomViewModel: LiveRoomViewModel? = null
    /**
     * Set in onCreateView from the room's openVoiceKtvRoom state; it turns the audience button
     * into a KTV sing or tune entry and makes linkStateObserver ignore updates.
     */
    var isTalkMode = false
    /**
     * Stays -1 unless newInstance sets it; the edit-position button appears only when this is 0 or
     * more.
     */
    var anchorPosition = -1

    /**
     * Handed to the apply list so that it can switch the pager to another page; a null index is
     * ignored.
     */
    private val pageSelectCallback: ResultCallback<Int> = object : ResultCallback<Int> {
        override fun onResult(param: Int?) {
            if (param != null) {
                viewPager.currentItem = param
            }
        }
    }
    /**
     * Maps the link play state to the audience button label: 0 gives the apply text, 1 the
     * cancel-apply text, and 2 the disconnect text. A null or any other value leaves the label as
     * it is. In talk mode the button shows the KTV label instead, so updates are dropped.
     */
    private val linkStateObserver = ChangeListener<Int> { playState ->
        if (isTalkMode) {
            return@ChangeListener
        }
        if (playState != null && playState == 0) {
            topBarView.findViewById<View>(R.id.admin_operation).let {
                (it as TextView).setText(R.string.garvinia_video_talk_room_audio_apply)
            }
        } else if (playState != null && playState == 1) {
            topBarView.findViewById<View>(R.id.admin_operation).let {
                (it as TextView).setText(R.string.garvinia_interact_audience_cancel_apply)
            }
        } else if (playState != null && playState == 2) {
            topBarView.findViewById<View>(R.id.admin_operation).let {
                (it as TextView).setText(R.string.garvinia_live_interact_disconnect)
            }
        }
    }
    val applyFragment: LinkTalkListFragment
        get() = applyDialogFragment


    // 获取邀请连麦的fragment
    val inviteFragment: AudioTalkInviteContainerFragment
        get() = inviteDialogFragment

    /**
     * The base class places this top bar as its container, so it is valid only after onCreateView
     * has run.
     */
    override fun getContentContainer(): ViewGroup {
        return topBarView
    }

    override fun getDimAmount(): Float {
        return 432F
    }

    override fun getTitle(): String {
        return ""
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Copies the mutable property into a local so that the null checks below act on one stable
        // value.
        val roomViewModel = roomViewModel
        val openVoiceKTVRoomObservableState = roomViewModel?.openVoiceKtvRoom
        // Falls back to false when the view model, its state or its value is null; for example,
        // with no LiveRoomViewModel found, isTalkMode is false.
        val openVoiceKTVRoom =
            (if (openVoiceKTVRoomObservableState != null) openVoiceKTVRoomObservableState.value as Boolean? else null)
                ?: false
        isTalkMode = openVoiceKTVRoom
        rootView = inflater.inflate(R.layout.garvinia_dialog_interact_audio_talk, container, false)
        viewPager = rootView.findViewById(R.id.vp)
        applyDialogFragment = LinkTalkListFragment.getInstance(hostView, pageSelectCallback)
        inviteDialogFragment =
            AudioTalkInviteContainerFragment.FACTORY.create(hostView, dataCenter, anchorPosition)
        // A fixed two-page adapter: position 0 returns the apply list and every other position
        // returns the invite container.
        pagerAdapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                if (position == 0) return applyFragment
                return inviteFragment
            }

            override fun getCount(): Int {
                return 2
            }
        }
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Each selection sends at most one exposure event and one page-enter report, and it
            // hides the keyboard when moving to the apply page.
            override fun onPageSelected(position: Int) {
                val iRoomService = ServiceLocator.getService<IRoomService>(IRoomService::class.java)
                val room = iRoomService.currentRoom
                // The apply page reports the button exposure only while it shows its invite info.
                // The invite page reports it whenever a room exists. Both events send the same name
                // and differ only in request_page.
                if (position == 0 && applyFragment.inviteInfoShown && room != null) {
                    val params: MutableMap<String, String?> = HashMap()
                    params["live_type"] =
                        if (room.isLiveTypeAudio) "voice_live" else "video_live"
                    // When the room has no owner, Kotlin's toString on a null receiver puts the
                    // text "null" into anchor_id.
                    params["anchor_id"] = room.owner?.id.toString()
                    params["room_id"] = room.id.toString()
                    params["request_page"] = "apply"
                    // Adds the admin user-type pair under whatever key LiveTrackReporter returns.
                    run {
                        val data = LiveTrackReporter.adminUserTypeParam()
                        val key = data.first
                        val value = data.second
                        params[key] = value
                    }
                    run {
                        // The function-type pair depends on talk mode, the scene-ten check and
                        // isRoomAudio, so a KTV room and a plain room can report different values.
                        val data = LiveTrackReporter.functionTypeParam(
                            isTalkMode,
                            KtvLinkHelper.isSceneTypeTen(),
                            isRoomAudio(this@AudioTalkFragment)
                        )
                        val key = data.first
                        val value = data.second
                        params[key] = value
                    }
                    EventTracker.getInstance().sendLog("livesdk_anchor_invite_user_button_show", params)
                }
                if (position == 1 && room != null) {
                    val params: MutableMap<String, String?> = HashMap()
                    params["live_type"] =
                        if (room.isLiveTypeAudio) "voice_live" else "video_live"
                    params["anchor_id"] = room.owner?.id.toString()
                    params["room_id"] = room.id.toString()
                    params["request_page"] = "invite"
                    run {
                        val data = LiveTrackReporter.adminUserTypeParam()
                        val key = data.first
                        val value = data.second
                        params[key] = value
                    }
                    run {
                        val data = LiveTrackReporter.functionTypeParam(
                            isTalkMode,
                            KtvLinkHelper.isSceneTypeTen(),
                            isRoomAudio(this@AudioTalkFragment)
                        )
                        val key = data.first
                        val value = data.second
                        params[key] = value
                    }
                    EventTracker.getInstance().sendLog("livesdk_anchor_invite_user_button_show", params)
                }
                // Moving back to the apply page hides the soft keyboard opened by the invite
                // search field, if that field exists.
                if (position == 0) {
                    val editText = inviteFragment.searchFragment?.searchEdit
                    if (editText != null) {
                        KeyboardUtil.hideSoftKeyboard(context, editText)
                    }
                }
                // Example: requestPage "seat" selecting page 1 reports ("invite", "seat");
                // requestPage "" reports "icon". The task name falls back to an empty string when
                // dataCenter holds none.
                LiveTrackReporter.reportPageEnter(
                    true,
                    if (position == 0) "apply" else "invite",
                    when (requestPage) {
                        "card" -> "card"
                        "seat" -> "seat"
                        else -> "icon"
                    },
                    dataCenter?.get<String>("data_task_name_when_open_invite_panel", "")
                )
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // The adapter must be set before currentItem. Because the listener is already added, an
        // initialPage of 1 fires onPageSelected, which sends the invite exposure, while 0 does
        // not.
        viewPager.adapter = pagerAdapter
        viewPager.currentItem = initialPage
        // Runs after the adapter is set, because setupWithViewPager rebuilds the tabs from the
        // adapter's page count.
        initTabLayout()
        return rootView
    }

    /**
     * Assigned in onCreateView and returned as the fragment's view.
     */
    lateinit var rootView: View


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    //重置弹窗数据
    private fun resetTalkData() {
        // Clears the number badge flag shared through dataCenter.
        dataCenter?.put("data_audio_talk_dot_with_number_show", "")
        val mInviteController = VoiceChatAdminContext.InviteControllerHolder.get()
        // Both lookups go through the same holder; a missing controller skips the reset and the
        // page check without error.
        mInviteController?.linkUserInfoCenter?.reset()
        // 如果当前列表为空，将当前tab切到邀请页
        val mInviteMgrController = VoiceChatAdminContext.InviteControllerHolder.get()
        // The empty check runs after the reset. An empty online list moves the pager to the invite
        // page, and a null list leaves the page unchanged.
        mInviteMgrController?.linkUserInfoCenter?.onlineUsers?.let {
            if (it.isEmpty()) {
                viewPager.currentItem = 1
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with the addObserver call in the audience, non-talk-mode branch of initTabLayout,
        // so the state holder keeps no reference to this fragment after detach.
        PlayStateHolder.getInstance().removeStateObserver(linkStateObserver)
    }

    //初始化tab
    @SuppressLint("InflateParams")
    private fun initTabLayout() {
        val inflater: LayoutInflater = LayoutInflater.from(this.context)
        // Inflated with a null parent, which is why InflateParams is suppressed; this view is not
        // part of rootView.
        topBarView = inflater.inflate(R.layout.garvinia_dialog_interact_audio_talk_top, null) as ViewGroup
        val tabLayout: TabLayout = topBarView.findViewById(R.id.tab)
        // 申请、邀请两个tab
        tabLayout.addTab(tabLayout.newTab())
        tabLayout.addTab(tabLayout.newTab())
        tabLayout.setupWithViewPager(viewPager)
        // Labels are set after setupWithViewPager because the adapter supplies no page titles;
        // each tab's tag holds the same string as its text.
        tabLayout.getTabAt(0)?.apply {
            setText(ScreenUtils2.getString(R.string.garvinia_interact_video_talk_apply_message))
            tag = ScreenUtils2.getString(R.string.garvinia_interact_video_talk_apply_message)
        }
        tabLayout.getTabAt(1)?.apply {
            setText(ScreenUtils2.getString(R.string.garvinia_interact_video_talk_invite_message))
            tag = ScreenUtils2.getString(R.string.garvinia_interact_video_talk_invite_message)
        }
        // 团战时邀请tab显示邀请对战
        if (FeatureSwitch.isEnabled()) {
            // When the team-fight switch is on, this overrides the invite label set just above.
            tabLayout.getTabAt(1)?.apply {
                setText(ScreenUtils2.getString(R.string.garvinia_team_fight_invite_fight))
                tag = ScreenUtils2.getString(R.string.garvinia_team_fight_invite_fight)
            }
        }
        // 设置按钮事件
        val settingBtn: FrameLayout = topBarView.findViewById(R.id.set)
        // The click listeners receive this fragment and work through its public fields and
        // companion helpers.
        settingBtn.setOnClickListener(RoomDetailClickListener(this))
        //主播侧主持位移动按钮
        val mPositionCluster: TextView = topBarView.findViewById(R.id.not_anchor_update_position)
        mPositionCluster.setOnClickListener(ActionClickListener(this))

        //是否是双顶位
        val hasDoubleAnchor = Ref.BooleanRef()
        val roomViewModel = roomViewModel
        roomViewModel?.currentRoom?.value?.let {
            // With no current room the flag stays false.
            hasDoubleAnchor.element = SytatoRoomChecker.isRoomLinkable(it)
        }

        if (isAnchor) {
            // 主播侧按钮显示
            val mAnchorOperationLayout: LinearLayout =
                topBarView.findViewById(R.id.anchor_operation_container)
            mAnchorOperationLayout.visibility = View.VISIBLE
            // 隐藏用户侧按钮
            val mAdminOperation: TextView = topBarView.findViewById(R.id.admin_operation)
            mAdminOperation.visibility = View.GONE
            // The edit button needs both the custom-position switch and a non-negative
            // anchorPosition.
            if (CustomPositionChecker.isCustomPositionEnabled()
                && (anchorPosition >= 0)
            ) {
                val mSettingLine: View = topBarView.findViewById(R.id.set_line)
                mSettingLine.setVisibilityVisible()
                val mEditTv: TextView = topBarView.findViewById(R.id.edit)
                mEditTv.setVisibilityVisible()
                // The shown number is anchorPosition + 1 for a linkable room and + 2 otherwise;
                // for example, anchorPosition 0 shows "1" or "2".
                val aName = ScreenUtils2.getFormattedString(
                    R.string.garvinia_interact_edit_position,
                    (if (hasDoubleAnchor.element) anchorPosition + 1 else anchorPosition + 2).toString()
                )
                topBarView.findViewById<TextView>(R.id.edit).text = aName
                topBarView.findViewById<TextView>(R.id.edit).setOnClickListener(
                    ReportClickListener(
                        this,
                        anchorPosition,
                        hasDoubleAnchor
                    )
                )
            }
        } else {
            //用户侧按钮显示
            val mAnchorOperationLayoutNotAnchor: LinearLayout =
                topBarView.findViewById(R.id.anchor_operation_container)
            mAnchorOperationLayoutNotAnchor.visibility = View.GONE
            // 用户侧申请连麦按钮展示、文案
            val mAdminOperation: TextView = topBarView.findViewById(R.id.admin_operation)
            mAdminOperation.visibility = View.VISIBLE
            /**
             * 声音KTV模式下直接设置图标
             */

            if (isTalkMode) {
                // isSinger falls back to false when the KTV service has no singer state or value.
                val isSinger = ServiceLocator.getService(IKtvService::class.java)
                    .currentIsSinger ?.value ?: false

                // A current singer gets the tune icon and label; anyone else gets the sing icon
                // and label.
                if (isSinger) {
                    val tuneDrawable: Drawable =
                        ScreenUtils2.getDrawable2(R.drawable.garvinia_icon_ktv_tune)
                    topBarView.findViewById<TextView>(R.id.admin_operation)
                        .setCompoundDrawablesWithIntrinsicBounds(tuneDrawable, null, null, null)
                    topBarView.findViewById<TextView>(R.id.admin_operation).setText(R.string.garvinia_live_ktv_tune_title)
                } else {
                    val singDrawable: Drawable =
                        ScreenUtils2.getDrawable2(R.drawable.garvinia_icon_ktv_sing)
                    topBarView.findViewById<TextView>(R.id.admin_operation)
                        .setCompoundDrawablesWithIntrinsicBounds(singDrawable, null, null, null)
                    topBarView.findViewById<TextView>(R.id.admin_operation).setText(R.string.garvinia_live_ktv_sing_title)
                }

                topBarView.findViewById<TextView>(R.id.admin_operation).compoundDrawablePadding = ScreenUtils2.dpToPxInt(2f)
                topBarView.findViewById<TextView>(R.id.admin_operation).setTextColor(Color.parseColor("#FE2C55"))
                topBarView.findViewById<TextView>(R.id.admin_operation).textSize = 15F
                // The KTV entry click is wrapped in debounceClick before reaching
                // KtvEntryClickListener.
                topBarView.findViewById<TextView>(R.id.admin_operation).setOnClickListener(debounceClick(onClick = KtvEntryClickListener(this)))
            } else {
                // Resets the drawable, color and size set by the KTV branch to the plain audience
                // style.
                topBarView.findViewById<TextView>(R.id.admin_operation).setCompoundDrawables(null, null, null, null)
                topBarView.findViewById<TextView>(R.id.admin_operation).setTextColor(Color.parseColor("#80000000"))
                topBarView.findViewById<TextView>(R.id.admin_operation).textSize = 14F

                val statusHolder = PlayStateHolder.getInstance()
                // Sets the starting label from the current state with the same 0, 1, 2 mapping as
                // linkStateObserver, which then keeps it current.
                val status = statusHolder.value as Int?
                if (status != null && status == 0) {
                    topBarView.findViewById<TextView>(R.id.admin_operation)
                        .setText(R.string.garvinia_video_talk_room_audio_apply)
                } else if (status != null && status == 1) {
                    topBarView.findViewById<TextView>(R.id.admin_operation)
                        .setText(R.string.garvinia_interact_audience_cancel_apply)
                } else if (status != null && status == 2) {
                    topBarView.findViewById<TextView>(R.id.admin_operation)
                        .setText(R.string.garvinia_live_interact_disconnect)
                }
                topBarView.findViewById<TextView>(R.id.admin_operation).setOnClickListener(
                    AdminMenuClickListener(
                        this
                    )
                )
                // This is the only place the observer is registered, so anchors and talk-mode
                // audiences never receive updates.
                PlayStateHolder.getInstance().addObserver(linkStateObserver)
            }
        }
        // Runs last because it may change viewPager.currentItem to the invite page once the tabs
        // are in place.
        resetTalkData()

    }


    companion object {

        /**
         * isAnchor comes from dataCenter and defaults to false. roomViewModel stays null when
         * findViewModel returns something other than LiveRoomViewModel, which makes isTalkMode
         * false.
         */
        @JvmStatic
        fun newInstance(
            dialog: InteractPageView,
            dataCenter: DataCenter,
            initialPage: Int,
            requestPage: String,
            anchorPosition: Int
        ): AudioTalkFragment {
            val fragment = AudioTalkFragment()
            fragment.hostView = dialog
            fragment.dataCenter = dataCenter
            fragment.initialPage = initialPage
            fragment.requestPage = requestPage
            fragment.anchorPosition = anchorPosition
            val isAnchor = dataCenter["data_is_anchor", false]
            fragment.isAnchor = isAnchor
            fragment.roomViewModel = findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel
            return fragment
        }

        @JvmStatic
        fun isRoomAudio(fragment: AudioTalkFragment): Boolean {
            var isAudio = false

            if (KtvLinkHelper.isSceneTypeFive()) {
                val room = fragment.roomViewModel?.currentRoom?.value
                isAudio = room?.let { SytatoRoomChecker.isRoomLinkable(it) } ?: false
            }

            return isAudio
        }

        @JvmStatic
        fun openLinkPanel(fragment: AudioTalkFragment, requestFromMic: Boolean, position: Int) {
            // 连麦模式含标记位8时才处理
            if (BitFlags.hasFlags(ServiceLocator.getService(IInteractService::class.java).linkMode, 8)) {
                if (fragment.dataCenter.isAnchor()) {
                    val mLinkHolder = AudioTalkContext.getInstance()
                    mLinkHolder?.resetTalk()
                } else {
                    VoiceChatGuestContext.get()?.updateGuestPermission(position, false, !requestFromMic)
                }
            }
        }

        @JvmStatic
        fun getDialog(fragment: AudioTalkFragment) : InteractPageView? {
            return fragment.hostView
        }
    }

}
