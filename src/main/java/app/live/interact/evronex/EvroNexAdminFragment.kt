/*
 * Builds a two-page panel for handling link requests: page 0 is the apply list and page 1 the
 * invite container, both created in onCreateView from the host view, data center and seat index
 * that newInstance stores. onCreateView inflates the pager first. initTabTitle then inflates a
 * separate top bar, which getContentContainer hands to the base class. Every mTopView lookup must
 * run after initTabTitle. Page changes send exposure and page-enter events. The top bar shows
 * seat-adjust controls to the anchor, and to everyone else an operation button whose text follows
 * LinkPlayerState through an observer added in updateOperation and removed in onDetach.
 */
package app.live.interact.evronex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.liveinteract.plantform.ui.LinkNoScrollViewPager
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.google.android.material.tabs.TabLayout
import app.live.room.InteractionViewModel
import app.ui.util.KeyboardUtil
import app.live.ui2.ConfirmDialog
import app.pk.base.InteractPageView
import app.live.linkstats.LiveTrackReporter
import app.live.linkstats.CustomPositionChecker
import app.live.stats.EventTracker
import app.link.event.LinkLogger
import app.interact.link.EvroNexSettingDialog
import app.logging.LogUtils
import app.common.util.ResUtil
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import app.interact.teamfight.FeatureSwitch
import app.live.player.state2.LinkPlayerState
import app.live.player.user.BraveVelConfig
import app.sytato.playmode.BraveVelUtils
import app.live.interact.base.EmojiBase
import app.event3.getViewModel
import app.link.state.ChangeListener
import g.a.a.b.a.r.callback.ResultCallback
import g.a.a.b.a.r.callback.AdminEvroNexService
import g.a.a.b.a.r.callback.GuestEvroNexService
import app.core.ServiceManager
import androidx.fragment.app.FragmentPagerAdapter

class EvroNexAdminFragment : EmojiBase() {
    /**
     * 邀请观众上麦的页面
     */
    lateinit var inviteDialogFragment: InviteContainerFragment
    /**
     * Page selected when the pager is first set up; the empty apply-list check at the end of
     * onCreateView can still move the pager to page 1.
     */
    private var initialTab: Int = 0
    // 打开面板的来源页面
    var requestPage: String = ""

    /**
     * Pager page 0; its inviteInfoShown flag decides whether selecting this page sends the
     * invite-button exposure event.
     */
    lateinit var applyDialogFragment: AnchorEvroNexFragment

    /**
     * 顶部的tab栏
     */
    lateinit var mTopView: ViewGroup

    /**
     * Pager layout from onCreateView; initTabTitle looks the pager up in it again to bind the
     * tabs.
     */
    private lateinit var root: View

    /**
     * Also driven by tabSwitchListener, which lets the apply page move the pager to another page.
     */
    lateinit var vp: LinkNoScrollViewPager

    private lateinit var pagerAdapter: FragmentPagerAdapter

    /**
     * 是否是主播
     */
    var isAnchor = false

    /**
     * Set only through newInstance and read by refreshGuestDot; onCreateView instead uses its own
     * room fetched from IRoomService.
     */
    private var room : Room? = null

    var evroNexController: EvroNexSettingDialog? = null

    /**
     * Nullable, so the dot reset and the task-name lookup in onCreateView do nothing when it is
     * null.
     */
    var dataCenter: DataCenter? = null

    /**
     * A value of -1 means no seat. Any value of 0 or more can show the seat button, whose label
     * uses seatIndex + 1, so index 2 reads as 3.
     */
    var seatIndex = -1


    /**
     * Returns the top bar built by initTabTitle; reading it before onCreateView has run throws,
     * because the lateinit is still unset.
     */
    override fun getContentContainer(): ViewGroup? {
        return mTopView


    }

    override fun getDimAmount(): Float = 432f

    override fun getTitle(): String = ""


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the tab bar is built separately in
        // initTabTitle.
        root = inflater.inflate(R.layout.garvinia_dialog_interact_video_talk, container, false)
        vp = root.findViewById(R.id.vp)
        // The current room from the room service; it is used only for initTabTitle, and the field
        // room is kept apart.
        val room = (ServiceManager.getService(IRoomService::class.java) as IRoomService).currentRoom
        // The apply page receives tabSwitchListener so it can move the pager itself.
        applyDialogFragment =
            AnchorEvroNexFragment.newInstance(hostView, tabSwitchListener, dataCenter,seatIndex)
        inviteDialogFragment = InviteContainerFragment.newInstance(
            hostView,
            dataCenter,
            seatIndex
        )
        // Always returns the same two instances: position 0 is the apply page, and any other
        // position is the invite page.
        pagerAdapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return if (position == 0) {
                    applyDialogFragment
                } else inviteDialogFragment
            }

            override fun getCount(): Int {
                return 2
            }


        }
        // 切换tab时上报曝光
        vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                val room = (ServiceManager.getService(IRoomService::class.java) as IRoomService).currentRoom
                // The apply tab exposure is reported only while the apply fragment shows its
                // invite info (the invite button). The invite tab at position 1 is reported every
                // time it is selected.
                if (position == 0 && applyDialogFragment.inviteInfoShown) { //待连麦观众tab
                    val param = HashMap<String, String>()
                    param["live_type"] = if (room?.isLiveTypeAudio!!) "voice_live" else "video_live"
                    // Calling toString on a nullable id gives the text "null" when the room or
                    // owner is missing.
                    param["anchor_id"] = (room?.owner?.id).toString()
                    param["room_id"] = room?.id!!.toString()
                    param["request_page"] = "apply"
                    // Returns a key/value pair that is added to the event parameters as one entry.
                    val userType = LiveTrackReporter.adminUserTypeParam()
                    param[userType.first] = userType.second
                    LinkLogger.putCommonParams(param)
                    // Admin switch info is added only to the apply-page event, not to the
                    // invite-page one.
                    LinkLogger.putAdminSwitchInfo(param, true)
                    EventTracker.getInstance()
                        .sendLog("livesdk_anchor_invite_user_button_show", param)
                }
                // The invite page reports on every selection and treats a missing room as video
                // live.
                if (position == 1) {
                    val param: MutableMap<String, String> = HashMap()
                    param["live_type"] =
                        if (room != null && room.isLiveTypeAudio) "voice_live" else "video_live"
                    param["anchor_id"] =
                        (room?.owner?.id).toString()
                    param["room_id"] = (room?.id).toString()
                    param["request_page"] = "invite"
                    val userType = LiveTrackReporter.adminUserTypeParam()
                    param[userType.first] = userType.second
                    LinkLogger.putCommonParams(param)
                    EventTracker.getInstance()
                        .sendLog("livesdk_anchor_invite_user_button_show", param)
                }
                // Returning to the apply page closes the keyboard left open by the invite page's
                // search field, if that field exists.
                if (position == 0) {
                    inviteDialogFragment.searchFragment?.searchEdit?.let { KeyboardUtil.hideSoftKeyboard(context, it) }
                }
                // Sent on every selection. requestPage values "seat" and "card" pass through
                // unchanged, and anything else, including the default "", is reported as "icon".
                // The last argument is the stored task name, defaulting to "".
                LiveTrackReporter.reportPageEnter(
                    false,
                    if (position == 0) "apply" else "invite",
                    when (requestPage) {
                        "seat" -> "seat"
                        "card" -> "card"
                        else -> "icon"
                    },
                    dataCenter?.get("data_task_name_when_open_invite_panel","")
                )
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // The adapter is set before setCurrentItem so that initialTab has pages to select.
        vp.setAdapter(pagerAdapter)
        vp.setCurrentItem(initialTab)
        // Assigns mTopView; every top-bar lookup below depends on this call coming first.
        initTabTitle(room)
        refreshGuestDot()
        // Both the close and position listeners get this fragment, so they act through its state.
        mTopView.findViewById<View>(R.id.close).setOnClickListener(EndTalkClickListener(this))
        val interactService = getViewModel(InteractionViewModel::class.java)
        mTopView.findViewById<TextView>(R.id.tv_update_position).setOnClickListener(
            InviteSeatSettingClickListener(this, interactService)
        )
        mTopView.findViewById<TextView>(R.id.not_anchor_update_position).setOnClickListener(
            SeatSettingToggleClickListener(this, interactService)
        )

        // 主播侧显示调整麦位的入口
        if (isAnchor) {
            mTopView.findViewById<LinearLayout>(R.id.anchor_operation_container).visibility =
                View.VISIBLE
            mTopView.findViewById<TextView>(R.id.admin_operation).visibility =
                View.GONE
            // True only when the link setting's apply types contain 4; a missing config counts as
            // false.
            val isHongBaoApply =
                interactService?.getLinkConfig()?.value?.getSetting()?.applyTypes?.contains(4) == true
            // For example, with seatIndex 2, scene 12, apply types without 4, seat adjustment not
            // disabled and custom positions on, the close button is hidden and the button reads as
            // the edit text with "3". Without custom positions it uses the update text instead.
            if (seatIndex>=0 && interactService?.getLinkConfig()?.value?.getSetting()?.scene ==12) {
                if (!isHongBaoApply && !FeatureSwitch.instance.isSeatAdjustDisabled()) {
                    if (CustomPositionChecker.isCustomPositionEnabled()) {
                        mTopView.findViewById<View>(R.id.close).visibility = View.GONE
                        mTopView.findViewById<TextView>(R.id.tv_update_position).visibility = View.VISIBLE
                        mTopView.findViewById<TextView>(R.id.tv_update_position).text =  ResUtil.getFormattedString(R.string.garvinia_interact_edit_position,
                            (seatIndex+1).toString())
                    } else {
                        mTopView.findViewById<View>(R.id.close).visibility = View.GONE
                        mTopView.findViewById<TextView>(R.id.tv_update_position).visibility = View.VISIBLE
                        mTopView.findViewById<TextView>(R.id.tv_update_position).text =  ResUtil.getFormattedString(R.string.garvinia_interact_update_position,
                            (seatIndex+1).toString())
                    }
                } else {
                    // A red-packet apply type or disabled seat adjustment keeps the close button
                    // and hides the seat button.
                    mTopView.findViewById<View>(R.id.close).visibility = View.VISIBLE
                    mTopView.findViewById<TextView>(R.id.tv_update_position).visibility = View.GONE
                }
            } else if (seatIndex>=0 && CustomPositionChecker.isCustomPositionEnabled()){
                mTopView.findViewById<View>(R.id.close).visibility = View.GONE
                mTopView.findViewById<TextView>(R.id.tv_update_position).visibility = View.VISIBLE
                mTopView.findViewById<TextView>(R.id.tv_update_position).text =  ResUtil.getFormattedString(R.string.garvinia_interact_edit_position,
                    (seatIndex+1).toString())
            }
            else {
                mTopView.findViewById<View>(R.id.close).visibility = View.VISIBLE
                mTopView.findViewById<TextView>(R.id.tv_update_position).visibility = View.GONE
            }
        } else {
            // Viewers get the single operation button instead of the anchor controls.
            mTopView.findViewById<LinearLayout>(R.id.anchor_operation_container).visibility =
                View.GONE
            mTopView.findViewById<TextView>(R.id.admin_operation).visibility =
                View.VISIBLE
            // Sets the button text from the current link state and starts observing it; the
            // observer is removed in onDetach.
            updateOperation()
            mTopView.findViewById<View>(R.id.close).visibility = View.VISIBLE
            mTopView.findViewById<TextView>(R.id.tv_update_position).visibility = View.GONE
        }
        // Clears the stored dot-number value each time the panel view is built.
        dataCenter?.put("data_video_talk_dot_with_number_show", "")
        // Anchors refresh the guest service and others the admin service. An apply list of size 0
        // switches to page 1, while a null service or list leaves initialTab as it is, because
        // null == 0 is false.
        if (isAnchor) {
            (GuestEvroNexService.getService())?.linkUserInfoCenter?.refresh()
            if((GuestEvroNexService.getService())?.linkUserInfoCenter?.getApplyList()?.size ==0 )
                vp.currentItem = 1 // 没有待上麦的用户时默认选择邀请页
        }
        else {
            (AdminEvroNexService.getService())?.linkUserInfoCenter?.refresh()
            if( (AdminEvroNexService.getService())?.linkUserInfoCenter?.getApplyList()?.size == 0)
                vp.currentItem = 1
        }
        return root
    }

    fun initTabTitle(room: Room?){

        // Inflated with no parent; the base class places it through getContentContainer.
        val tabLayout = LayoutInflater.from(context).inflate(R.layout.garvinia_dialog_interact_video_talk_top, null) as ViewGroup
        mTopView = tabLayout
        val mTabLayout = tabLayout.findViewById<TabLayout>(R.id.tab)
        mTabLayout.addTab(mTabLayout.newTab())
        mTabLayout.addTab(mTabLayout.newTab())
        // Binds the tabs to the pager found in root, so tab clicks and page swipes stay in step.
        mTabLayout.setupWithViewPager(root.findViewById<LinkNoScrollViewPager>(R.id.vp))
        val mTabLayoutSectionOne = mTabLayout.getTabAt(0)
        if (mTabLayoutSectionOne != null) {
            mTabLayoutSectionOne.setText(ResUtil.getString(R.string.garvinia_interact_video_talk_apply_message))
            // Each tag holds the same text as its title.
            mTabLayoutSectionOne.tag = ResUtil.getString(R.string.garvinia_interact_video_talk_apply_message)
        }
        val mTabLayoutSectionTwo = mTabLayout.getTabAt(1)
        if (mTabLayoutSectionTwo != null) {
            mTabLayoutSectionTwo.setText(ResUtil.getString(R.string.garvinia_interact_video_talk_invite_message))
            mTabLayoutSectionTwo.tag = ResUtil.getString(R.string.garvinia_interact_video_talk_invite_message)
        }

        // When the feature switch is on, the invite tab takes the team-fight title in place of the
        // normal invite title.
        if (FeatureSwitch.instance.isEnabled()) {
            val mTabLayoutSectionTwo = mTabLayout.getTabAt(1)
            if (mTabLayoutSectionTwo != null) {
                mTabLayoutSectionTwo.setText( ResUtil.getString(R.string.garvinia_team_fight_invite_fight))
                mTabLayoutSectionTwo.tag = ResUtil.getString(R.string.garvinia_team_fight_invite_fight)
            }
        }
        // The settings button is wired here because this is where the top bar is built.
        mTopView.findViewById<FrameLayout>(R.id.set).setOnClickListener(OpenSettingClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Removes the observer added by updateOperation so that state changes no longer reach this
     * fragment's views.
     */
    override fun onDetach() {
        super.onDetach()
        LinkPlayerState.inst().removeObserver(
            linkStateListener
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(
            dialog: InteractPageView,
            dataCenter: DataCenter,
            initialTab: Int,
            requestPage: String,
            seatIndex :Int,
            room: Room?
        ): EvroNexAdminFragment {
            // Fields are set before the fragment is attached, so onCreateView can read them.
            // isAnchor comes from the "data_is_anchor" key, defaulting to false.
            return EvroNexAdminFragment().apply {
                this.hostView = dialog
                this.dataCenter = dataCenter
                this.initialTab = initialTab
                this.requestPage=requestPage
                this.seatIndex=seatIndex
                this.room = room
                this.isAnchor = dataCenter["data_is_anchor", false]
            }
        }
    }

    /**
     * 连麦结束回调：记录结束路径并结束连麦
     */
    fun onLinkOver() {
        // The close-icon end path is recorded first so that it is stored before finishLink runs;
        // nothing is finished when the service is null.
        dataCenter?.put("data_room_video_talk_log_over_for_over_path", "chat_close_icon")
        (GuestEvroNexService.getService())?.finishLink()
    }

    /**
     * 观众取消申请前的确认弹窗
     */
    fun showCancelApplyDialog() {
        // The right button confirms through EndLinkConfirmListener, and the left button dismisses
        // through a listener bound to this fragment.
        val builder = ConfirmDialog.Builder(requireContext())
        builder.title = ResUtil.getString(R.string.garvinia_live_radio_interact_cancel_apply_confirm)
        builder.setRightButton(ResUtil.getString(R.string.garvinia_confirm), EndLinkConfirmListener)
            .setLeftButton(ResUtil.getString(R.string.garvinia_cancel), CancelDialogListener(this))
            .create().show()
    }

    /**
     * 根据观众的连麦状态更新按钮文案
     */
    private val linkStateListener =
        ChangeListener<Int> { linkState ->
            if (linkState == 0) {
                // States 0, 1 and 2 set the apply, cancel-apply and disconnect texts; any other
                // value leaves the current text unchanged.
                mTopView.findViewById<TextView>(R.id.admin_operation)
                    .setText(R.string.garvinia_interact_apply_link)
            } else if (linkState == 1) {
                mTopView.findViewById<TextView>(R.id.admin_operation)
                    .setText(R.string.garvinia_interact_audience_cancel_apply)
            } else if (linkState == 2) {
                mTopView.findViewById<TextView>(R.id.admin_operation)
                    .setText(R.string.garvinia_live_interact_disconnect)
            }
        }



    /**
     * 切换到指定的tab
     */
    private var tabSwitchListener =
        ResultCallback<Int> { integer ->
            vp.setCurrentItem(
                (integer ?: return@ResultCallback)
            )
        }


    /**
     * Ignores its string argument; each call ends the link through onLinkOver and then logs.
     */
    var callback: (String) -> Unit = {
        onLinkOver()
        LogUtils.error("EvroNexAdminInviteFragment","on call back：")
    }

    /**
     * Applies the same 0/1/2 text mapping once to the current state and then leaves later updates
     * to linkStateListener. It must run after initTabTitle, because it reads mTopView.
     */
    private fun updateOperation() {
        val linkState = LinkPlayerState.inst().value
        if (linkState == 0) {
            mTopView.findViewById<TextView>(R.id.admin_operation)
                .setText(R.string.garvinia_interact_apply_link)
        } else if (linkState == 1) {
            mTopView.findViewById<TextView>(R.id.admin_operation)
                .setText(R.string.garvinia_interact_audience_cancel_apply)
        } else if (linkState == 2) {
            mTopView.findViewById<TextView>(R.id.admin_operation)
                .setText(R.string.garvinia_live_interact_disconnect)
        }
        mTopView.findViewById<TextView>(R.id.admin_operation).setOnClickListener(AudienceMenuClickListener(this))
        LinkPlayerState.inst().addObserver(
            linkStateListener
        )
    }

    /**
     * Two cases. The paid-link dot shows for anchors while the payment guide is unseen, and no
     * flag is written here. Otherwise, the integration dot shows once when the room asks for it,
     * and its flag is set true so the next open skips it.
     */
    private fun refreshGuestDot() {
        if (!isPaymentGuideShown() && BraveVelUtils.isEvroNexPaidEnabled() && isAnchor) {
            mTopView.findViewById<View>(R.id.setting_guide_dot).visibility = View.VISIBLE
        } else  if(!LiveSettingKeys2.VIDEO_TALK_INTEGRATION_GUIDE_SETTING_DOT_SHOWN.value && room?.linkInitResult?.showSettingDot == true){
            mTopView.findViewById<View>(R.id.setting_guide_dot).visibility = View.VISIBLE
            LiveSettingKeys2.VIDEO_TALK_INTEGRATION_GUIDE_SETTING_DOT_SHOWN.value = true
        }
    }

    // 付费连麦引导是否已展示过，玩法模式下使用单独的记录
    private fun isPaymentGuideShown(): Boolean {
        // Play mode keeps a separate shown flag, so seeing the guide in one mode does not hide it
        // in the other.
        return if (BraveVelConfig.isEnabled())
            LiveSettingKeys2.VIDEO_TALK_PAYMENT_GUIDE_SHOWN_PLAYMODE.value
        else
            LiveSettingKeys2.VIDEO_TALK_PAYMENT_GUIDE_SHOWN.value
    }

}
