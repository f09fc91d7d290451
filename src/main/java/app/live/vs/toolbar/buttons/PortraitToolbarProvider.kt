/*
 * Supplies the toolbar button lists for the portrait player and also provides the visibility
 * filter that the landscape provider reuses. The primary bar is a fixed list and the default list
 * is empty. The extended panel is built in full and then goes through three filters in order: the
 * visibility filter, an ordinal-based rule with two special cases, and the auto-switch filter from
 * ToolbarVisibilityRules.
 */
package app.live.vs.toolbar.buttons

import android.content.Context
import app.common.util.ResUtil
import app.live.room.VsPlayerContext
import app.live.broadcast.toolbar.ToolbarItem2
import app.live.vs.panel.ToolbarItem
import app.live.vs.panel.ToolbarItemProvider
import app.live.vs.panel.ToolbarVisibilityRules
import app.live.interact.popup.AnchorReportHandler
import app.live.interact.popup.CastScreenIconPresenter
import app.live.interact.popup.DislikeToolbarBehavior
import app.live.interact.popup.DownloadIconPresenter
import app.live.interact.popup.InteractApplyWidget
import app.live.interact.popup.InteractiveSwitchHandler
import app.live.interact.popup.RecordCombineItem
import app.live.interact.popup.RoomShareAction
import app.live.interact.popup.ScheduleCloseItem
import app.live.interact.popup.VideoQualityWidget
import app.vs.toolbar.collect.CollectToolbarAction
import app.vs.toolbar.collect.LockScreenToolbarAction
import app.live.feature.LiveFeatureFlags
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.ies.sdk.widgets.DataCenter
import androidx.fragment.app.FragmentActivity

object PortraitToolbarProvider : ToolbarItemProvider {

    /**
     * The order is fixed with no room checks: the more button first, then operation, the three
     * activity slots, commerce and gift.
     */
    override fun getLandscapeButtons(context: Context, dataCenter: DataCenter): List<ToolbarItem> {
        return listOf(
            ToolbarItem(
                button = ToolbarButton.VS_PORTRAIT_MORE,
                behavior = InteractApplyWidget(context = context, dataCenter = dataCenter),
            ),
            ToolbarItem(button = ToolbarButton.VS_PORTRAIT_OPERATION, behavior = null),
            // 活动
            ToolbarItem(button = ToolbarButton.VS_ACTIVITY_ONE, behavior = null),
            ToolbarItem(button = ToolbarButton.VS_ACTIVITY_TWO, behavior = null),
            ToolbarItem(button = ToolbarButton.VS_ACTIVITY_THREE, behavior = null),
            ToolbarItem(button = ToolbarButton.COMMERCE, behavior = null),
            // 礼物
            ToolbarItem(button = ToolbarButton.GIFT, behavior = null),
        )
    }

    override fun getDefaultButtons(context: Context, dataCenter: DataCenter): List<ToolbarItem> {
        // The default list is empty here, as it is in the landscape provider.
        return emptyList()
    }

    override fun getExtendedButtons(context: Context, dataCenter: DataCenter): List<ToolbarItem> {
        // As in the landscape provider, the RECORD_COMBINE entry casts context to
        // FragmentActivity, so a non-activity Context throws here. All behaviors are also built
        // before any filter runs.
        return listOf(
            ToolbarItem(button = ToolbarButton.VS_SCHEDULE_CLOSE, behavior = ScheduleCloseItem()),
            ToolbarItem(button = ToolbarButton.VS_VERTICAL_RESOLUTION, behavior = VideoQualityWidget(context = context, dataCenter = dataCenter)),
            // 投屏
            ToolbarItem(
                button = ToolbarButton.VS_CAST_SCREEN,
                behavior = CastScreenIconPresenter(
                    ResUtil.getString(R.string.garvinia_vs_vertical_projection_screen),
                    dataCenter
                ),
            ),
            ToolbarItem(button = ToolbarButton.VS_SHARE, behavior = RoomShareAction(context)),
            ToolbarItem(button = ToolbarButton.VS_CACHE, behavior = DownloadIconPresenter(context = context, dataCenter = dataCenter)),
            // 收藏
            ToolbarItem(button = ToolbarButton.VS_COLLECT, behavior = CollectToolbarAction(context, isPortrait = true)),
            // 录屏
            ToolbarItem(
                button = ToolbarButton.RECORD_COMBINE,
                behavior = RecordCombineItem(context as FragmentActivity, showDimmed = true),
            ),
            ToolbarItem(button = ToolbarButton.VS_REPORT, behavior = AnchorReportHandler(context)),
            ToolbarItem(button = ToolbarButton.VS_TEDIOUS, behavior = DislikeToolbarBehavior(context)),
            // 互动
            ToolbarItem(button = ToolbarButton.VS_INTERACTIVE, behavior = InteractiveSwitchHandler()),
            ToolbarItem(button = ToolbarButton.VS_PORTRAIT_LOCK, behavior = LockScreenToolbarAction(dataCenter)),
            ToolbarItem(button = ToolbarButton.VS_BARRAGE_SETTING, behavior = null),
        ).filter(createVisibilityFilter(dataCenter))
            .filter { item ->
                val button = (item.button as ToolbarItem2.LocalIcon).icon
                // The same LocalIcon cast precondition applies as in the landscape list: a button
                // of any other kind throws ClassCastException.
                when (button.ordinal) {
                    // This matches the landscape rule, keeping the item for a vertical video or
                    // when the pad layout flag is on. With no player context and the flag off, it
                    // is dropped.
                    21 -> {
                        // 竖屏视频时显示，否则仅在平板布局下显示
                        val pkRoom = VsPlayerContext.findByCenter(dataCenter)
                        val isVerticalVideo = pkRoom != null
                                && pkRoom.isVerticalVideo.value == true
                        isVerticalVideo || LiveFeatureFlags.isPadLayoutEnabled()
                    }

                    // For ordinal 11 a missing player context keeps the item, because the labelled
                    // return ends this lambda call with true. With a context present, the item is
                    // dropped only when isVSLive is exactly true, so null or false keep it.
                    11 -> {
                        // isVSLive 为 true 时隐藏
                        val pkRoom = VsPlayerContext.findByCenter(dataCenter)
                            ?: return@filter true
                        pkRoom.isVSLive.value != true
                    }

                    else -> true
                }
            }.filter(ToolbarVisibilityRules.getAutoSwitchFilter(dataCenter))
    }

    fun createVisibilityFilter(dataCenter: DataCenter): (ToolbarItem) -> Boolean {
        // Passes this object itself as the provider argument. The filter is therefore built for
        // PortraitToolbarProvider even when LandscapeToolbarProvider is the one calling it.
        return ToolbarItemProvider.ToolbarFilters.getToolbarFilter(this, dataCenter)
    }

}
