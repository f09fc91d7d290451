/*
 * Supplies the default, landscape and extended toolbar button lists through ToolbarItemProvider.
 * Each method first passes its arguments to PatchProxy.proxy with its own numeric id. If the proxy
 * reports the call as supported, its result is returned unchanged and nothing is built here.
 * Otherwise the method builds a fixed, ordered list that pairs each ToolbarButton with a behavior
 * object, then narrows that list with predicates built from the same DataCenter. The object holds
 * no state except the patch hook, so every unpatched call creates fresh behavior instances.
 */
package app.live.vs.toolbar.buttons

import android.content.Context
import app.live.vs.panel.ToolbarItem
import app.live.vs.panel.ToolbarItemProvider
import app.live.vs.panel.ToolbarVisibilityRules
import app.vs.toolbar.collect.CollectToolbarAction
import app.live.interact.popup.AnchorReportHandler
import app.live.interact.popup.CastScreenIconPresenter
import app.live.interact.popup.DislikeToolbarBehavior
import app.live.interact.popup.DownloadIconPresenter
import app.live.interact.popup.EpisodesListItem
import app.live.interact.popup.InteractiveSwitchHandler
import app.live.interact.popup.LinkRoomWidget
import app.live.interact.popup.MoreToolbarWidget
import app.live.interact.popup.RecordCombineItem
import app.live.interact.popup.RoomShareAction
import app.live.interact.popup.ScheduleCloseItem
import app.live.interact.popup.VideoQualityWidget
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.fragment.app.FragmentActivity

object StandardToolbarStrategy : ToolbarItemProvider {
    // Robust hot-patch hook
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Unlike the other two lists, this one is returned without a visibility filter, so both
     * entries always appear when the proxy does not handle the call.
     */
    override fun getDefaultButtons(context: Context, dataCenter: DataCenter): List<ToolbarItem> {
        // The argument array holds the parameters in their declared order, and each of the three
        // methods passes a different id.
        val result = PatchProxy.proxy(arrayOf<Any?>(context, dataCenter), this, changeQuickRedirect, false, 54021)
        if (result.isSupported) {
            return result.result as List<ToolbarItem>
        }
        return listOf(
            ToolbarItem(ToolbarButton.VS_CAST_SCREEN, CastScreenIconPresenter("投屏", dataCenter)),
            ToolbarItem(ToolbarButton.VS_LANDSCAPE_MORE, MoreToolbarWidget(context, dataCenter, null))
        )
    }

    override fun getLandscapeButtons(context: Context, dataCenter: DataCenter): List<ToolbarItem> {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, dataCenter), this, changeQuickRedirect, false, 54020)
        if (result.isSupported) {
            return result.result as List<ToolbarItem>
        }
        // Entries whose behavior is null (the activity slots, commerce and gift) still go through
        // the filter. filter keeps the original relative order, so if only quality and gift pass,
        // the result is [VS_VIDEO_QUALITY, GIFT].
        return listOf(
            ToolbarItem(ToolbarButton.VS_LINK_ROOM.setPureText(true), LinkRoomWidget(context)),
            ToolbarItem(ToolbarButton.VS_VIDEO_QUALITY.setPureText(true), VideoQualityWidget(context, dataCenter)),
            ToolbarItem(ToolbarButton.VS_SELECT_EPISODE.setPureText(true), EpisodesListItem()),
            ToolbarItem(ToolbarButton.VS_ACTIVITY_ONE, null),
            ToolbarItem(ToolbarButton.VS_ACTIVITY_TWO, null),
            ToolbarItem(ToolbarButton.VS_ACTIVITY_THREE, null),
            ToolbarItem(ToolbarButton.COMMERCE, null),
            ToolbarItem(ToolbarButton.GIFT, null)
        ).filter(PortraitToolbarProvider.createVisibilityFilter(dataCenter))
    }

    /**
     * The context must be a FragmentActivity, because the RecordCombineItem entry casts it. Any
     * other Context throws ClassCastException while the list is being built, before any filter
     * runs.
     */
    override fun getExtendedButtons(context: Context, dataCenter: DataCenter): List<ToolbarItem> {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, dataCenter), this, changeQuickRedirect, false, 54023)
        if (result.isSupported) {
            return result.result as List<ToolbarItem>
        }
        // The two filters are chained, so an item survives only if both predicates accept it. For
        // example, an entry that the portrait filter keeps but the episode filter rejects is
        // dropped.
        return listOf(
            ToolbarItem(ToolbarButton.VS_COLLECT, CollectToolbarAction(context, false)),
            ToolbarItem(ToolbarButton.VS_CACHE, DownloadIconPresenter(context, dataCenter)),
            ToolbarItem(ToolbarButton.VS_SHARE, RoomShareAction(context)),
            ToolbarItem(ToolbarButton.VS_SCHEDULE_CLOSE, ScheduleCloseItem()),
            ToolbarItem(ToolbarButton.VS_INTERACTIVE, InteractiveSwitchHandler()),
            ToolbarItem(ToolbarButton.RECORD_COMBINE, RecordCombineItem(context as FragmentActivity, false)),
            ToolbarItem(ToolbarButton.VS_TEDIOUS, DislikeToolbarBehavior(context)),
            ToolbarItem(ToolbarButton.VS_REPORT, AnchorReportHandler(context))
        )
        .filter(PortraitToolbarProvider.createVisibilityFilter(dataCenter))
        .filter(ToolbarVisibilityRules.getEpisodeModFilter(dataCenter))
    }
}
