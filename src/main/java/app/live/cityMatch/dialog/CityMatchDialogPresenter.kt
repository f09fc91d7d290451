/*
 * Turns the chat-match view model's current match result into entry to the matched room. The match
 * type and the city flag are mapped to tracking strings, and a shared skip-first-recommend flag on
 * ChatMatchWidget is set. Without loaded tags the result jumps at once through an event-bus
 * request. With loaded tags it waits behind a confirm dialog that is rebuilt on each call and kept
 * in one field. A separate method logs the close-live confirm click.
 */
package app.live.cityMatch.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import app.common.util.ScreenUtils2
import app.core.ServiceLocator
import app.events.EventBus
import app.sytato.platform.model.LinkPlayerInfo
import app.citymatch.ChatMatchViewModel
import app.live.interaction.RoomCenterDialog
import app.live.chatroom.proto.LinkMatchResponse
import app.live.seat.ActivityJumpRequest
import app.live.stats.EventTracker
import app.live.analytics2.DataFilter
import live.search.params.AnalyticsExtra
import live.search.params.EventParams
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.liveinteract.voicechat.match.ChatMatchWidget
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CityMatchDialogPresenter(var context: Context?,
                               var dataCenter: DataCenter?,
                               var viewModel: ChatMatchViewModel) {

    /**
     * Holds at most one dialog, because each rebuild dismisses the previous one first.
     */
    var dialog: RoomCenterDialog? = null

    fun showMatchDialog() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 25732).isSupported) {
            return
        }
        // A null result makes this call do nothing.
        val matchResult = viewModel.matchResultLiveData.value
        if (matchResult != null) {
            enterMatchedRoom(matchResult)
        }
    }

    private fun enterMatchedRoom(matchResult: LinkMatchResponse) {
        if (PatchProxy.proxy(arrayOf<Any?>(matchResult), this, changeQuickRedirect, false, 25725).isSupported) {
            return
        }
        val extra = Bundle()
        val params: DataFilter<EventParams>? = EventTracker.getInstance().getFilter(EventParams::class.java)
        // Read before enter_from_merge is overwritten in the bundle. It feeds previous_page only
        // when tags are not loaded, and it may be null.
        val enterMergeStr: String? = params?.getParams()?.get("enter_from_merge") as String?
        val type =
            if (viewModel.matchTypeLiveData.value == 0) {
                if (viewModel.isCityMatchLiveData.value == true) {
                    "again_match"
                } else "match"
            } else if (viewModel.matchTypeLiveData.value == 1) {
                if (viewModel.isCityMatchLiveData.value == true) {
                    "again_shake"
                } else "shake_match"
            } else {
                ""
            }
        val firstJumpFlag =
            LiveSettingKeys2.LIVE_ROOM_FIRST_FAST_MATCH.value!!
        // False only when the setting is off, the user is among the audiences, and containsUser
        // still reports them absent. Every other case skips the first recommendation.
        val skipFirstRecommendFlag =
            if (firstJumpFlag) {
                true
            } else if (isUserLinked) {
                // Reached only after isUserLinked found the user, which needs a non-null link user
                // info center. The assertion in checkLinkedUser relies on that center still being
                // present.
                checkLinkedUser()
            } else {
                true
            }
        // This is static state on ChatMatchWidget, and it is set before either branch below runs.
        ChatMatchWidget.skipFirstRecommend = skipFirstRecommendFlag
        extra.putString("match_type", type)
        extra.putString("enter_from_merge", "live_detail")
        extra.putString(
            "enter_method",
            if (viewModel.matchTypeLiveData.value == 1) "shake" else "match"
        )
        extra.putString("request_id", matchResult.reqId)
        extra.putString(
            "previous_page",
            if (viewModel.tagsLoaded) "live_take_end" else enterMergeStr
        )

        // With tags loaded, the room id and the nested extras are passed to the dialog's finish
        // button instead of jumping right away.
        if (!viewModel.tagsLoaded) {
            sourceJumpToOtherChatMatchVm(matchResult, extra)
        } else {
            val args = Bundle()
            args.putBundle("live.intent.extra.ENTER_LIVE_EXTRA", extra)
            val data = Bundle()
            data.putBundle("enter_room_data", args)
            data.putLong("match_room_id", matchResult.matchedRoomId)
            showCloseLiveDialogForTabsLoaded(data)
        }
    }

    private fun sourceJumpToOtherChatMatchVm(matchResult: LinkMatchResponse, extra: Bundle) {
        // Unlike the other methods here, it has no PatchProxy guard. It posts the jump request
        // tagged with its own source name, then asks the KTV service to move ordered songs to the
        // matched room.
        val eventParams: ActivityJumpRequest =
            ActivityJumpRequest(matchResult.matchedRoomId, "live_detail", extra)
        eventParams.source = "sourceJumpToOtherChatMatchVm"
        EventBus.getInstance().post(eventParams)
        ServiceLocator.getService(IKtvService::class.java).moveOrderedSongToOtherRoom(matchResult.matchedRoomId)
    }

    // True when the current user is among the link audiences
    private val isUserLinked: Boolean
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 25726)
            if (result.isSupported) {
                return result.result as Boolean
            }
            val userId =
                (ServiceLocator.getService(IUserService::class.java) as IUserService).user().getCurrentUserId()
            // A missing link user info center is treated as an empty audience list, so the result
            // is false.
            for (playerInfo in ((ServiceLocator.getService(IInteractService::class.java) as IInteractService).getLinkUserInfoCenter()
                ?.getAudiences() ?: ArrayList<LinkPlayerInfo?>())) {
                if (playerInfo?.user?.getId() == userId) {
                    return true
                }
            }
            return false
        }

    private fun checkLinkedUser(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 25731)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val userId =
            (ServiceLocator.getService(IUserService::class.java) as IUserService).user().getCurrentUserId()
        return (ServiceLocator.getService(IInteractService::class.java) as IInteractService).getLinkUserInfoCenter()!!
            .containsUser(userId)
    }

    private fun showCloseLiveDialogForTabsLoaded(data: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 25730).isSupported) {
            return
        }
        // The dialog is rebuilt for every match result so it carries the current data
        if (!PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 25733).isSupported) {
            dialog?.dismiss()
            val dialogBuilder: RoomCenterDialog.Builder =
                RoomCenterDialog.Builder(context, 2)
            // Cancel uses a shared CloseDialogListener instance, while the finish button gets a
            // listener that carries this presenter and the room bundle.
            dialog = dialogBuilder.setLayoutId(R.layout.garvinia_dialog_zero_link_room_close_layout)
                .setTitle(
                    ScreenUtils2.getString(R.string.garvinia_zero_link_guide_dialog_title)
                )
                .setMessage(
                    ScreenUtils2.getString(R.string.garvinia_anchor_close_room_to_join_tips)
                )
                .setGravity(Gravity.CENTER)
                .setOutsideTouchable(false)
                .setLeftText(
                    ScreenUtils2.getString(R.string.garvinia_button_cancel),
                    CloseDialogListener.instance
                )
                .setRightText(
                    ScreenUtils2.getString(R.string.garvinia_live_play_finish),
                    ExitRoomClickListener(this, data)
                )
                .create()
        }
        // Shows the dialog only if it is not already visible, and does nothing when no dialog
        // exists.
        if (dialog?.isShowing != true) {
            dialog?.show()
        }
    }

    fun trackExitConfirm() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 25728).isSupported) {
            return
        }
        // Logs the close-live confirm click with page live_take_detail and an empty key-value map.
        val eventParams = EventParams().apply {
            eventPage = "live_take_detail"
            eventType = "click"
            eventBelong = "live_take"
        }
        EventTracker.getInstance()
            .sendLog(
                "livesdk_anchor_close_live_confirm", LinkedHashMap<String, String>(),
                Room::class.java, eventParams, AnalyticsExtra()
            )
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
