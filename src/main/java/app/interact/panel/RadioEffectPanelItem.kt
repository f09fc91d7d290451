/*
 * Panel entry that opens a radio-effect page. On click it takes a schema from settings and adds
 * room, anchor, user type, request page and scene-dependent live and function types. It then hands
 * the built schema to the action handler. Its subtitle starts as bubbleText and can be replaced
 * through the setter.
 */
package app.interact.panel

import android.content.Context
import android.view.View
import app.common.util.ResUtil
import app.core.ServiceLocator
import app.live.degrade.report.GuestHeadDecorateReporter
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.room.LiveRoomViewModel
import app.pk.model.dto.SytatoRoomChecker
import app.ui.util.UrlParams
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler

internal class RadioEffectPanelItem(
    action: PanelActionListener,
    private val bubbleText: String,
    private val context: Context,
    timeout: Long,
) : PanelItem(action) {

    private var text: String

    init {
        text = bubbleText
    }

    override fun getTitle(): String {
        return ResUtil.getString(R.string.garvinia_live_radio_effect)
    }

    override fun getIconResId(): Int {
        return R.drawable.garvinia_icon_talk_state_decoration
    }

    override var subtitle: String
        get() {
            return text
        }
        set(value) {
            text = value
        }

    override fun onItemClick(view: View) {
        val url = LiveSettingKeys.RADIO_EFFECT_SCHEMA.value
        // Without a current room the click does nothing at all: no navigation, no report and no
        // dismiss.
        val room = LiveRoomViewModel.getOrCreate()?.currentRoom?.value ?: return
        // An empty setting skips only the navigation; the report and onDismiss below still run.
        if (url.isNotEmpty()) {
            val params = UrlParams(url)
            val urlParams = params.nested("url")
            urlParams.addParam("room_id", java.lang.String.valueOf(room.roomId))
            urlParams.addParam("anchor_id", java.lang.String.valueOf(room.ownerUserId))
            val anchorState = LiveRoomViewModel.getOrCreate()?.isAnchor
            // A missing isAnchor, or any value other than true, tags the user as guest.
            if (anchorState != null && anchorState.value == true) {
                urlParams.addParam("user_type", "anchor")
            } else {
                urlParams.addParam("user_type", "guest")
            }
            urlParams.addParam("request_page", "link_interact")
            // Each listed scene code sets both live_type and function_type, and an unlisted code
            // adds neither. For example, code 9 gives live_type=voice_live and function_type=ktv.
            when (KtvLinkHelper.getCurrentScene()) {
                4 -> {
                    urlParams.addParam("live_type", "video_live")
                    urlParams.addParam("function_type", "audience")
                }
                12 -> {
                    urlParams.addParam("live_type", "video_live")
                    urlParams.addParam("function_type", "party")
                }
                8 -> {
                    urlParams.addParam("live_type", "video_live")
                    urlParams.addParam("function_type", "radio")
                }
                5 -> {
                    // Only this scene inspects the room itself: a linkable room gives
                    // function_type=party, and any other room gives radio.
                    if (SytatoRoomChecker.isRoomLinkable(room)) {
                        urlParams.addParam("function_type", "party")
                    } else {
                        urlParams.addParam("function_type", "radio")
                    }
                    urlParams.addParam("live_type", "voice_live")
                }
                9 -> {
                    urlParams.addParam("live_type", "voice_live")
                    urlParams.addParam("function_type", "ktv")
                }
                13 -> {
                    urlParams.addParam("live_type", "video_live")
                    urlParams.addParam("function_type", "ktv")
                }
                else -> {
                }
            }
            // The schema is built only after every parameter has been added.
            val scheme = params.build()
            ServiceLocator.getService(ILiveActionHandler::class.java).handle(context, scheme)
        }
        GuestHeadDecorateReporter.logHeadDecorateIconClick()
        action.onDismiss()
    }
}
