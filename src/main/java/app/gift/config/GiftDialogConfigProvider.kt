/*
 * Builds the default gift-dialog configuration. Each create() call makes a new ConfigRegistry and
 * fills it with keyed defaults through chained putValue calls. It then binds strategy interfaces
 * to implementation instances with bindStrategy. The keyed values cover feature flags, sizes,
 * resource ids and two DiamondCost presets. The strategies plug in this package's item factory,
 * marker, timed and metric defaults, plus holders of layout ids. Two private helpers choose the
 * panel and list id sets; both consult the live nav flag.
 */
package app.gift.config

import app.live.feature.LiveFeatureFlags
import com.bytedance.android.live.gift.R
import gift.panel.widget.GiftBottomWidgetIds
import gift.panel.widget.GiftBottomWidgetLayout
import gift.panel.widget.GiftHonorLevelIds
import gift.panel.widget.GiftHonorLevelLayout
import gift.panel.widget.GiftListIds
import gift.panel.widget.GiftListLayout
import gift.panel.widget.GiftListPadIds
import gift.panel.widget.GiftPanelIds
import gift.panel.widget.GiftPanelLayout
import gift.panel.widget.GiftPanelPadIds
import live.gift.level.config.GiftLevelConfig
import live.gift.level.config.GiftLevelProvider

/**
 * Open so a subclass can override create() to change defaults. The id helpers are private, so a
 * subclass cannot override them; to use other panel or list ids it must override create() itself.
 * Each bindStrategy key is an interface class mapped to one instance, for example FlagConfig to
 * GiftItemFactory and MetricConfig to DefaultPanelState.
 */
open class GiftDialogConfigProvider : ConfigRegistryFactory {

    /**
     * Nothing is cached. Each call constructs the registry, fresh strategy instances and fresh
     * DiamondCost presets, and evaluates the live nav flag twice through the helpers. Values are
     * of mixed types: 104 is the item height in dip, 3 the maximum download task count and 8 the
     * shower top margin, alongside booleans and resource ids. Pairs do not share one order. The
     * shower icon pair is (normal, selected), the tab text color pair is (selected, normal), the
     * group selector size is (width, height) and the honor label colors are (highlight, normal).
     */
    override fun create(): ConfigRegistry =
        ConfigRegistry()
            .putValue(GiftConfigKey.KEY_GIFT_DIALOG_SYNC_XG_COIN, false)
            .putValue(GiftConfigKey.KEY_GIFT_DIALOG_DIAMOND, DiamondCost.getDefault())
            .putValue(GiftConfigKey.KEY_GIFT_DIALOG_ITEM_HEIGHT_DIP, 104)
            .putValue(GiftConfigKey.KEY_GIFT_DIALOG_ENABLE_FIRST_CHARGE, true)
            .putValue(GiftConfigKey.KEY_GIFT_DIALOG_ENABLE_HONOR_LEVEL, false)
            .putValue(GiftConfigKey.KEY_GIFT_DIALOG_DEFAULT_TOP_TEXT, R.string.garvinia_gift_top_bar_xt_default_text)
            .putValue(GiftConfigKey.KEY_GIFT_DIALOG_GROUP_DESC, false)
            .putValue(GiftConfigKey.KEY_GIFT_DIALOG_NEED_PROMOTION_AD, false)
            .putValue(GiftConfigKey.KEY_GIFT_DIALOG_ENABLE_NEW_STYLE_VH, true)
            .putValue(GiftConfigKey.KEY_GIFT_DIALOG_SHOW_FIRST_RECHARGE_NOT_LOGIN, false)
            .putValue(GiftConfigKey.KEY_GIFT_DIALOG_SEND_GIFT_FANS_CLUB_PRE_CHECK, false)
            .putValue(GiftConfigKey.KEY_GIFT_DIALOG_PROP_PANEL_UPDATE_ON_SEND_FINISH, false)
            .putValue(GiftConfigKey.KEY_GIFT_DIALOG_NEW_GROUP, true)
            .putValue(GiftConfigKey.KEY_VIDEO_GIFT_ENABLE_TRAY_BG_EFFECT, false)
            .putValue(GiftConfigKey.KEY_VIDEO_GIFT_ENABLE_DISPLAY_USER_NAME, false)
            .putValue(GiftConfigKey.KEY_VIDEO_GIFT_ENABLE_LANDSCAPE_EFFECT, false)
            .putValue(GiftConfigKey.KEY_NORMAL_GIFT_ENABLE_LANDSCAPE_ANIM_IN_MEDIA, true)
            .putValue(GiftConfigKey.KEY_NORMAL_GIFT_NEED_RESET_VISIBILITY, false)
            .putValue(GiftConfigKey.KEY_NORMAL_GIFT_NEED_HAND_SHOW, false)
            .putValue(GiftConfigKey.KEY_NORMAL_GIFT_COMBO_ANIM_STYLE, 0)
            .putValue(GiftConfigKey.KEY_NORMAL_GIFT_ENABLE_TRAY_GRADIENT, false)
            .putValue(GiftConfigKey.KEY_GIFT_SHOW_HONOR_ICON, true)
            .putValue(GiftConfigKey.KEY_GIFT_SHOW_AVATAR_BORDER, true)
            .putValue(GiftConfigKey.KEY_GIFT_TRAY_ADJUST_WITH_DIALOG_IN_LANDSCAPE, false)
            .putValue(GiftConfigKey.KEY_CORE_DOWNLOAD_RES_MAX_TASK_COUNT, 3)
            .putValue(GiftConfigKey.KEY_CORE_DOWNLOAD_ENSURE_INIT_IN_SDK, false)
            .putValue(GiftConfigKey.KEY_CORE_EFFECT_MESSAGE_DES_NEED_DETAIL, false)
            .putValue(GiftConfigKey.KEY_CORE_HONOR_WIDGET_USE_NEW_DATA_SOURCE, false)
            .putValue(GiftConfigKey.KEY_CORE_HONOR_WIDGET_USE_NEW_MARGIN, false)
            .putValue(GiftConfigKey.KEY_CORE_HONOR_WIDGET_NEED_LABEL_COLOR, false)
            .putValue(GiftConfigKey.KEY_CORE_HONOR_VIEW_USE_PIC, false)
            .putValue(GiftConfigKey.KEY_GIFT_DEFAULT_ICON, R.drawable.garvinia_ic_default_gift)
            .putValue(GiftConfigKey.KEY_GIFT_SELECTED_IMAGE_BG, R.drawable.garvinia_bg_gift_selected)
            .putValue(GiftConfigKey.KEY_GIFT_DIALOG_DIAMOND_V1, DiamondCost.getDefaultV1())
            .putValue(GiftConfigKey.KEY_PAGER_BOTTOM_SHOWER_ICON, Pair(R.drawable.garvinia_bg_gift_pager_shower_normal, R.drawable.garvinia_bg_gift_pager_shower_selected))
            .putValue(GiftConfigKey.KEY_PAGER_BOTTOM_SHOWER_MARGIN_TOP, 8)
            .putValue(GiftConfigKey.KEY_PAGER_BOTTOM_SHOWER_MARGIN, 0)
            .putValue(GiftConfigKey.KEY_GIFT_DIALOG_LANDSCAPE_SINGLE_LIST, false)
            .putValue(GiftConfigKey.KEY_GIFT_LIST_EMPTY_ICON, R.drawable.garvinia_gift_dialog_empty)
            .putValue(GiftConfigKey.KEY_BACKPACK_GIFT_LIST_EMPTY_CHECK_RECORD_TEXT, R.string.garvinia_gift_backpack_empty_check_record_text)
            .putValue(GiftConfigKey.KEY_BACKPACK_GIFT_LIST_EMPTY_CHECK_RECORD_ICON, R.drawable.garvinia_ui_gift_backpack_check_record_arrow)
            .putValue(GiftConfigKey.KEY_GIFT_TAB_TEXT_COLOR, Pair(R.color.garvinia_gift_bottom_tab_selected_color, R.color.garvinia_gift_bottom_tab_normal_color))
            .putValue(GiftConfigKey.KEY_GIFT_BOTTOM_RECHARGE_COLOR, R.color.garvinia_gift_bottom_recharge_color)
            .putValue(GiftConfigKey.KEY_GIFT_EMPTY_SEND_VIEW_ICON, R.drawable.garvinia_bg_live_red_normal_btn)
            .putValue(GiftConfigKey.KEY_GIFT_SEND_VIEW_ICON, R.drawable.garvinia_bg_live_gray_normal_btn)
            .putValue(GiftConfigKey.KEY_GIFT_GRAY_SEND_GROUP_COUNT_BTN_RTL, R.drawable.garvinia_bg_live_gray_select_group_rtl_btn)
            .putValue(GiftConfigKey.KEY_GIFT_GRAY_SEND_GROUP_COUNT_BTN, R.drawable.garvinia_bg_live_gray_select_group_btn)
            .putValue(GiftConfigKey.KEY_GROUP_SELECTOR_BACKGROUND_ICON, R.drawable.garvinia_bg_gift_group_count_style)
            .putValue(GiftConfigKey.KEY_GROUP_SELECTOR_SIZE, Pair(R.dimen.garvinia_gift_group_count_popup_width, R.dimen.garvinia_gift_group_count_popup_height))
            .putValue(GiftConfigKey.KEY_CORE_HONOR_WIDGET_NEED_LABEL_COLOR_RES, Pair(R.color.garvinia_level_honor_need_label_highlight, R.color.garvinia_level_honor_need_label_normal))
            .putValue(GiftConfigKey.KEY_SHOW_SPECIAL_RECHARGE_GUIDE, false)
            .putValue(GiftConfigKey.KEY_NEED_INIT_RECHARGE_GUIDE, false)
            .putValue(GiftConfigKey.KET_GIFT_GUIDE_SHOW_BLANK_HINT, false)
            .putValue(GiftConfigKey.KEY_GIFT_GUIDE_SEND_GIFT_TIP_STR, R.string.garvinia_send_gift_tip)
            .putValue(GiftConfigKey.KEY_GIFT_GUIDE_PROTECT_UNDERAGE_STR, R.string.garvinia_live_protect_underage)
            .putValue(GiftConfigKey.KEY_GIFT_GUIDE_SHOW_FIRST_CHARGE_GUIDE, false)
            .putValue(GiftConfigKey.KEY_GIFT_GUIDE_SHOW_AUTO_DISMISS, false)
            .putValue(GiftConfigKey.KEY_GIFT_GUIDE_SHOW, true)
            .putValue(GiftConfigKey.KEY_GIFT_GUIDE_SHOW_SPECIAL_NICK, false)
            .putValue(GiftConfigKey.KEY_GIFT_SPLIT_NAME, false)
            .putValue(GiftConfigKey.KEY_PROP_SHOW_NUM, true)
            .putValue(GiftConfigKey.KEY_PROP_FIX_TEXT, false)
            .bindStrategy(FlagConfig::class.java, GiftItemFactory())
            .bindStrategy(GiftLevelProvider::class.java, GiftLevelConfig())
            .bindStrategy(MarkerConfig::class.java, DefaultGiftStyle())
            .bindStrategy(TimedConfig::class.java, HonorConfig())
            .bindStrategy(GiftPanelLayout::class.java, getPanelLayout())
            .bindStrategy(MetricConfig::class.java, DefaultPanelState())
            .bindStrategy(GiftBottomWidgetLayout::class.java, GiftBottomWidgetIds())
            .bindStrategy(GiftHonorLevelLayout::class.java, GiftHonorLevelIds())
            .bindStrategy(GiftListLayout::class.java, getListIds())

    /**
     * Declared as GiftPanelIds, which the GiftPanelLayout binding accepts, so GiftPanelPadIds has
     * to be a GiftPanelIds.
     */
    private fun getPanelLayout(): GiftPanelIds {
        // the flag is queried, but the pad layout is returned either way
        LiveFeatureFlags.isLiveNavEnabled()
        // A new instance per call, so each registry gets its own panel id holder.
        return GiftPanelPadIds()
    }

    /**
     * Same shape as getPanelLayout, but for the GiftListLayout binding. GiftListPadIds has to be a
     * GiftListIds.
     */
    private fun getListIds(): GiftListIds {
        // the flag is queried, but the pad ids are returned either way
        LiveFeatureFlags.isLiveNavEnabled()
        // A fresh GiftListPadIds is returned on every call.
        return GiftListPadIds()
    }
}
