/*
 * Backs a live-room user profile card: it holds the shown user, the room owner, the room and its
 * DataCenter, and turns the card's taps into navigation, dialogs, tracking events and a dismiss
 * signal. It implements ProfileDataProvider and ProfileDialogService, and the four presenters
 * built at construction receive this object so they can read state back through it. Most handlers
 * run in the same order: a PatchProxy check, then guards (login, network, jump permission, link
 * state) that toast or redirect and return, then tracking, then the action, and finally dismiss(),
 * which posts true to dismissLiveData for its observers. Handlers read toUserId, userProfileEvent,
 * dataCenter and the user fields as they are at call time, so those should be set before the card
 * is used.
 */
package app.live.profile

import app.prefs.LiveSettingKeys2
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bytedance.android.live.base.model.user.GiftExhibitionHomeStats
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.gift.IGiftCoreService
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.util.NetworkUtils
import app.live.profile.card.CyvaLiaListener
import app.live.profile.card.FollowController
import app.live.profile.card.GameInviteHelper
import app.live.profile.card.ProfileCardReporter
import app.live.profile.card.ProfileDataProvider
import app.live.profile.card.ProfileInteractPresenter
import app.live.profile.card.ProfileMutePresenter
import app.live.profile.card.ReportDisposables
import app.live.profile.card.RoomMemberState
import app.room.userprofile.RoomControlCallbacks
import app.room.userprofile.PanelCallback
import app.room.userprofile.UserProfileDialogHost
import app.room.userprofile.UserActionHandler
import live.room.profile.ProfileCardParams
import live.room.profile.RoomInfoImpl
import live.room.profile.RoomInfoProvider
import app.live.events.MessageInfo
import app.live.interaction.ActionGuard
import app.live.interaction.LiveUrlBuilder
import app.live.room.SchemaUrlUtils
import app.user.model.GiftViewModelManager
import app.user.model.FeatureFlags
import app.live.listeners.HostService
import live.util2.LiveUtils
import app.events.EventBus
import app.live.more.ProfileMoreDialog
import app.live.shop.IFlashShopService
import app.prefs.LivePluginProperties
import app.live.player.state2.LinkPlayerState
import app.profit.provider.EntranceParams
import live.privilege.chat.service.DialogManager
import app.logging.LogUtils
import app.settings.util.SettingItem2
import app.common.util.ToastUtils
import com.ss.android.common.applog.GlobalContext
import app.core.ServiceManager

class NewProfileViewModel : ViewModel(), ProfileDataProvider, ProfileDialogService {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    val profileLiveData = MutableLiveData<NewProfileUser>()
    /**
     * Only dismiss() writes this, and always with true, so observers treat any emission as a
     * request to close the card.
     */
    val dismissLiveData = MutableLiveData<Boolean>()
    var dataCenter: DataCenter? = null
    var actionListener: UserActionHandler? = null
    var messageHandler: CyvaLiaListener? = null
    var source: String? = null
    var toUserId: Long = 0
    var userProfileEvent: UserProfileEvent? = null
    /**
     * Read only by isActive, which reports the card as active while this stays false.
     */
    var isFinished: Boolean = false

    var mUser: NewProfileUser = NewProfileUser()
    var mOwner: User = User()
    var mRoom: RoomInfoImpl = RoomInfoImpl()
    /**
     * -1 until a room id is assigned; it is passed as the room id to the VIP-show and gift-list
     * tracking calls.
     */
    var mRoomId: Long = -1L
    /**
     * Defaults to empty and is forwarded unchanged to mFollow.showDialog as the click position.
     */
    var clickPosition: String = ""
    var requestPage: String = ""
    var mDisposables: ReportDisposables = ReportDisposables()
    /**
     * Property initializers run in declaration order, so this is built with the mRoom created just
     * above, mRoomId of -1 and toUserId of 0; later assignments to those fields do not rebuild it.
     */
    var mUserRelation: RoomMemberState = RoomMemberState(mRoom, mRoomId, toUserId)
    /**
     * The presenters get this view model during construction, before the later properties are
     * initialized, and read state back through the ProfileDataProvider members.
     */
    var mManage: UserProfileDialogHost = ProfileMutePresenter(this)
    var mInteract: PanelCallback = ProfileInteractPresenter(this)
    var mFollow: RoomControlCallbacks = FollowController(this)
    var mReport: ProfileCardReporter = ProfileCardReporter(this)

    /**
     * Used to launch fans-group links when no Activity context is at hand; unless a patch supplies
     * one, it is the global application.
     */
    private val appContext: Context
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39512)
            if (result.isSupported) {
                return result.result as Context
            }
            return GlobalContext.getApplication()
        }

    /**
     * Asks the host service's user object directly each time, so the answer reflects a login that
     * happens while the card is open.
     */
    val isLogin: Boolean
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39530)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return (GarviNiaSDKContext.getHostService() as HostService).user().isLogin()
        }

    /**
     * Decides whether jumps away from the card are blocked because of linking or online play, and
     * the handlers that use it show a toast when it is true.
     */
    val isLinkingOrOnline: Boolean
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39549)
            if (result.isSupported) {
                return result.result as Boolean
            }
            // A missing DataCenter or key counts as link state 0, which skips the special case
            // below.
            val linkState = dataCenter?.get("data_link_state", 0) ?: 0
            // For link state 32 or 8 with player state 2 the setting decides: it returns false
            // when LIVE_ENABLE_JUMP_PERSONAL_PAGE_WHEN_ONLINE is on and true when it is off.
            if (linkState == 32 || linkState == 8) {
                val playerState = LinkPlayerState.inst().state as Int?
                if (playerState != null && playerState == 2) {
                    return !LiveSettingKeys.LIVE_ENABLE_JUMP_PERSONAL_PAGE_WHEN_ONLINE.value
                }
            }
            // In all other cases only the player state matters; for example link state 0 with
            // player state 2 gives true, and a null player state gives false.
            val playerState = LinkPlayerState.inst().state as Int?
            return playerState != null && playerState == 2
        }

    fun getGiftShowFrom(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39533)
        if (result.isSupported) {
            return result.result as String
        }
        // Value sent as "gift_show_from" when the gift dialog opens, derived from the viewer's
        // owner, anchor and multi-anchor flags.
        return ProfileCardParams.resolvePage(mUserRelation.isOwner, mUserRelation.isAnchor, mUserRelation.isMultiAnchor)
    }

    override val isAnchorRoom: Boolean get() {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39545)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Returns the DataCenter's "data_is_portrait" flag; with no DataCenter or no stored value
        // it defaults to true.
        if (dataCenter != null) {
            val isPortrait = dataCenter!!.get<Boolean>("data_is_portrait")
            if (isPortrait != null) {
                return isPortrait
            }
        }
        return true
    }

    override val disposables: ReportDisposables get() {
        return mDisposables
    }

    override val roomDataCenter: DataCenter? get() {
        return dataCenter
    }

    override val owner: User get() {
        return mOwner
    }

    override val followReporter: ProfileCardReporter get() {
        return mReport
    }

    /**
     * Releases what the card holds when the view model is cleared.
     */
    override fun onCleared() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39519).isSupported) {
            return
        }
        super.onCleared()
        // The message handler is destroyed before the subscriptions are cleared.
        if (messageHandler != null) {
            messageHandler!!.onDestroy()
        }
        mDisposables.disposables.clear()
        // sharedTracker lives on the class rather than on this instance, so clearing it here
        // clears it for any other card as well.
        ProfileCardReporter.sharedTracker = null
    }

    /**
     * Re-sends only the VIP-show tracking event for the current user and room; no profile data is
     * reloaded here.
     */
    fun refresh() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39526).isSupported) {
            return
        }
        mReport.trackLiveVipShow(toUserId, mRoomId)
    }

    override val room: RoomInfoProvider get() {
        return mRoom
    }

    fun getPresenter(): RoomInfoProvider {
        return mRoom
    }

    override val userRelation: RoomMemberState get() {
        return mUserRelation
    }

    override val profileUser: NewProfileUser get() {
        return mUser
    }

    override fun showProfileMenu(type: ProfileCardReporter.PoiViewEvent, ext: HashMap<String, String>) {
        if (PatchProxy.proxy(arrayOf<Any?>(type, ext), this, changeQuickRedirect, false, 39527).isSupported) {
            return
        }
        mReport.trackCardClick(type, ext)
    }

    /**
     * Closes through mManage.dismiss with the given context and shows no loading state of its own.
     */
    override fun showLoading(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 39534).isSupported) {
            return
        }
        mManage.dismiss(context)
    }

    /**
     * Posts the dismiss signal first and then opens ProfileMoreDialog for the room, its owner and
     * the target user.
     */
    override fun dismissProfile(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 39511).isSupported) {
            return
        }
        dismiss()
        ProfileMoreDialog(context, mRoom.id, mRoom.ownerUserId, toUserId, source).show()
    }

    override fun openProfileLink(context: Context, profileUrl: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, profileUrl), this, changeQuickRedirect, false, 39518).isSupported) {
            return
        }

        var type = ""

        // The verified type comes from the authentication badge's image type: 46 gives
        // "enterprise", 47 gives "personal", and any other value or a missing badge leaves it
        // empty.
        val authInfo = mUser.mAuthenticationInfo
        val model = if (authInfo != null) authInfo.authenticationBadge else null
        val imageType = model?.getImageType()

        if (imageType != null && imageType == 46) {
            type = "enterprise"
        } else if (imageType != null && imageType == 47) {
            type = "personal"
        }

        // With an empty or null link nothing opens, but the click is still tracked below with
        // whatever type was found.
        if (!TextUtils.isEmpty(profileUrl)) {
            // Only the appended query is encoded; the base url is kept as given.
            val schemeUrl = profileUrl + Uri.encode("&verified_type=$type&room_id=${mRoom.id}&anchor_id=${mRoom.ownerUserId}&to_user_id=$toUserId")
            val service = ServiceManager.getService(IRoomService::class.java)
            service.actionHandler().handle(context, schemeUrl)
        }
        mReport.trackProfileMarketConClick(type, mRoom.id, mRoom.ownerUserId, toUserId)
    }

    override fun setProfileStatus(status: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(status), this, changeQuickRedirect, false, 39532).isSupported) {
            return
        }
        // Records only a store-entrance show event, with the status as its store value; no UI
        // state changes.
        mReport.reportStoreClick("livesdk_show_store_entrance", status)
    }

    override fun showNewProfileDialog(activity: Activity?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 39540).isSupported) {
            return
        }
        // When logged out, the login flow replaces the action and nothing is tracked.
        if (!isLogin) {
            handleNotLoggedIn(activity)
            return
        }
        // A null activity does nothing once login has been checked, so the card stays open.
        if (activity != null) {
            // Missing event fields are reported as empty strings, while the comment report model
            // is passed even when null.
            mReport.trackUserReport(
                toUserId,
                userProfileEvent?.mSource ?: "",
                userProfileEvent?.mReportTypeForLog ?: "",
                userProfileEvent?.mCommentReportModel
            )
            mManage.showProfile(activity, userProfileEvent)
            dismiss()
        }
    }

    override fun showProfileDialog(context: Context?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 39513).isSupported) {
            return
        }
        // The checks run in order (context, login, network), and each failure stops the follow
        // dialog from opening.
        if (context == null) {
            return
        }
        if (!isLogin) {
            handleNotLoggedIn(context)
            return
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showResToast(R.string.garvinia_core_network_unavailable)
            return
        }
        mFollow.showDialog(
            context,
            if (userProfileEvent != null && userProfileEvent!!.mClickUserPosition != null) userProfileEvent!!.mClickUserPosition!! else "",
            clickPosition
        )
    }

    override fun onUserSelected(activity: FragmentActivity) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 39546).isSupported) {
            return
        }
        // A base profile id of 0 means no user is loaded, so the tap is ignored without a toast.
        if (mUser.baseProfileInfo.id == 0L) {
            return
        }
        // canJumpToRoom shows its own toast when it refuses, so this only returns.
        if (!canJumpToRoom()) {
            return
        }
        if (isLinkingOrOnline) {
            ToastUtils.showResToast(R.string.garvinia_live_interact_guest_can_not_jump)
            return
        }
        // The transition is tracked before the listener closes and the card dismisses; the
        // caller's activity itself is not used here.
        mReport.transitionToProfileDetailPage(toUserId, mUserRelation.isAnchor, "personal_profile_head")
        if (actionListener != null) {
            actionListener!!.onClose()
        }
        dismiss()
    }

    override fun onUserUnselected(activity: FragmentActivity?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 39521).isSupported) {
            return
        }
        // A logged-out tap goes to login and skips the fans-group tracking as well.
        if (!isLogin) {
            handleNotLoggedIn(activity)
            return
        }
        // With no fans group url nothing opens and only a log line is written, but the tap is
        // still tracked below.
        if (mUser.fansGroupInfo?.fansGroupUrl != null) {
            // The link is built from the group url with the owner and room id added, and it opens
            // through the room action handler with the application context.
            val url = LiveUrlBuilder.buildAnchorUrl(mUser.fansGroupInfo.fansGroupUrl, mOwner, mRoom.id)
            LogUtils.info("profile_vs_fans_group_scheme", url)
            ServiceManager.getService(IRoomService::class.java).actionHandler().handle(appContext, url)
        } else {
            LogUtils.info("profile_vs_fans_group_scheme", "no fans group url")
        }
        mReport.trackProfileFansGroup(mUser.baseProfileInfo.id, mRoom)
    }

    override fun showGiftStats(context: Context, stats: GiftExhibitionHomeStats?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, stats), this, changeQuickRedirect, false, 39544).isSupported) {
            return
        }
        // An empty or missing url is logged, but the card is dismissed either way.
        if (TextUtils.isEmpty(stats?.url)) {
            LogUtils.info("NewUserProfile", "clickGiftExhibitionCard_with_null")
        }
        dismiss()
        val url = stats?.url
        if (url != null && url.isNotEmpty()) {
            // The clicked flag is stored only when there is a url to open.
            LiveSettingKeys2.GIFT_EXHIBITION_ENTRY_IS_CLICKED.setValue(true)
            ServiceManager.getService(ILiveActionHandler::class.java).handle(context, SchemaUrlUtils.buildSchemaUrl(url))
        }
    }

    override fun getLoadingLiveData(): LiveData<Boolean> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39524)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as LiveData<Boolean>
        }
        // Visibility comes from mManage, so this LiveData follows that presenter's state.
        return mManage.observeVisible()
    }

    override fun showTabAt(context: Context, storeType: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, storeType), this, changeQuickRedirect, false, 39500).isSupported) {
            return
        }
        // Every tap on the store entrance is reported here, even when the guards below stop the
        // jump; only a jump that passes them is tracked as entering the store page.
        mReport.reportStoreClick("livesdk_click_store_entrance", storeType)
        if (mUser.baseProfileInfo.id == 0L) {
            return
        }
        if (!canJumpToRoom()) {
            return
        }
        if (isLinkingOrOnline) {
            ToastUtils.showResToast(R.string.garvinia_live_interact_guest_can_not_jump_shop)
            return
        }
        mReport.trackEnterStorePage(storeType)
        if (actionListener != null) {
            // The store type is handed on to the listener, which does the actual navigation.
            actionListener!!.showMessage(context, storeType)
        }
        dismiss()
    }

    override fun openWebPage(context: Context, scheme: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, scheme), this, changeQuickRedirect, false, 39536).isSupported) {
            return
        }
        LogUtils.info("NewUserProfile", "scheme - $scheme")
        // A scheme is matched by substring, and "send_gift" is checked first, so a scheme that
        // contains both "send_gift" and "invite_chat" is handled as a gift.
        if (scheme.contains("send_gift")) {
            // Without a DataCenter the link state passed to tracking is null rather than 0.
            val linkState = dataCenter?.get("data_link_state", 0)
            mReport.trackSendGift(linkState, mUserRelation.isOwner, toUserId, mRoom)
        } else if (scheme.contains("invite_chat")) {
            // chat invites are not reported here
        }
        if (scheme.contains("send_gift")) {
            sendGift()
        } else if (scheme.contains("invite_chat")) {
            inviteChat()
        } else if (scheme.contains("invite_wgame")) {
            val dataCenter = this.dataCenter
            if (dataCenter != null) {
                // A game invite needs the DataCenter, and without it the scheme is dropped without
                // any message.
                GameInviteHelper(this).inviteUserForGame(dataCenter, toUserId)
            }
        } else {
            // Any scheme that matches none of the keywords goes to the generic action handler.
            val handler = ServiceManager.getService(ILiveActionHandler::class.java)
            if (handler != null) {
                handler.handle(context, scheme)
            }
        }
        // The card dismisses after every branch, including the dropped game invite.
        dismiss()
    }

    private fun sendGift() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39542).isSupported) {
            return
        }
        // Both the shown user and the room must have non-zero ids; the gift dialog is then opened
        // for mOwner, not for mUser.
        if (mUser.baseProfileInfo.id != 0L && mRoom.id != 0L) {
            val service = ServiceManager.getService(IGiftCoreService::class.java)
            val bundle = Bundle()
            bundle.putString("gift_show_from", getGiftShowFrom())
            service.openGiftDialog(mOwner, bundle)
        } else {
            LogUtils.info("NewUserProfile", "sendGift with id 0")
        }
    }

    private fun inviteChat() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39539).isSupported) {
            return
        }
        // The chat invite is delegated entirely to the interact presenter.
        mInteract.onShow()
    }

    override fun getGiftCount(): LiveData<Int> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39522)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as LiveData<Int>
        }
        // The count is taken from the follow presenter's LiveData.
        return mFollow.observeCount()
    }

    override fun showFollowDialog(context: Context?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 39548).isSupported) {
            return
        }
        // The tap is tracked before the host can intercept the @ operation, so intercepted taps
        // are still counted.
        mReport.trackAtClick()
        if ((GarviNiaSDKContext.getHostService() as HostService).user().interceptOperation(FeatureFlags.AT)) {
            LogUtils.info("NewUserProfile", "livesdk_new_profile_load_interceptOperation-at")
            return
        }
        dismiss()
        // A missing nickname becomes an empty string in both the payload and the message.
        val nickName = mUser.baseProfileInfo?.nickName ?: ""
        val atUser = MessageInfo.RequestPayload("personal_profile", mUserRelation.isAnchor, toUserId, 3, nickName, 0L)
        val message = MessageInfo(1, nickName)
        message.info = atUser
        // The same message is posted on the EventBus and stored under "cmd_wanna_send_message" in
        // the DataCenter, the latter only when a DataCenter is set.
        EventBus.getInstance().post(message)
        dataCenter?.put("cmd_wanna_send_message", message)
    }

    override fun openSchemeUrl(context: Context, scheme: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, scheme), this, changeQuickRedirect, false, 39547).isSupported) {
            return
        }
        // An empty scheme opens nothing, but the label click is still tracked.
        if (!TextUtils.isEmpty(scheme)) {
            ServiceManager.getService(IRoomService::class.java).actionHandler().handle(context, scheme)
        }
        mReport.trackLabelClick()
    }

    override fun showToast(context: Context, scheme: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, scheme), this, changeQuickRedirect, false, 39537).isSupported) {
            return
        }
        // Only a non-empty scheme is tracked as an honor-level click and opened; otherwise just a
        // log line is written.
        if (scheme != null && scheme.isNotEmpty()) {
            mReport.trackHonorLevelClick()
            ServiceManager.getService(IRoomService::class.java).actionHandler().handle(context, scheme)
            return
        }
        LogUtils.info("NewUserProfile", "showGradePage_with_scheme_null")
    }

    /**
     * Shared guard for the jump actions: a room owner is refused before a running recording is
     * checked, each refusal shows its own toast, and callers simply return on false.
     */
    fun canJumpToRoom(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39538)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (mUserRelation.isOwner) {
            ToastUtils.showResToast(R.string.garvinia_new_profile_anchor_cant_jump)
            return false
        }
        if (LiveUtils.isRecording()) {
            ToastUtils.showResToast(R.string.garvinia_record_recording_jump_other_room_tip)
            return false
        }
        return true
    }

    override fun showGiftPanel(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 39510).isSupported) {
            return
        }
        // The card dismisses and the red-dot flag is stored before the guarded block runs.
        dismiss()
        mReport.trackFlashShopClick(mRoom.id, mRoom.ownerUserId)
        LivePluginProperties.LIVE_FLASH_RED_DOT_CLICK_EVER.setValue(true)
        // The bundle is built inside the block, so "click_time" is read when the block runs, not
        // when the tap arrived.
        ActionGuard.runIfAllowed(context, 3) {
            val bundle = Bundle()
            bundle.putString("target_id", mOwner.idStr)
            bundle.putLong("click_time", System.currentTimeMillis())
            bundle.putString("target_name", mOwner.realNickName)
            ServiceManager.getService(IFlashShopService::class.java).openFlashShop(context, bundle)
        }
    }

    /**
     * Starts the host's login flow with fixed follow-prompt parameters, then closes the card
     * unless the room counts as an anchor room.
     */
    fun handleNotLoggedIn(context: Context?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 39503).isSupported) {
            return
        }
        if (context == null) {
            return
        }
        val hostService = GarviNiaSDKContext.getHostService()
        // A missing host service or user skips the login request, but the dismiss check below
        // still runs.
        if (hostService != null) {
            val user = (hostService as HostService).user()
            if (user != null) {
                val builder = GiftViewModelManager.newBuilder()
                builder.key = SettingItem2.getFollowText()
                builder.value = SettingItem2.getFollowImageUrl()
                builder.label = "live_detail"
                builder.extra = "newprofile"
                builder.tag = "live"
                builder.level = -1
                val observable = user.loadCurrentUser(context, builder.build())
                if (observable != null) {
                    // The returned observable is subscribed without handlers, which starts the
                    // request without reacting to its result.
                    observable.subscribe()
                }
            }
        }
        // isAnchorRoom is the "data_is_portrait" flag, so the card stays open when that flag is
        // true or absent.
        if (!isAnchorRoom) {
            dismiss()
        }
    }

    fun dismiss() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39505).isSupported) {
            return
        }
        // postValue allows calls from any thread; several posts before the main thread runs are
        // delivered as a single true.
        dismissLiveData.postValue(true)
    }

    fun isFromHourlyRank(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39508)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // True only when the event's report type equals "data_card_hourly_rank"; a null event
        // gives false.
        return "data_card_hourly_rank" == userProfileEvent?.mReportTypeForLog
    }

    // The fans group entry stays hidden; the inputs are only logged.
    fun needShowFansGroup(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39541)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (!mUserRelation.isAnchor) {
            isFromHourlyRank()
        }
        val showInMediaRoom = isFansGroupShowMediaRoom()
        val accountTypeOne = hasAccountTypeOne()
        val needShow = false
        LogUtils.info(
            "profile_fans_group_scheme",
            "needShowFansGroup-$needShow-${mUserRelation.isAnchor}-${isFromHourlyRank()}-$showInMediaRoom-$accountTypeOne"
        )
        return needShow
    }

    private fun isFansGroupShowMediaRoom(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39507)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return LiveConfigSettingKeys.IS_FANS_GROUP_SHOW_MEDIA_ROOM.value
    }

    private fun hasAccountTypeOne(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39543)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Looks up key 1 in the account type map, and a missing value anywhere along the chain
        // gives false.
        return mUser.mAuthenticationInfo?.accountTypeInfo?.typeMap?.get(1L) ?: false
    }

    fun setFollowState(state: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 39520).isSupported) {
            return
        }
        // Forwards the state unchanged to the follow presenter.
        mFollow.setMode(state)
    }

    override fun onUserMuted(activity: FragmentActivity) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 39504).isSupported) {
            return
        }
        // The gift-list click is tracked before the login check, so logged-out taps are counted
        // too.
        mReport.trackMyGiftPanelMyGiftListClick(toUserId, mRoomId)
        if (!isLogin) {
            handleNotLoggedIn(activity)
            return
        }

        // If DialogManager has no instance, no panel opens, but the card still dismisses below.
        run {
            val service = DialogManager.getInstance()
            if (service != null) {
                val params = EntranceParams(
                    EntranceParams.DialogParamsBuilder.Default,
                    requestPage = "personal_profile",
                    source = EntranceParams.Source.PersonalProfile,
                    fromProfileCard = true
                )
                service.createPanel(params)?.show()
            }
        }

        dismiss()
    }

    override fun onUserBlocked(activity: FragmentActivity?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 39528).isSupported) {
            return
        }
        if (!canJumpToRoom()) {
            return
        }
        if (isLinkingOrOnline) {
            ToastUtils.showResToast(R.string.garvinia_new_profile_not_jump_when_link)
            return
        }

        // The listener opens the menu with the request page and the room owner; the tracking call
        // after it uses the shown user's live room id.
        if (actionListener != null) {
            actionListener!!.showUserMenu(activity, requestPage, mOwner)
        }
        mReport.trackPkConnectionRoomTransfer(toUserId, mUser.getLiveRoomId())
        dismiss()
    }

    override fun onUserReported(context: Activity?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 39535).isSupported) {
            return
        }
        // With a null activity nothing happens and the card stays open.
        if (context != null) {
            mManage.openProfile(context, userProfileEvent)
            dismiss()
        }
    }

    override fun sendUserAction(activity: FragmentActivity, from: String, isAnchor: Boolean) {
        // The boolean is passed to PatchProxy as a byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(arrayOf<Any?>(activity, from, (if (isAnchor) 1 else 0).toByte()), this, changeQuickRedirect, false, 39501).isSupported) {
            return
        }
        // The gift-list click is tracked only for anchors, and before the login check.
        if (isAnchor) {
            mReport.trackMyGiftPanelMyGiftListClick(toUserId, mRoomId)
        }
        if (!isLogin) {
            handleNotLoggedIn(activity)
            return
        }
        // The join drawer is opened with the "personal_profile" source, the caller's origin and
        // the anchor flag.
        if (messageHandler != null) {
            messageHandler!!.showJoinDrawer("personal_profile", from, isAnchor)
        }
        dismiss()
    }

    override val isActive: Boolean get() {
        // The card is active until it is finished.
        return !isFinished
    }

}
