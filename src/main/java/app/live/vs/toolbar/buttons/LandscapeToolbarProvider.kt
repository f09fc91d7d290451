/*
 * Supplies the toolbar button lists for the landscape player: a short primary bar whose order
 * depends on whether the current room plays a vertical video, no default buttons, and a long
 * extended panel. Each item pairs a ToolbarButton with an optional behavior object built from the
 * given Context and DataCenter, and some items carry a null behavior. The extended list is built
 * in full and then narrowed by three filters in turn. These are the visibility filter created by
 * PortraitToolbarProvider, a rule keyed on the icon's enum ordinal, and the auto-switch filter
 * from ToolbarVisibilityRules.
 */
package app.live.vs.toolbar.buttons

import android.content.Context
import app.common.util.ResUtil
import app.live.room.VsPlayerContext
import app.live.toolbar.ConsumeLimitBehavior
import app.live.broadcast.toolbar.ToolbarItem2
import app.vs.floatwindow.FloatWindowSwitchItem
import app.live.vs.panel.ToolbarItem
import app.live.vs.panel.ToolbarItemProvider
import app.live.vs.panel.ToolbarVisibilityRules
import app.live.interact.popup.TelnoTroActions
import app.live.interact.popup.CastScreenIconPresenter
import app.live.interact.popup.DanmakuToggleHandler
import app.live.interact.popup.DislikeToolbarBehavior
import app.live.interact.popup.DownloadIconPresenter
import app.live.interact.popup.EpisodeShareAction
import app.live.interact.popup.InteractApplyWidget
import app.live.interact.popup.InteractiveSwitchHandler
import app.live.interact.popup.MoreActionReporter
import app.live.interact.popup.OnlyTaWidget
import app.live.interact.popup.PlaybackSpeedControl
import app.live.interact.popup.RecordCombineItem
import app.live.interact.popup.ScheduleCloseItem
import app.live.interact.popup.VideoResolutionBehavior
import app.vs.toolbar.collect.CollectToolbarAction
import app.vs.toolbar.collect.LockScreenToolbarAction
import app.live.feature.LiveFeatureFlags
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.ies.sdk.widgets.DataCenter
import androidx.fragment.app.FragmentActivity

/**
 * Holds no state of its own, and each call builds new ToolbarItem and behavior instances, so
 * nothing is shared between calls.
 */
object LandscapeToolbarProvider : ToolbarItemProvider {

    override fun getLandscapeButtons(context: Context, dataCenter: DataCenter): List<ToolbarItem> {
        // Looks up the player context bound to this DataCenter, and the result may be absent.
        val pkRoomService = VsPlayerContext.findByCenter(dataCenter)
        // This is false when there is no player context or when the flag is null or false, so an
        // unknown state falls through to the regular layout below.
        val isVertical = pkRoomService != null && pkRoomService.isVerticalVideo.value == true
        if (isVertical) {
            // In the vertical-video layout the more button leads, the operation button is left out
            // and the gift button ends the list.
            return listOf(
                ToolbarItem(
                    button = ToolbarButton.VS_PORTRAIT_MORE,
                    behavior = InteractApplyWidget(
                        context = context,
                        dataCenter = dataCenter,
                    ),
                ),
                ToolbarItem(button = ToolbarButton.VS_ACTIVITY_ONE, behavior = null),
                ToolbarItem(button = ToolbarButton.VS_ACTIVITY_TWO, behavior = null),
                ToolbarItem(button = ToolbarButton.VS_ACTIVITY_THREE, behavior = null),
                ToolbarItem(button = ToolbarButton.GIFT, behavior = null),
            )
        }
        // In the regular layout the operation button comes first, the three activity slots and
        // gift sit in between, and the more button comes last.
        return listOf(
            ToolbarItem(button = ToolbarButton.VS_PORTRAIT_OPERATION, behavior = null),
            // 活动
            ToolbarItem(button = ToolbarButton.VS_ACTIVITY_ONE, behavior = null),
            ToolbarItem(button = ToolbarButton.VS_ACTIVITY_TWO, behavior = null),
            ToolbarItem(button = ToolbarButton.VS_ACTIVITY_THREE, behavior = null),
            // 礼物
            ToolbarItem(button = ToolbarButton.GIFT, behavior = null),
            ToolbarItem(
                button = ToolbarButton.VS_PORTRAIT_MORE,
                behavior = InteractApplyWidget(context = context, dataCenter = dataCenter),
            ),
        )
    }

    override fun getDefaultButtons(context: Context, dataCenter: DataCenter): List<ToolbarItem> {
        // This orientation has no default buttons, and callers get an empty list, not null.
        return emptyList()
    }

    override fun getExtendedButtons(context: Context, dataCenter: DataCenter): List<ToolbarItem> {
        // Every behavior below is constructed before any filter runs, including those for items
        // the filters later drop. The RECORD_COMBINE entry casts context to FragmentActivity, so
        // this method needs an activity context, and any other Context throws ClassCastException
        // while the list is being built.
        return listOf(
            // 快速播放
            ToolbarItem(button = ToolbarButton.VS_FAST_PLAY, behavior = PlaybackSpeedControl()),
            // 只看他
            ToolbarItem(button = ToolbarButton.VS_ONLY_TA, behavior = OnlyTaWidget()),
            // 定时关播
            ToolbarItem(button = ToolbarButton.VS_SCHEDULE_CLOSE, behavior = ScheduleCloseItem()),
            ToolbarItem(
                button = ToolbarButton.VS_VERTICAL_RESOLUTION,
                behavior = VideoResolutionBehavior(
                    context = context,
                    dataCenter = dataCenter,
                ),
            ),
            // 投屏
            ToolbarItem(
                button = ToolbarButton.VS_CAST_SCREEN,
                behavior = CastScreenIconPresenter(
                    ResUtil.getString(R.string.garvinia_vs_vertical_projection_screen),
                    dataCenter,
                ),
            ),
            // 弹幕开关
            ToolbarItem(
                button = ToolbarButton.VS_RECORD_PORTAIT_DAMAKU_ENABLE,
                behavior = DanmakuToggleHandler(),
            ),
            ToolbarItem(button = ToolbarButton.VS_SHARE, behavior = EpisodeShareAction(context)),
            ToolbarItem(button = ToolbarButton.VS_CACHE, behavior = DownloadIconPresenter(context = context, dataCenter = dataCenter)),
            ToolbarItem(button = ToolbarButton.VS_COLLECT, behavior = CollectToolbarAction(context, isPortrait = true)),
            ToolbarItem(
                button = ToolbarButton.RECORD_COMBINE,
                behavior = RecordCombineItem(context as FragmentActivity, showDimmed = true),
            ),
            // 举报
            ToolbarItem(button = ToolbarButton.VS_REPORT, behavior = MoreActionReporter(context)),
            ToolbarItem(button = ToolbarButton.VS_TEDIOUS, behavior = DislikeToolbarBehavior(context)),
            ToolbarItem(button = ToolbarButton.VS_FLOAT_WINDOW, behavior = FloatWindowSwitchItem(context)), // 小窗
            ToolbarItem(button = ToolbarButton.VS_PORTRAIT_LOCK, behavior = LockScreenToolbarAction(dataCenter)),
            ToolbarItem(button = ToolbarButton.VS_BARRAGE_SETTING, behavior = null),
            ToolbarItem(button = ToolbarButton.VS_INTERACTIVE, behavior = InteractiveSwitchHandler()),
            ToolbarItem(button = ToolbarButton.VS_BARRAGE_KEY_FILTER, behavior = TelnoTroActions(context = context, dataCenter = dataCenter)),
            ToolbarItem(button = ToolbarButton.VS_GIFT_CONSUMER_TOAST, behavior = ConsumeLimitBehavior()),
        ).filter(PortraitToolbarProvider.createVisibilityFilter(dataCenter))
            .filter { item ->
                val button = (item.button as ToolbarItem2.LocalIcon).icon
                // Each item's button is cast to ToolbarItem2.LocalIcon, so every entry must be
                // one, and any other kind throws. The rule then switches on the icon's enum
                // ordinal, which ties it to the declaration position of that enum constant.
                when (button.ordinal) {
                    // For ordinal 21 the item is kept only when the room plays a vertical video or
                    // the pad layout flag is on. For example, with no player context and the flag
                    // off, the expression yields false and the item is dropped. All other ordinals
                    // pass through unchanged.
                    21 -> {
                        // 竖屏视频时显示，否则仅在平板布局下显示
                        val pkRoom = VsPlayerContext.findByCenter(dataCenter)
                        val isVerticalVideo = pkRoom != null
                                && pkRoom.isVerticalVideo.value == true
                        isVerticalVideo || LiveFeatureFlags.isPadLayoutEnabled()
                    }

                    else -> true
                }
            }.filter(ToolbarVisibilityRules.getAutoSwitchFilter(dataCenter))
    }
}
