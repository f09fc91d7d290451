/*
 * Carries out the profile card's user actions against the shared ProfileDataProvider: jumping to
 * the viewed user's live room, opening the user's shop or window link, and opening the full user
 * profile on close. Each action gathers tracking parameters, taking enter_from_merge and
 * enter_method from the EventParams filter when EventTracker has one. It then hands off to a
 * navigator, the host schema handler or the action handler hub. Every public method returns early
 * when its PatchProxy redirect reports isSupported.
 */
package app.live.profile.card

import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.core.ServiceLocator
import app.events.EventBus
import app.live.linkmode.LiveRoomNavigator
import app.live.listeners.ActionHandlerHub
import app.live.seat.ActivityJumpRequest
import app.live.stats.EventTracker
import app.room.userprofile.UserActionHandler
import app.util.EventParamUtils
import com.bytedance.android.live.base.model.user.BaseProfileInfo
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livehostapi.platform.IHostAction
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.fragment.app.FragmentActivity
import live.search.params.EventParams

/**
 * 个人卡片交互 Handler
 */
class ProfileActionHandler(val fromSource: String, val profileViewModel: ProfileDataProvider) : UserActionHandler {

    /**
     * This value and the two fields below are read once from the provider at construction, so a
     * later replacement on the provider is not seen here.
     */
    var profileState = this.profileViewModel.userRelation
    val room = this.profileViewModel.room
    val roomDataCenter = this.profileViewModel.roomDataCenter

    override fun showUserMenu(activity: FragmentActivity?, enterLiveSource: String, user: User) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, enterLiveSource, user), this, changeQuickRedirect, false, 39945).isSupported) {
            return
        }
        // The bundle keys below hold fixed tracking values, except from_room_id (the current
        // room), superior_page_from (the caller's source) and anchor_id (the target user).
        val room = this.room
        val bundle = Bundle()
        bundle.putString("enter_from", "live_detail")
        bundle.putString("source", "right_anchor")
        bundle.putLong("from_room_id", room.id)
        bundle.putString("superior_page_from", enterLiveSource)
        bundle.putLong("anchor_id", user.getId())
        bundle.putInt("back_source", 2)
        bundle.putString("enter_method", "personal_detail")
        val dataFilter = EventTracker.getInstance().getFilter(EventParams::class.java)
        // enter_from_merge is added only when EventTracker holds an EventParams filter; otherwise
        // the key is absent from the bundle.
        if (dataFilter != null) {
            val enterFromMerge = EventParamUtils.getParam("enter_from_merge", dataFilter)
            bundle.putString("enter_from_merge", enterFromMerge)
        }
        LiveRoomNavigator.openRoom(activity, this.roomDataCenter, bundle)
        val eventBus = EventBus.getInstance()
        // After navigation, the same bundle goes out on the event bus with the target user's live
        // room id, so listeners see the same tracking data.
        val activityJumpRequest = ActivityJumpRequest(user.getLiveRoomId(), "live_detail", bundle)
        activityJumpRequest.source = "sourceJumpToOtherNewProfileJumpUseCase2"
        eventBus.post(activityJumpRequest)
    }

    override fun showMessage(context: Context, type: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(context, type), this, changeQuickRedirect, false, 39943).isSupported) {
            return
        }
        // The second redirect check also receives the profile user that was just resolved.
        val profileUser = this.profileUser
        if (PatchProxy.proxy(arrayOf<Any>(context, type, profileUser), this, changeQuickRedirect, false, 39944).isSupported) {
            return
        }
        // Type 1 selects shopUrl and any other value selects windowUrl; for example, type 2 opens
        // the window link. A missing entrance or URL ends the method with nothing opened.
        val shopUrl = (if (type == 1) profileUser.shopEntrance?.shopUrl else profileUser.shopEntrance?.windowUrl) ?: return
        val buildUpon = Uri.parse(shopUrl).buildUpon()
        val dataFilter = EventTracker.getInstance().getFilter(EventParams::class.java)
        if (dataFilter != null) {
            // Missing source values become empty strings, so both store_source_* parameters are
            // still appended whenever the filter exists.
            val enterFromMerge = dataFilter.getParams().get("enter_from_merge") as String? ?: ""
            val enterMethod = dataFilter.getParams().get("enter_method") as String? ?: ""
            buildUpon.appendQueryParameter("store_source_page", enterFromMerge)
            buildUpon.appendQueryParameter("store_source_method", enterMethod)
        }
        buildUpon.appendQueryParameter("store_group_type", "live")
        buildUpon.appendQueryParameter("entrance_location", "live_personal_card")
        (ServiceLocator.getService(IHostAction::class.java) as IHostAction).handleSchema(context, buildUpon.build().toString(), Bundle())
    }

    override fun onClose() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 39949).isSupported) {
            return
        }
        val user = this.profileUser
        val isAnchor = this.profileState.isOwner
        if (PatchProxy.proxy(arrayOf<Any>(user, (if (isAnchor) 1 else 0).toByte()), this, changeQuickRedirect, false, 39950).isSupported) {
            return
        }
        // Collects the profile-open parameters; enter_from_merge and enter_method are added only
        // when the filter holds those keys.
        val hashMap = HashMap<String, String>(4)
        // The room data center's own entry takes priority; fromSource is used only when there is
        // no data center, and a missing entry becomes an empty string.
        if (this.roomDataCenter != null) {
            val enterLiveSource = this.roomDataCenter.get<String>("log_enter_live_source") ?: ""
            hashMap.put("log_enter_live_source", enterLiveSource)
        } else {
            hashMap.put("log_enter_live_source", this.fromSource)
        }
        val profileInfo: BaseProfileInfo? = user.baseProfileInfo
        val secUid = profileInfo?.secUid ?: ""
        hashMap.put("sec_user_id", secUid)
        val room = this.room
        hashMap.put("room_id", room.id.toString())
        // anchor_id is the room owner's id, not the viewed user's id, which is passed separately
        // as the first showUserProfile argument.
        hashMap.put("anchor_id", room.ownerUserId.toString())
        val dataFilter = EventTracker.getInstance().getFilter(EventParams::class.java)
        if (dataFilter != null && dataFilter.getParams().containsKey("enter_from_merge")) {
            val enterFromMerge = EventParamUtils.getParam("enter_from_merge", dataFilter)
            hashMap.put("enter_from_merge", enterFromMerge)
        }
        if (dataFilter != null && dataFilter.getParams().containsKey("enter_method")) {
            val enterMethod = EventParamUtils.getParam("enter_method", dataFilter)
            hashMap.put("enter_method", enterMethod)
        }
        // If the hub has no action handler, the parameters are built but nothing is shown.
        val handler = ActionHandlerHub.getInstance().actionHandler()
        handler?.showUserProfile(user.baseProfileInfo.id, null, hashMap)
    }

    /**
     * Computed on each read rather than cached, so it returns the provider's current profileUser
     * unless the redirect supplies one.
     */
    val profileUser: NewProfileUser
        get() {
            val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 39947)
            return if (proxy.isSupported) {
                proxy.result as NewProfileUser
            } else {
                this.profileViewModel.profileUser
            }
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
