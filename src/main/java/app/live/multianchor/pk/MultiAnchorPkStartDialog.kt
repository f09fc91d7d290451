/*
 * A bottom dialog that lists the linked anchors and lets the host start a PK, quit the link or
 * invite someone into an empty slot. On create it fills anchorList from pkManager's members and
 * registers a listener that replaces the list on each load; the listener is removed when the
 * dialog detaches. updateStartPkButton sets the button label and the startPkDisabled flag from
 * anchorList, and the click handler checks that flag before branching on the member count. Each
 * tracking helper sends its log only when a current room exists.
 */
package app.live.multianchor.pk

import android.content.Context
import android.os.Bundle
import app.chat.event.Toggle
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.events.EventBus
import app.sytato.automatch.LinkRankState
import app.sytato.model.SytatoMember
import app.live.anchorlink.dialog.AnchorLinkTopDialog
import live.base.robust.link.LinkCrossRoomDataHolder
import g.a.a.b.a.r.callback.MultiAnchorService
import g.a.a.b.a.r.callback.RoomCallbacks
import app.live.room.LiveRoomViewModel
import app.live.setting.LinkSettingUtils
import app.live.stats.EventTracker
import app.live.ui2.BaseBottomDialog
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.multianchor.pk.MultiAnchorLinkInfoStartPkView
import com.bytedance.android.live.renberex.multianchor.ui.MultiAnchorLinkInfoTopSubView
import com.bytedance.ies.sdk.widgets.DataCenter
import kotlinx.android.synthetic.main.ttlive_multi_anchor_start_pk.*

class MultiAnchorPkStartDialog(context: Context, dataCenter: DataCenter) : BaseBottomDialog(context) {
    // Holds the last result of updateStartPkButton. While it is true, the start click handler
    // returns at once, so the button stays clickable but does nothing.
    private var startPkDisabled = false
    private var dataCenter: DataCenter = dataCenter
    // This is resolved once, at construction. When it is null, the listener is never registered,
    // logged counts become 0, and the start click always opens MultiAnchorPkDialog.
    private var pkManager: LinkRankState? = MultiAnchorService.provider.getInstance()?.getModule()

    // A local copy of the members, used only for the button state. Each load replaces it as a
    // whole rather than merging into it.
    private val anchorList = ArrayList<SytatoMember>()
    private val linkListListener = object : RoomCallbacks.EmptyRoomCallbacks() {
        override fun onLoaded(pageIndex: Int, list: List<SytatoMember>) {
            anchorList.clear()
            anchorList += list
            anchor_view?.bindAnchors(anchorList, dataCenter)
            updateStartPkButton()
            // After the rebind, the dialog closes itself if the view reports no anchors shown. A
            // null anchor_view skips this check.
            if (anchor_view != null && anchor_view.showingCount == 0) {
                dismiss()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_multi_anchor_start_pk
    }

    private fun updateStartPkButton() {
        // any member with status 1 puts the button into the waiting state
        val disabled = anchorList.any { it.linkStatus == 1 }
        if (disabled) {
            start_pk?.text = ResUtil.getString(R.string.garvinia_interact_anchor_wait_start_pk)
            start_pk?.setBackgroundResource(R.drawable.garvinia_bg_pk_disable)
        } else {
            // The multi-anchor label needs more than two members. For example, 3 members gives the
            // anchor start text, while 2 members, or 0 from a null manager, gives the v2 label.
            val isMulti = (pkManager?.members?.size ?: 0) > 2
            if (isMulti) {
                start_pk?.text = ResUtil.getString(R.string.garvinia_interact_anchor_start_pk)
            } else {
                start_pk?.text = ResUtil.getString(R.string.garvinia_interact_start_pk_v2)
            }
            start_pk?.setBackgroundResource(R.drawable.garvinia_bg_pk_cancel)
        }
        // The flag is stored after the UI update, so the click handler sees the same state the
        // button shows.
        startPkDisabled = disabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The listener is registered before the update request below, so a load that follows that
        // request reaches onLoaded.
        pkManager?.addListener(linkListListener)
        pkManager?.members?.let { list ->
            anchorList.clear()
            anchorList += list
            updateStartPkButton()
            anchor_view?.bindAnchors(list, dataCenter)
        }
        pkManager?.update(4, "show_link_list_dialog")

        quit.setOnClickListener {
            trackClickQuit()
            // Quitting opens AnchorLinkTopDialog before this dialog closes.
            AnchorLinkTopDialog(3, dataCenter, context, null).show()
            dismiss()
        }
        anchor_view?.setTopSubViewClickListener(object : MultiAnchorLinkInfoStartPkView.OnTopSubViewClickListener {
            override fun onTopSubViewClick(view: MultiAnchorLinkInfoTopSubView) {
                // Only a tap on an empty slot that also has startPk set counts as an invite. Any
                // other tap is ignored.
                if (view.emptySlot && view.startPk) {
                    trackClickInvite()
                    EventBus.getInstance().post(Toggle(false, false))
                    dismiss()
                }
            }
        })
        start_pk.setOnClickListener {
            if (startPkDisabled) {
                return@setOnClickListener
            }
            trackClickStartPk()
            // The click is tracked before this setting check, so an attempt that the setting
            // blocks is still logged.
            if (!LinkSettingUtils.isMultiAnchorPkEnabled()) {
                ToastUtils.showResToast(R.string.garvinia_interact_multi_pk_ban)
                return@setOnClickListener
            }
            // With exactly two members, the PK starts at once through the service. Any other
            // count, or a null manager, opens MultiAnchorPkDialog instead.
            if (pkManager?.members?.size == 2) {
                val pkService = MultiAnchorService.provider.getInstance()
                pkService?.start()
                dismiss()
            } else {
                MultiAnchorPkDialog(context, dataCenter).show()
                dismiss()
            }
        }
        trackShow()
    }

    // Unregistering here stops the manager from calling back into a detached dialog.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pkManager?.removeListener(linkListListener)
    }

    private fun trackShow() {
        val params = HashMap<String, String>()
        val room =
            LiveRoomViewModel.getOrCreate(dataCenter, 0)?.getCurrentRoom()?.value
        params["channel_id"] = LinkCrossRoomDataHolder.getInstance().channelId.toString()
        params["anchor_cnt"] = (pkManager?.members?.size ?: 0).toString()
        // pk_type is "0" for exactly two members and "1" otherwise, so 3 members gives "1". The
        // start and quit logs use the same rule.
        params["pk_type"] = if (pkManager?.members?.size == 2) "0" else "1"
        // With no current room, the event is dropped silently even though the params were built.
        if (room != null) {
            EventTracker.getInstance().sendLog("livesdk_connection_banner_show", params, room)
        }
    }

    private fun trackClickInvite() {
        val params = HashMap<String, String>()
        val room =
            LiveRoomViewModel.getOrCreate(dataCenter, 0)?.getCurrentRoom()?.value
        params["channel_id"] = LinkCrossRoomDataHolder.getInstance().channelId.toString()
        params["anchor_cnt"] = (pkManager?.members?.size ?: 0).toString()
        if (room != null) {
            EventTracker.getInstance().sendLog("livesdk_invite_icon_click", params, room)
        }
    }

    private fun trackClickStartPk() {
        val params = HashMap<String, String>()
        val room =
            LiveRoomViewModel.getOrCreate(dataCenter, 0)?.getCurrentRoom()?.value
        params["channel_id"] = LinkCrossRoomDataHolder.getInstance().channelId.toString()
        params["anchor_cnt"] = (pkManager?.members?.size ?: 0).toString()
        params["pk_type"] = if (pkManager?.members?.size == 2) "0" else "1"
        if (room != null) {
            EventTracker.getInstance().sendLog("livesdk_prestart_pk_click", params, room)
        }
    }

    private fun trackClickQuit() {
        val params = HashMap<String, String>()
        val room =
            LiveRoomViewModel.getOrCreate(dataCenter, 0)?.getCurrentRoom()?.value
        params["channel_id"] = LinkCrossRoomDataHolder.getInstance().channelId.toString()
        params["anchor_cnt"] = (pkManager?.members?.size ?: 0).toString()
        params["pk_type"] = if (pkManager?.members?.size == 2) "0" else "1"
        if (room != null) {
            EventTracker.getInstance().sendLog("livesdk_connection_banner_quit", params, room)
        }
    }
}
