/*
 * Follows the current room's owner when the data center publishes a follow command or a login
 * event. start registers this presenter as a forever observer of two keys. onChanged routes each
 * key. A follow command calls followAnchor only while the UserInfoValueWidget value is 0. An
 * active login event refetches the owner and hands the result to FollowUserConsumer. followAnchor
 * either sends the user to login and returns, or asks for a follow, updates the follow views and
 * logs the event. needFollowRequest and the isResponseClick argument decide whether the request
 * and the log happen. release undoes start and resets all three flags.
 */
package app.live.userinfo.follow

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import app.core.ServiceManager
import app.interact.game.FenraZoIconState
import app.live.events.ListenerHolder
import app.live.interact.model.FenraZoExtra
import app.live.room.InteractionViewModel
import app.live.room.LiveRoomViewModel
import app.live.scene.command.WannaFollowCommand
import app.live.stats.EventTracker
import room.userinfo.element.BaseMessageWidget
import app.navi.userinfo.context.api.ContextProvider
import app.prefs.LivePluginProperties
import app.common.util.ErrorToaster
import app.common.util.LiveTypeHelper
import app.logging.LogUtils
import app.settings.util.SettingItem2
import app.tracking.LiveDialogHost
import app.ui.util.ActivityTransmission
import app.user.model.RippleView
import app.user.model.GiftViewModelManager
import app.userinfo.widget.UserInfoValueWidget
import com.bytedance.android.live.ai.api.IAiService
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.room.impl.R
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Logger
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.fragment.app.FragmentActivity
import live.search.params.AdTrackContext
import live.search.params.ConnectionEvent
import live.search.params.EndPageLog
import live.search.params.EventParams
import live.search.params.SearchPlaceholder
import app.track.TrackParams
import org.json.JSONObject
import java.util.HashMap
import live.util2.LiveUtils

class UserInfoFollowPresenter(
    dataCenter: DataCenter,
    userInfoVM: ContextProvider,
    mContext: Context?,
    fManager: FragmentActivity?,
) : BaseMessageWidget(dataCenter, userInfoVM), Observer<KVData> {
    /**
     * Read by followAnchor to load the login flow and show the guide, and cleared to null by
     * release, so later calls skip the guide.
     */
    var context: Context? = null
    /**
     * The guide in followAnchor is shown only when both this and context are non-null.
     */
    var fragmentManager: FragmentActivity?
    var isHalfScreen = false
    /**
     * Together with isResponseClick, gates both the follow request and the follow log in
     * followAnchor. It is reset to false only after the log is sent.
     */
    var needFollowRequest = false
    /**
     * Set to true when a follow attempt is sent to the login flow instead. Only release clears it.
     */
    var isWaitingLogin = false

    init {
        this.context = mContext
        this.fragmentManager = fManager
    }

    /** Starts listening for the wanna-follow command and login events that onChanged handles. */
    fun start() {
        // Both keys go to the same onChanged, which tells them apart by data.key.
        dataCenter.observeForever("cmd_wanna_follow_anchor", this)
            .observeForever("data_login_event", this)
    }

    // Gives the consumers in this package access to the protected view model.
    fun userInfoViewModel() = userInfoVM

    // Gives the consumers in this package access to the protected data center.
    fun presenterDataCenter() = dataCenter

    override fun release() {
        super.release()
        dataCenter.removeObserver(this)
        context = null
        isHalfScreen = false
        needFollowRequest = false
        isWaitingLogin = false
        // Clears the fans animation flag so a later session does not start with it set.
        userInfoVM?.giftContext?.isClickFollowForFansAnim?.value = false
    }

    override fun onChanged(data: KVData?) {
        if (data == null || TextUtils.isEmpty(data.key)) {
            return
        }
        val key = data.key
        // Any key other than these two is ignored.
        when (key) {
            "cmd_wanna_follow_anchor" -> {
                val widget = userInfoVM?.areaContext?.getService(UserInfoValueWidget::class.java)
                // View.VISIBLE is 0. followAnchor sets this widget to View.GONE (8), so later
                // follow commands are ignored once a follow has started. A missing widget also
                // blocks the call.
                if (widget != null && widget.value == 0) {
                    followAnchor(false)
                    return
                }
                return
            }

            "data_login_event" -> {
                // The payload must be a ListenerHolder or null, because any other type makes this
                // cast throw.
                val data1 = data.data as ListenerHolder?
                val room = getRoom()
                // Only an active login event with a current room and owner starts the refresh of
                // the anchor's follow state.
                if (data1 != null && room != null && room.owner != null && data1.active) {
                    val v =
                        ServiceManager.getService(IUserService::class.java)
                            .user()

                    // Fetches the owner by id, maps the response on the main thread, and passes it
                    // with this presenter and the room to FollowUserConsumer. IgnoreErrorConsumer
                    // receives any error.
                    addDisposable(
                        v.fetchUserById(room.owner.id)
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(UserResponseMapper)
                            .subscribe(
                                FollowUserConsumer(
                                    this,
                                    room,
                                ),
                                IgnoreErrorConsumer,
                            ),
                    )
                }
            }

            else -> return
        }
    }

    fun followAnchor(isResponseClick: Boolean) {
        val v =
            ServiceManager.getService(IUserService::class.java)
                .user()

        // A user who is not logged in gets a login flow configured from SettingItem2's follow text
        // and image. The method then returns early, so no request, view change or log happens.
        if (!v.isLogin) {
            LogUtils.info("UserInfoFollowPresenter", "wanna follow：unlogin")
            val extra = Bundle()
            extra.putString("enter_from", "live_detail")
            extra.putString("action_type", "follow")
            extra.putString("source", "live")
            extra.putString("v1_source", "follow")
            isWaitingLogin = true
            val b1 =
                GiftViewModelManager
                    .newBuilder()
            b1.key = SettingItem2.getFollowText()
            b1.value = SettingItem2.getFollowImageUrl()
            b1.label = "live_detail"
            b1.note = "follow"
            b1.tag = "live"
            b1.level = 1
            LiveUtils.subscribeEmpty(v.loadCurrentUser(context, b1.build()))
            return
        }
        if (fragmentManager != null && context != null) {
            ServiceManager.getService(IHostApp::class.java).checkAndShowGuide(
                fragmentManager!!,
                "live",
                context!!.resources.getString(R.string.live_room_push_dialog_tips_live),
            )
        }
        val room = getRoom()
        // A follow command arrives with isResponseClick false, so it only sends a request when
        // needFollowRequest is already true.
        if (needFollowRequest || isResponseClick) {
            val room2 = getRoom()
            // The ad check here and the one below each report their own follow result with their
            // own extras, so both reports are sent when both checks pass. A failed JSON put is
            // logged, and the report still goes out with whatever fields were set.
            if (ActivityTransmission.isAdSource(dataCenter) && room2?.owner != null) {
                val obj = JSONObject()
                try {
                    obj.put("anchor_id", room2.owner.getId().toString())
                    obj.put("room_id", room2.id.toString())
                } catch (e1: Exception) {
                    LogUtils.errorWithThrowable(
                        "UserInfoFollowPresenter",
                        "logDouPlusOnWannaFollow",
                        e1,
                    )
                }
                ServiceManager.getService(LiveDialogHost::class.java).onDialogResult(
                    true,
                    "live_ad",
                    "follow",
                    EventParams.create().putJson(obj).putAll(ActivityTransmission.getAdExtra(dataCenter)).toMap(),
                )
            }
            if (ActivityTransmission.isOtherAdSource(dataCenter) && room2?.owner != null) {
                val obj2 = JSONObject()
                try {
                    obj2.put("anchor_id", room2.owner.getId().toString())
                    obj2.put("room_id", room2.id.toString())
                } catch (e2: Exception) {
                    LogUtils.errorWithThrowable(
                        "UserInfoFollowPresenter",
                        "logDouPlusOnWannaFollow",
                        e2,
                    )
                }
                ServiceManager.getService(LiveDialogHost::class.java).onDialogResult(
                    true,
                    "live_ad",
                    "follow",
                    EventParams.create().putJson(obj2).putAll(ActivityTransmission.getOtherAdExtra(dataCenter)).toMap(),
                )
            }
            // With no room or owner, the request still goes out, with id 0 and a room id of 0.
            val id = if (room?.owner != null) room.owner.id else 0L

            val disposable =
                v.observeRequest(
                    RippleView.DefaultBuilder().withId(
                        id,
                    ).withTitle(room?.requestId)
                        .withSubtitle(dataCenter.get("log_enter_live_source", ""))
                        .withUrl("live").withTimeout(room?.id ?: 0L)
                        .withTag(room?.labels).setActivity(fragmentManager)
                        .setTitle("live_detail")
                        .setSubtitle("follow").build(),
                )
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        { followInfo ->
                            userInfoVM?.giftContext
                                ?.onReqFollowSuccess?.send(followInfo)
                        },
                        { e ->
                            userInfoVM?.giftContext
                                ?.onFollowStateChangeErrorEvent?.send(e)

                            ErrorToaster.showError(context, e)
                        },
                    )
            addDisposable(disposable)
        }
        // This step and the view changes below run even when no request was sent, such as when
        // both gates are false.
        val widget = userInfoVM?.areaContext?.getService(UserInfoValueWidget::class.java)
        widget?.value = View.GONE
        if (ServiceManager.getService(IAiService::class.java) != null) {
            ServiceManager.getService(IAiService::class.java).currentRechargeCacheDataObject.setFollowed(true)
        }
        if (isHalfScreen) {
            // INVISIBLE hides the follow layout but keeps its space in the layout.
            userInfoVM?.giftContext?.followLayoutVisibility
                ?.value = View.INVISIBLE
        } else {
            userInfoVM?.giftContext?.followProgressVisibility
                ?.value = View.VISIBLE
        }

        // The log needs the same gate as the request, and also a room with an owner.
        if (room != null && room.owner != null && (
                needFollowRequest || isResponseClick
            )
        ) {
            try {
                val room3 = getRoom()
                val extraParams = HashMap<String, String>()
                extraParams["growth_deepevent"] = 1.toString()
                val str =
                    if (ServiceManager.getService(IBroadcastService::class.java).isPlayingGame) {
                        "1"
                    } else {
                        "0"
                    }
                extraParams["is_gaming"] = str
                extraParams["live_type"] = LiveTypeHelper.typeToString(room3?.streamType)
                extraParams.putAll(LiveTypeHelper.buildInteractParams(room3))
                // Sets cover_type as follows: a null room gives "other", autoCover 1 gives
                // "autocover", and any other non-zero value gives "other". autoCover 0 leaves the
                // key out.
                if (room3 == null || room3.autoCover != 0L) {
                    extraParams["cover_type"] = if (room3 != null && room3.autoCover == 1L) "autocover" else "other"
                }

                // If this value is not a Boolean, the cast throws. The catch below then skips the
                // log and leaves needFollowRequest unchanged.
                val str2 = if (LivePluginProperties.LIVE_IS_CLEAR_SCREEN_OPTIMIZE.value as Boolean) "1" else "0"
                extraParams["is_screen_clear"] = str2

                val state = FenraZoIconState.current()
                if (state != null) {
                    // The game fields are added only when there is a current icon state with a
                    // game extra. A null name is sent as an empty string.
                    val gameExtra = state.currentGame.value as FenraZoExtra?
                    if (gameExtra != null) {
                        extraParams["game_id"] = gameExtra.gameId.toString()
                        extraParams["game_name"] = gameExtra.gameName ?: ""
                    }
                }
                val linkConnectionType =
                    ServiceManager.getService(IInteractService::class.java).getLinkConnectionType()
                extraParams["connection_type"] = linkConnectionType
                val linkAnchorCount =
                    ServiceManager.getService(IInteractService::class.java).getLinkAnchorCount()
                extraParams["anchor_cnt"] = linkAnchorCount
                val roomLinkViewModel = LiveRoomViewModel.getOrCreate()
                // A null clean-mode value counts as not being in clean mode.
                if (roomLinkViewModel != null && roomLinkViewModel.isCleanMode2?.value == true) {
                    extraParams["if_clear_mode"] = "1"
                } else {
                    extraParams["if_clear_mode"] = "0"
                }
                EventTracker.getInstance().sendLog(
                    "livesdk_follow",
                    extraParams,
                    SearchPlaceholder::class.java,
                    TrackParams("live", room.owner.id).apply { anchorFlag = 1 },
                    EventParams().apply {
                        category = "live_interact"
                        page = "live_detail"
                    },
                    Room::class.java,
                    ConnectionEvent::class.java,
                    AdTrackContext.current(),
                    EndPageLog::class.java,
                )
                // This runs only after sendLog returns. An exception anywhere earlier in the block
                // leaves the flag true, so the next follow command sends again.
                needFollowRequest = false
            } catch (e3: Exception) {
                Logger.e("UserInfoFollowPresenter", e3.toString())
            }
        }
        // Publishes a new command on the key this presenter observes. Because the widget was set
        // to GONE above, that command fails the check in onChanged, so it does not start another
        // follow.
        dataCenter?.put("cmd_wanna_follow_anchor", WannaFollowCommand())
    }
}
