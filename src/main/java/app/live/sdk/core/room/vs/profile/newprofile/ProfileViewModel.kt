/*
 * Backs the new profile card dialog: startUp binds the target user, room, triggering event and
 * room DataCenter and builds linkState, then handleDataReceived publishes the fetched
 * NewProfileUser through profileLiveData, and the dialog closes when dismissLiveData fires. Card
 * actions arrive through the two implemented interfaces and are routed to helper objects built on
 * this instance (ProfileActionHandler, FollowController, UserInviteAction, ProfileTracker) or to
 * host and room services. Navigation actions share the canJumpProfile and isLinking guards, and
 * dialog-opening actions check login and network first. Most methods first offer the call to
 * PatchProxy through changeQuickRedirect and return early when it reports the call supported.
 * onCleared releases the tracker state and the honor disposables.
 */
package app.live.sdk.core.room.vs.profile.newprofile

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import live.util2.LiveUtils
import app.live.player.state2.LinkPlayerState
import app.core.ServiceLocator
import app.logging.LogUtils
import app.settings.util.SettingItem2
import app.common.util.ToastUtils
import app.events.EventBus
import app.live.listeners.ActionHandlerHub
import app.live.listeners.HostService
import app.live.events.MessageInfo
import app.live.profile.ProfileDialogService
import live.room.profile.ProfileCardParams
import live.room.profile.RoomInfoProvider
import app.live.profile.card.ProfileCardReporter
import app.live.profile.follow.DisposableHolder
import app.live.profile.follow.CyvaLiaTracker
import app.live.profile.follow.FollowController
import app.live.profile.follow.CalraVexNavigator
import app.live.profile.follow.ProfileActionHandler
import app.live.profile.follow.ProfileRoomState
import app.live.profile.follow.ProfileTracker
import app.live.profile.follow.UserInviteAction
import app.profile.model.ProfileRoomInfo
import app.profile.model.ProfileData
import com.bytedance.android.live.base.model.user.UserProfileDataResp
import com.bytedance.android.live.network.response.ExtraResponse
import live.room.profile.UserPageType
import app.user.model.FeatureFlags
import app.user.model.GiftViewModelManager
import com.bytedance.android.live.base.model.user.GiftExhibitionHomeStats
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.gift.IGiftCoreService
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.chatroom.event.VSUserProfileEvent
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.PatchProxy
import com.ss.android.common.util.NetworkUtils

/**
 * 新资料卡ViewModel
 **/
class ProfileViewModel : ViewModel(), app.live.profile.follow.ProfileViewModel, ProfileDialogService{
    /**
     * Stays false until startUp has bound all fields; it is what isActive reports.
     */
    var isReady = false
    /**
     * Id of the user whose card is shown; 0 until startUp sets it from ProfileData.
     */
    var userId = 0L
    /**
     * Receives null as well as a user: handleDataReceived posts null when the response carried no
     * profile, so observers must handle it.
     */
    val profileLiveData = MutableLiveData<NewProfileUser>()
    /**
     * Only ever posted true by dismiss; the dialog observes it to close itself.
     */
    val dismissLiveData = MutableLiveData<Boolean>()

    var profileEvent: VSUserProfileEvent? = null
    var listener: CalraVexNavigator? = null
    var messageListener: CyvaLiaTracker? = null
    var dataCenter: DataCenter? = null

    /**
     * Starts empty, so baseProfileInfo.id is 0 until a response arrives; onUserSelected and
     * sendGift treat an id of 0 as not loaded.
     */
    override var profileUser = NewProfileUser()
    var user = User()
    override var room = ProfileRoomInfo()
    var roomId = -1L
    var reportSource = ""
    var fromSource = ""
    /**
     * Built here from the default room, -1 and the initial userId of 0; startUp rebuilds it from
     * the bound room, the current user's id and the target id, and the owner, self and target
     * checks below read it.
     */
    var linkState = ProfileRoomState(room, -1, userId)

    /**
     * Exposed as disposables so helpers can register work on it; onCleared disposes it.
     */
    val honorCache = DisposableHolder()
    /**
     * The helpers below receive this instance at construction and are reached through getters such
     * as getLoadingLiveData, getGiftCount and followHelper.
     */
    val dialogHelper = ProfileActionHandler(this)
    // 埋点
    val profileTracker = ProfileTracker(this)

    val giftHelper = FollowController(this)
    val inviteHandler = UserInviteAction(this)

    override fun getProfileSettings(): ProfileRoomState {
        return linkState
    }

    override val isActive: Boolean
        get() = isReady

    override fun dismiss() {
        // When changeQuickRedirect is set and PatchProxy.proxy reports the call supported, the
        // body is skipped; the same guard, each with its own constant, opens most methods here.
        if (changeQuickRedirect != null && PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 52896).isSupported) {
            return
        }
        // postValue rather than setValue, so dismiss can be called from any thread; observers get
        // the latest value on the main thread.
        dismissLiveData.postValue(true)
    }

    /**
     * Asks the host to show its login flow, then closes the card unless isRoomOpen is true.
     */
    fun showRequestLoginDialog(context: Context?) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 52893).isSupported) {
            return
        }
        if (context == null) {
            return
        }
        // Safe cast: with no host service the login request is skipped, but the isRoomOpen check
        // below still runs.
        val userService = (GarviNiaSDKContext.getHostService() as HostService?)?.user()
        if (userService != null) {
            val data = GiftViewModelManager.newBuilder().apply {
                key = SettingItem2.getFollowText()
                value = SettingItem2.getFollowImageUrl()
                label = "live_detail"
                note = "newprofile"
                tag = "live"
                level = -1
            }.build()
            // LiveUtils.subscribeEmpty is called only when loadCurrentUser returns a non-null result.
            userService.loadCurrentUser(context, data)?.let { LiveUtils.subscribeEmpty(it) }
        }
        // isRoomOpen is the portrait flag, so in landscape (data_is_portrait false) the card also
        // closes after the login request; in portrait it stays open.
        if (!isRoomOpen()) {
            dismiss()
        }
    }

    override fun openProfileLink(context: Context, url: String?) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(context, url), this, changeQuickRedirect, false, 52914).isSupported) {
            return
        }
        // 不给跳转
    }

    override val currentUser: User
        get() = user

    override fun setProfileStatus(status: Int) {

    }

    override fun onUserUnselected(activity: FragmentActivity) {
    }

    override fun onUserSelected(activity: FragmentActivity) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 52921).isSupported) {
            return
        }
        // An id of 0 means the profile response has not filled profileUser yet, so there is
        // nothing to jump to.
        if (profileUser.baseProfileInfo.id == 0L) {
            return
        }
        // canJumpProfile runs first and shows its own toast for a room owner or while recording;
        // only then is the linking toast checked.
        if (!canJumpProfile()) return
        if (isLinking()) {
            ToastUtils.showResToast(R.string.garvinia_new_profile_not_jump_when_link)
            return
        }

        // report
        profileTracker.reportJumpProfile(userId, linkState.isTargetOwner, "personal_profile_head")
        if (listener != null) {
            listener!!.onClose()
        }
        dismiss()
    }

    override fun onUserBlocked(activity: FragmentActivity) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 52891).isSupported) {
            return
        }
        if (!canJumpProfile()) return
        if (isLinking()) {
            ToastUtils.showResToast(R.string.garvinia_new_profile_not_jump_when_link)
            return
        }
        if (listener != null) {
            // The navigator gets the source string and the user taken from the launching event.
            listener!!.showUserMenu(activity, fromSource, user)
        }
        // Reports with the live room id from the loaded profile, which may differ from the current
        // room.
        profileTracker.reportJumpCrossRoom(userId, profileUser.getLiveRoomId())
        dismiss();
    }

    override fun onUserMuted(activity: FragmentActivity) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 52894).isSupported) {
            return
        }
    }

    /**
     * Reporting opens the profile via showRules; a null activity does nothing.
     */
    override fun onUserReported(activity: Activity?) = showRules(activity)

    fun showRules(context: Context?) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 52906).isSupported) {
            return
        }
        if (context != null) {
            // The launching event, possibly null, is passed so the handler can use its details.
            dialogHelper.openProfile(context, profileEvent)
        }
    }

    override fun isRoomOpen(): Boolean {
        if (changeQuickRedirect != null) {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 52919)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        // Defaults to true when there is no DataCenter or no stored value.
        val isPortrait = dataCenter?.get<Boolean>("data_is_portrait") ?: true
        return isPortrait
    }

    override fun getGiftCount(): LiveData<Int> {
        if (changeQuickRedirect != null) {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 52926)
            if (result.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return result.result as LiveData<Int>
            }
        }
        // The count LiveData is the gift helper's followStatus.
        return giftHelper.followStatus
    }

    override fun openSchemeUrl(context: Context, schemeUrl: String?) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(context, schemeUrl), this, changeQuickRedirect, false, 52922).isSupported) {
            return
        }
        val service = ServiceLocator.getService(IRoomService::class.java)
        // schemeUrl is passed as given, possibly null, to the room service's action handler.
        service.actionHandler().handle(context, schemeUrl)
    }

    fun onGiftTabSelected(index: Int) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf(index), this, changeQuickRedirect, false, 52920).isSupported) {
            return
        }
        // The tab index goes to the gift helper unchanged as its mode.
        giftHelper.setMode(index)
    }

    fun refresh() {

    }

    override fun showTabAt(context: Context, index: Int) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(context, index), this, changeQuickRedirect, false, 52888).isSupported) {
            return
        }
    }

    override fun showGiftPanel(context: Context) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 52900).isSupported) {
            return
        }
    }

    override fun showGiftStats(context: Context, stats: GiftExhibitionHomeStats?) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(context, stats), this, changeQuickRedirect, false, 52918).isSupported) {
            return
        }
    }

    override val disposables: DisposableHolder
        get() = honorCache

    override fun getLoadingLiveData(): LiveData<Boolean>? {
        if (changeQuickRedirect != null) {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 52886)
            if (result.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return result.result as LiveData<Boolean>
            }
        }
        // The loading state shown by the card is the dialog helper's muteLiveData.
        return dialogHelper.muteLiveData
    }

    override fun showToast(context: Context, toastText: String?) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(context, toastText), this, changeQuickRedirect, false, 52908).isSupported) {
            return
        }
        when {
            // Null or empty text does nothing, not even the report below.
            toastText == null || toastText.isEmpty() -> {
                // do nothing
            }
            else -> {
                // The report comes before canJumpProfile, so a blocked jump is still reported; for
                // example a room owner tapping a honor link is reported, sees the owner toast, and
                // nothing is handled.
                profileTracker.reportJumpHonor()
                if (!canJumpProfile()) return
                ActionHandlerHub.getInstance().actionHandler().handle(context, toastText)
            }
        }
    }

    override fun showLoading(context: Context) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 52902).isSupported) {
            return
        }
        // Closes the dialog that dialogHelper manages for this context.
        dialogHelper.dismiss(context)
    }

    fun canJumpProfile(): Boolean {
        if (changeQuickRedirect != null) {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 52911)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        when {
            // The owner check comes first, so an owner who is also recording only sees the owner
            // toast.
            linkState.isRoomOwner -> {
                ToastUtils.showResToast(R.string.garvinia_new_profile_anchor_cant_jump)
                return false
            }
            LiveUtils.isRecording() -> {
                ToastUtils.showResToast(R.string.garvinia_record_ban_toolbar_click_tip)
                return false
            }
        }
        return true
    }


    override fun showProfileDialog(context: Context?) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 52904).isSupported) {
            return
        }
        if (context == null) {
            return
        }
        // Unlike showRequestLoginDialog, this cast assumes the host service is present.
        val userService = (GarviNiaSDKContext.getHostService() as HostService).user()
        if (!userService.isLogin()) {
            // Logged-out users get the login request instead of the dialog, which may also close
            // the card in landscape.
            showRequestLoginDialog(context)
            return
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showResToast(R.string.garvinia_core_network_unavailable)
            return
        }
        // A missing event or click position is sent as an empty string.
        giftHelper.showDialog(context, profileEvent?.mClickUserPosition?: "", reportSource)
    }

    override fun showProfileMenu(type: ProfileCardReporter.PoiViewEvent, ext: HashMap<String, String>) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(type, ext), this, changeQuickRedirect, false, 52890).isSupported) {
            return
        }
    }

    override fun showFollowDialog(context: Context?) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 52923).isSupported) {
            return
        }
        // When the host intercepts the AT operation, it only logs and the card stays open.
        if ((GarviNiaSDKContext.getHostService() as HostService).user().interceptOperation(FeatureFlags.AT)) {
            LogUtils.debug("VsNewUserProfile", "livesdk_new_profile_load_interceptOperation-at")
            return
        }

        // The card is closed before the message event goes out; the same event object is posted on
        // EventBus and stored in the DataCenter under cmd_wanna_send_message.
        dismiss()
        val payload = MessageInfo.RequestPayload(
            "vs_personal_profile", linkState.isTargetOwner, userId, 3,
            profileUser.baseProfileInfo.nickName, 0L
        )
        val event =
            MessageInfo(1, profileUser.baseProfileInfo.nickName).apply {
                info = payload
            }
        EventBus.getInstance().post(event)
        dataCenter?.put("cmd_wanna_send_message", event)
        // The follow click is reported after the event is sent.
        profileTracker.reportFollowClick()
    }

    override fun showNewProfileDialog(activity: Activity?) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 52913).isSupported) {
            return
        }
        val userService = (GarviNiaSDKContext.getHostService() as HostService).user()
        if (!userService.isLogin()) {
            // A null activity reaches showRequestLoginDialog, which then returns at once.
            showRequestLoginDialog(activity)
            return
        }

        activity?.run {
            // Inside run, this is the Activity, so the target id must be qualified; with a null
            // activity neither the report nor the dialog happens.
            profileTracker.reportEventClick(this@ProfileViewModel.userId, profileEvent?.mSource ?: "", profileEvent?.mReportTypeForLog ?: "", profileEvent?.mCommentReportModel)
            dialogHelper.showProfile(this, profileEvent)
        }
    }

    override fun dismissProfile(context: Context) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 52899).isSupported) {
            return
        }
    }

    override val followHelper: ProfileTracker
        get() = profileTracker

    override fun sendUserAction(
        activity: FragmentActivity,
        from: String,
        fromFollowTab: Boolean
    ) {
        // The Boolean is passed to the proxy as a byte, 1 for true and 0 for false.
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(activity, from, (if (fromFollowTab) 1 else 0).toByte()), this, changeQuickRedirect, false, 52889).isSupported) {
            return
        }
        // Before startUp messageListener is null and this does nothing.
        messageListener?.showSenderDialog("vs_personal_profile", from)
    }

    override val roomDataCenter: DataCenter?
        get() = dataCenter

    override fun openWebPage(context: Context, scheme: String) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(context, scheme), this, changeQuickRedirect, false, 52907).isSupported) {
            return
        }
        // Every scheme closes the card first, including those that only go to the action handler.
        dismiss()
        // The first when reports and the second dispatches, testing the same prefixes: send_gift
        // reports the gift and calls sendGift, flash_sale reports the bag and goes to
        // ILiveActionHandler, invite_chat reports nothing and calls inviteChat.
        when {
            scheme.startsWith("send_gift") -> {
                // Null when there is no DataCenter; the tracker receives it as is.
                val linkMode = dataCenter?.get("data_link_state", 0)
                profileTracker.reportShowGift(linkMode, linkState.isRoomOwner, userId , room)
            }
            scheme.startsWith("invite_chat") -> {
            }
            scheme.startsWith("flash_sale") -> {
                profileTracker.reportShowBag(room.id, room.ownerUserId)
            }
        }
        when {
            scheme.startsWith("send_gift") -> sendGift()
            scheme.startsWith("invite_chat") -> inviteChat()
            else -> {
                // The action handler service is looked up with a safe call, so a missing service
                // ignores the scheme.
                ServiceLocator.getService(ILiveActionHandler::class.java)?.handle(context, scheme)
            }
        }
    }

    private fun inviteChat() {
        if (changeQuickRedirect != null && PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 52912).isSupported) {
            return
        }
        inviteHandler.onShow()
    }

    private fun sendGift() {
        if (changeQuickRedirect != null && PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 52915).isSupported) {
            return
        }
        // Needs both a loaded profile and a bound room; either id being 0 only logs.
        if (profileUser.baseProfileInfo.id == 0L || room.id == 0L) {
            LogUtils.debug("VsNewUserProfile", "sendGift with id 0")
            return
        }
        val giftService = ServiceLocator.getService(IGiftCoreService::class.java)
        giftService.openGiftDialog(user, Bundle().apply {
            // The gift dialog is told which page it came from, derived from linkState.
            putString("gift_show_from", getGiftShowFrom())
        })
    }

    private fun getGiftShowFrom(): String {
        if (changeQuickRedirect != null) {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 52898)
            if (result.isSupported) {
                return result.result as String
            }
        }
        // The page depends on whether the viewer owns the room, whether the target owns it, and
        // whether several anchors are present.
        return ProfileCardParams.resolvePage(linkState.isRoomOwner,linkState.isTargetOwner, linkState.isMultiAnchor)
    }

    fun isLinking(): Boolean {
        if (changeQuickRedirect != null) {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 52924)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        // Missing DataCenter or value counts as mode 0.
        val linkMode: Int = dataCenter?.get("data_link_state", 0) ?: 0
        when (linkMode) {
            // 连线中：由设置决定能否跳转个人页
            32, 8 -> if (LinkPlayerState.inst().value == 2) {
                return !LiveSettingKeys.LIVE_ENABLE_JUMP_PERSONAL_PAGE_WHEN_ONLINE.value
            }
        }
        return LinkPlayerState.inst().value == 2
    }


    /**
     * Binds the card to the user, room and event that the launcher put into [data]. Called once by
     * VsNewUserProfileDialog before the response is handed over.
     */
    fun startUp(context: Context?, data: ProfileData, dataCenter: DataCenter?) {
        // Order matters: room is set before roomId and linkState read it, fromSource before the
        // navigator takes it, and isReady last.
        this.dataCenter = dataCenter
        userId = data.userId
        profileEvent = data.event
        // A null roomInfo keeps the current room.
        data.roomInfo?.let { room = it }
        roomId = room.id
        data.event?.user?.let { user = it }
        reportSource = data.event?.mSource ?: ""
        fromSource = reportSource
        // Without a host service or user service the viewer id is 0.
        val currentUserId = (GarviNiaSDKContext.getHostService() as HostService?)?.user()?.getCurrentUserId() ?: 0L
        linkState = ProfileRoomState(room, currentUserId, userId)
        listener = CalraVexNavigator(fromSource, this)
        messageListener = CyvaLiaTracker(this)
        isReady = true
    }

    /** The viewer's own room user changed (data_user_in_room): refresh the fans club state. */
    fun updateSelfUser(selfUser: User) {
        // Passes the new user with true to the tracker; before startUp it does nothing.
        messageListener?.updateCyvaLiaState(selfUser, true)
    }

    /** Start of the card's load, on the uptime clock; the dialog reports the load time from it. */
    var loadStartTime = 0L

    /**
     * Stores the start time for the dialog to read later.
     */
    fun startReportLoadTime(start: Long) {
        loadStartTime = start
    }

    /**
     * The prefetched profile response: its user goes to profileLiveData, and a missing one posts
     * null so that the load is still reported.
     */
    fun handleDataReceived(response: ExtraResponse<UserProfileDataResp, UserProfileDataResp.UserProfileExtra>?) {
        val profile = response?.data?.profileUser
        // A null profile leaves profileUser as it was while profileLiveData still gets null.
        if (profile != null) {
            profileUser = profile
        }
        // value is set directly, so this must run on the main thread.
        profileLiveData.value = profile
    }

    /**
     * visitType 1 when the viewer owns the room; targetType 0 for the viewer's own card, 1 for the
     * room owner, 2 for anyone else; specialType 1 for a mystery (anonymous) user.
     */
    fun getPageType(profile: NewProfileUser): UserPageType {
        // isSelf is checked before isTargetOwner, so an owner opening their own card gets
        // visitType 1 and targetType 0, not 1.
        val visitType = if (linkState.isRoomOwner) 1 else 0
        val targetType = when {
            linkState.isSelf -> 0
            linkState.isTargetOwner -> 1
            else -> 2
        }
        // Either the event's or the user's mysteryMan being non-zero sets specialType 1; a missing
        // event counts as 0.
        val specialType = if ((profileEvent?.mysteryMan ?: 0) != 0 || user.mysteryMan != 0) 1 else 0
        return UserPageType(visitType, targetType, specialType)
    }

    override fun onCleared() {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 52916).isSupported) {
            return
        }
        // After the base class, the tracker is cleared and then the honor disposables released.
        super.onCleared()
        messageListener?.onCleared()
        honorCache.disposable()
    }
    companion object {
        /**
         * JvmField exposes the holder as a plain static field that the proxy guards read.
         */
        @kotlin.jvm.JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
