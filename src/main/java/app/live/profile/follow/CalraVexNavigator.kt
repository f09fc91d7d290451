/*
 * Turns profile actions in a live room into navigation: it opens the anchor's room with a tracking
 * bundle, or opens a user's profile page through the host action with logging parameters. The view
 * model passed in supplies the room, its data center and the profile settings, all read once when
 * the object is built, and onClose also reads its current profile user. Every override first
 * offers the call to PatchProxy with changeQuickRedirect and returns early when the proxy reports
 * it supported; only then does its own body run.
 */
package app.live.profile.follow

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livehostapi.platform.IHostAction
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.events.EventBus
import app.live.linkmode.LiveRoomNavigator
import app.live.listeners.HostService2
import app.util.EventParamUtils
import app.live.seat.ActivityJumpRequest
import app.live.stats.EventTracker
import app.room.userprofile.UserActionHandler
import live.room.profile.RoomInfoProvider
import live.search.params.EventParams
import java.util.HashMap

/**
 * fromSource is the log source that onClose falls back to when there is no data center.
 */
class CalraVexNavigator(
    val fromSource: String,
    val profileViewModel: ProfileViewModel
) : UserActionHandler {

    companion object {
        /**
         * Starts null and is passed to every PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Read once from the view model, and onClose uses its isTargetOwner flag, so a later change in
     * the view model is not seen unless this field is reassigned.
     */
    var profileSettings: ProfileRoomState = profileViewModel.getProfileSettings()
    val room: RoomInfoProvider = profileViewModel.room
    val dataCenter: DataCenter? = profileViewModel.roomDataCenter

    override fun showUserMenu(activity: FragmentActivity?, enterLiveSource: String, user: User) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, enterLiveSource, user), this, changeQuickRedirect, false, 52988)
                .isSupported
        ) {
            return
        }

        // The same bundle goes both to openRoom and into the jump request below, so every key
        // added here reaches both.
        val bundle = Bundle()
        bundle.putString("enter_from", "live_detail")
        bundle.putString("source", "right_anchor")
        bundle.putLong("from_room_id", this.room.id)
        bundle.putString("superior_page_from", enterLiveSource)
        bundle.putLong("anchor_id", user.id)
        bundle.putInt("back_source", 2)
        bundle.putString("enter_method", "personal_detail")
        val dataFilter =
            EventTracker.getInstance().getFilter(EventParams::class.java)
        // enter_from_merge is copied whenever an EventParams filter exists; without one, the key
        // is absent from the bundle.
        if (dataFilter != null) {
            bundle.putString(
                "enter_from_merge",
                EventParamUtils.getParam("enter_from_merge", dataFilter)
            )
        }

        LiveRoomNavigator.openRoom(activity, dataCenter, bundle)


        val eventBus = EventBus.getInstance()
        // The request carries the user's live room id, while the bundle holds the current room id
        // under from_room_id.
        val jumpRequest = ActivityJumpRequest(
            user.liveRoomId,
            "live_detail",
            bundle
        )
        jumpRequest.source = "sourceJumpToOtherNewProfileJumpUseCase2"
        eventBus.post(jumpRequest)
    }


    override fun showMessage(context: Context, messageId: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, messageId), this, changeQuickRedirect, false, 52987)
                .isSupported
        ) {
            return
        }
    }




    override fun onClose() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 52992).isSupported) {
            return
        }

        // When the proxy handles this second check, its result replaces the view model's profile
        // user; otherwise profileViewModel.profileUser is used.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 52990)
        val newProfileUser: NewProfileUser? =
            if (result.isSupported) result.result as NewProfileUser? else profileViewModel.profileUser
        val isTargetOwner = profileSettings.isTargetOwner
        // A third check receives the chosen user and isTargetOwner; if it is supported, no map is
        // built and no page opens.
        if (PatchProxy.proxy(
                arrayOf<Any?>(newProfileUser, isTargetOwner),
                this,
                changeQuickRedirect,
                false,
                52993
            ).isSupported
        ) {
            return
        }
        // Capacity 4 is only an initial size; up to seven keys can be added, and the map grows as
        // needed.
        val map: HashMap<String, String> = HashMap<String, String>(4)

        // With a data center, a missing log_enter_live_source becomes an empty string; without
        // one, fromSource is used instead.
        if (dataCenter != null) {
            val enterLiveSource = dataCenter.get<String?>("log_enter_live_source")
            map.put("log_enter_live_source", enterLiveSource ?: "")
        } else {
            map.put("log_enter_live_source", fromSource)
        }


        val userInfo = newProfileUser!!.baseProfileInfo

        // Falls back to an empty string when either the base info or its secUid is null.
        val secUserId = if (userInfo != null && userInfo.secUid != null) userInfo.secUid else ""
        map.put("sec_user_id", secUserId)
        // Ids are stored as decimal strings, so a room id of 7001 becomes "7001"; anchor_id is the
        // room owner, not the profile user.
        map.put("room_id", room.id.toString())
        map.put("anchor_id", room.ownerUserId.toString())

        val dataFilter = EventTracker.getInstance().getFilter(EventParams::class.java)
        // Each of these two keys is copied only when the filter exists and already contains it,
        // unlike showUserMenu, which copies enter_from_merge whenever the filter exists.
        if (dataFilter != null && dataFilter.getParams().containsKey("enter_from_merge")) {
            map.put(
                "enter_from_merge",
                EventParamUtils.getParam("enter_from_merge", dataFilter)
            )
        }
        if (dataFilter != null && dataFilter.getParams().containsKey("enter_method")) {
            map.put("enter_method", EventParamUtils.getParam("enter_method", dataFilter))
        }

        // The profile page opens only when the base info is present and the host service exists
        // and provides a host action; otherwise nothing happens.
        val hostService = GarviNiaSDKContext.getHostService()
        if (hostService != null && userInfo != null) {
            // The host service is cast to HostService2 to reach getHostAction, and the page is
            // opened with userInfo.id and the whole map built above.
            val action: IHostAction? = (hostService as HostService2).getHostAction()
            action?.openUserProfilePage(userInfo.id, map)
        }
    }


}
