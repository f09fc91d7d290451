/*
 * Supplies the default, landscape and extended toolbar button lists for the Ta variant through
 * ToolbarItemProvider. Each method first lets PatchProxy.proxy answer under its own id, and
 * returns that result as is when it is supported. Otherwise it builds a fixed, ordered list of
 * ToolbarButton and behavior pairs and passes it through visibility predicates built from the
 * DataCenter. All three lists go through PortraitToolbarProvider.createVisibilityFilter, and the
 * extended list also goes through an auto-switch filter. No state is kept apart from the patch
 * hook, so each unpatched call creates new behavior objects.
 */
package app.live.vs.toolbar.buttons

import android.content.Context
import app.vs.floatwindow.FloatWindowSwitchItem
import app.live.vs.panel.ToolbarItem
import app.live.vs.panel.ToolbarItemProvider
import app.live.vs.panel.ToolbarVisibilityRules
import app.vs.toolbar.collect.CollectToolbarAction
import app.live.interact.popup.CastScreenIconPresenter
import app.live.interact.popup.DislikeToolbarBehavior
import app.live.interact.popup.DownloadIconPresenter
import app.live.interact.popup.EpisodeShareAction
import app.live.interact.popup.EpisodesListItem
import app.live.interact.popup.HighlightButtonHandler
import app.live.interact.popup.InteractiveSwitchHandler
import app.live.interact.popup.MoreActionReporter
import app.live.interact.popup.MoreToolbarWidget
import app.live.interact.popup.OnlyTaWidget
import app.live.interact.popup.PlaybackSpeedControl
import app.live.interact.popup.RecordCombineItem
import app.live.interact.popup.ScheduleCloseItem
import app.live.interact.popup.VideoResolutionBehavior
import app.live.toolbar.ConsumeLimitBehavior
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.fragment.app.FragmentActivity

object TaToolbarStrategy : ToolbarItemProvider {
    // Robust hot-patch hook
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * This default list is filtered, unlike the one in StandardToolbarStrategy, so it can come
     * back with one entry or empty if the predicate rejects cast screen, the more button or both.
     */
    override fun getDefaultButtons(context: Context, dataCenter: DataCenter): List<ToolbarItem> {
        // The arguments are wrapped in declared order, and the id differs from those passed by the
        // other two methods.
        val result = PatchProxy.proxy(
            arrayOf<Any?>(context, dataCenter),
            this,
            changeQuickRedirect,
            false,
            54026
        )
        if (result.isSupported) {
            return result.result as List<ToolbarItem>
        }
        return listOf(
            ToolbarItem(ToolbarButton.VS_CAST_SCREEN, CastScreenIconPresenter("投屏", dataCenter)),
            ToolbarItem(ToolbarButton.VS_LANDSCAPE_MORE, MoreToolbarWidget(context, dataCenter, null))
        )
        .filter(PortraitToolbarProvider.createVisibilityFilter(dataCenter))
    }

    override fun getLandscapeButtons(context: Context, dataCenter: DataCenter): List<ToolbarItem> {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, dataCenter), this, changeQuickRedirect, false, 54025)
        if (result.isSupported) {
            return result.result as List<ToolbarItem>
        }
        // The five pure-text entries come first, followed by three activity slots and gift with
        // null behaviors. Filtering keeps this order, so if only speed and gift pass, the result
        // is [VS_FAST_PLAY, GIFT]. This list has no COMMERCE entry.
        return listOf(
            ToolbarItem(ToolbarButton.VS_ONLY_TA_LANDSCAPE.setPureText(true), OnlyTaWidget()),
            ToolbarItem(ToolbarButton.VS_FAST_PLAY.setPureText(true), PlaybackSpeedControl()),
            ToolbarItem(ToolbarButton.VS_VIDEO_QUALITY.setPureText(true), VideoResolutionBehavior(context, dataCenter)),
            ToolbarItem(ToolbarButton.VS_SELECT_EPISODE.setPureText(true), EpisodesListItem()),
            ToolbarItem(ToolbarButton.VS_HIGHLIGHT.setPureText(true), HighlightButtonHandler(context)),
            ToolbarItem(ToolbarButton.VS_ACTIVITY_ONE, null),
            ToolbarItem(ToolbarButton.VS_ACTIVITY_TWO, null),
            ToolbarItem(ToolbarButton.VS_ACTIVITY_THREE, null),
            ToolbarItem(ToolbarButton.GIFT, null)
        )
        .filter(PortraitToolbarProvider.createVisibilityFilter(dataCenter))
    }

    /**
     * The context must be a FragmentActivity, because the RecordCombineItem entry casts it. Any
     * other Context throws ClassCastException while the list is built, before either filter runs.
     */
    override fun getExtendedButtons(context: Context, dataCenter: DataCenter): List<ToolbarItem> {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, dataCenter), this, changeQuickRedirect, false, 54028)
        if (result.isSupported) {
            return result.result as List<ToolbarItem>
        }
        // An item is kept only if both the portrait visibility filter and the auto-switch filter
        // accept it. The episode filter that StandardToolbarStrategy uses is not applied here.
        // Survivors keep this order, with VS_INTERACTIVE after VS_REPORT.
        return listOf(
            ToolbarItem(ToolbarButton.VS_COLLECT, CollectToolbarAction(context, false)),
            ToolbarItem(ToolbarButton.VS_CACHE, DownloadIconPresenter(context, dataCenter)),
            ToolbarItem(ToolbarButton.VS_SHARE, EpisodeShareAction(context)),
            ToolbarItem(ToolbarButton.VS_SCHEDULE_CLOSE, ScheduleCloseItem()),
            ToolbarItem(ToolbarButton.RECORD_COMBINE, RecordCombineItem(context as FragmentActivity, false)),
            ToolbarItem(ToolbarButton.VS_TEDIOUS, DislikeToolbarBehavior(context)),
            ToolbarItem(ToolbarButton.VS_REPORT, MoreActionReporter(context)),
            ToolbarItem(ToolbarButton.VS_INTERACTIVE, InteractiveSwitchHandler()),
            ToolbarItem(ToolbarButton.VS_FLOAT_WINDOW, FloatWindowSwitchItem(context)),
            ToolbarItem(ToolbarButton.VS_GIFT_CONSUMER_TOAST, ConsumeLimitBehavior())
        )
        .filter(PortraitToolbarProvider.createVisibilityFilter(dataCenter))
        .filter(ToolbarVisibilityRules.getAutoSwitchFilter(dataCenter))
    }
}
