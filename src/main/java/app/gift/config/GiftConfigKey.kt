/*
 * Lists the keys under which ConfigRegistry stores gift settings, each with a description string
 * that getDes returns. Lookups go by the constant itself, so descriptions may repeat or change
 * without touching stored values.
 */
package app.gift.config

/**
 * Nothing ties a key to a value type. ConfigRegistry.getValueOrDefault takes its type from the
 * default argument, so every reader of one key should pass defaults of the same type, or the
 * unchecked cast returns a value of another type.
 */
enum class GiftConfigKey(val description: String) {
    KEY_GIFT_DIALOG_SYNC_XG_COIN("是否更新西瓜币"),
    KEY_GIFT_DIALOG_DIAMOND("礼物面板货币配置"),
    KEY_GIFT_DIALOG_ITEM_HEIGHT_DIP("礼物item高度"),
    KEY_GIFT_DIALOG_ENABLE_FIRST_CHARGE("首冲"),
    KEY_GIFT_DIALOG_ENABLE_HONOR_LEVEL("荣誉等级是否启用"),
    KEY_GIFT_DIALOG_DEFAULT_TOP_TEXT("topbar未登陆默认显示文案"),
    KEY_GIFT_DIALOG_GROUP_DESC("成组送礼组index是否逆序"),
    KEY_GIFT_DIALOG_NEED_PROMOTION_AD("是否需要快上热门埋点"),
    KEY_GIFT_DIALOG_ENABLE_NEW_STYLE_VH("礼物面板是否启用新样式ViewHolder"),
    KEY_GIFT_DIALOG_LANDSCAPE_SINGLE_LIST("礼物面板横屏是否单行展示"),
    KEY_GIFT_DIALOG_SHOW_FIRST_RECHARGE_NOT_LOGIN("礼物面板未登录时是否展示首充"),
    KEY_GIFT_DIALOG_PROP_PANEL_UPDATE_ON_SEND_FINISH("道具数量后刷新"),
    KEY_GIFT_DIALOG_SEND_GIFT_FANS_CLUB_PRE_CHECK("粉丝团礼物送出前置检查"),
    KEY_GIFT_DIALOG_NEW_GROUP("新成组送礼"),
    KEY_VIDEO_GIFT_ENABLE_TRAY_BG_EFFECT("是否开启礼物大礼物托盘背景特效"),
    KEY_VIDEO_GIFT_ENABLE_DISPLAY_USER_NAME("是否使用display name作为nickname"),
    KEY_VIDEO_GIFT_ENABLE_LANDSCAPE_EFFECT("是否开启横屏特效播放"),
    KEY_NORMAL_GIFT_ENABLE_LANDSCAPE_ANIM_IN_MEDIA("媒体直播间横屏是否展示小礼物特效"),
    KEY_NORMAL_GIFT_NEED_RESET_VISIBILITY("小礼物组件是否需要reset"),
    KEY_NORMAL_GIFT_NEED_HAND_SHOW("小礼物combo是否跟手播放"),
    /**
     * The description names integer styles 0, 1 and 2. This enum does not enforce that range, so
     * readers get whatever value was stored.
     */
    KEY_NORMAL_GIFT_COMBO_ANIM_STYLE("小礼物combo动画风格，0-火山风格，1-抖音风格，2-ppx风格"),
    KEY_NORMAL_GIFT_ENABLE_TRAY_GRADIENT("小礼物托盘是否开启gradient特效"),
    KEY_GIFT_SHOW_HONOR_ICON("礼物托盘是否展示荣誉勋章"),
    KEY_GIFT_SHOW_AVATAR_BORDER("礼物托盘是否展示头像框"),
    KEY_GIFT_TRAY_ADJUST_WITH_DIALOG_IN_LANDSCAPE("礼物托盘横屏是否调整到礼物面板上方"),
    /**
     * The description calls this a maximum task count. Nothing here bounds it, so a zero or
     * negative value is stored and returned unchanged.
     */
    KEY_CORE_DOWNLOAD_RES_MAX_TASK_COUNT("加载礼物资源最大允许的task数量"),
    KEY_CORE_DOWNLOAD_ENSURE_INIT_IN_SDK("中台内部是否初始化Downloader"),
    KEY_CORE_EFFECT_MESSAGE_DES_NEED_DETAIL("特效消息描述是否使用礼物数量和礼物名字"),
    KEY_CORE_HONOR_WIDGET_USE_NEW_DATA_SOURCE("荣誉等级组件是否使用新数据源（XT在用另一种数据源）"),
    KEY_CORE_HONOR_WIDGET_USE_NEW_MARGIN("荣誉等级组件是否用新的margin（抖音用）"),
    KEY_CORE_HONOR_WIDGET_NEED_LABEL_COLOR("荣誉等级组件是否需要 label color"),
    KEY_CORE_HONOR_WIDGET_NEED_LABEL_COLOR_RES("荣誉等级组件的label color res"),
    KEY_CORE_HONOR_VIEW_USE_PIC("是否使用pic"),
    KEY_GIFT_DEFAULT_ICON("默认礼物icon(作为占位图和加载失败图)"),
    KEY_GIFT_SELECTED_IMAGE_BG("v1礼物选中背景"),
    KEY_GIFT_DIALOG_DIAMOND_V1("v1货币配置"),
    KEY_GIFT_SPLIT_NAME("是否分割礼物名称"),
    KEY_PROP_SHOW_NUM("是否展示道具数量"),
    KEY_PROP_FIX_TEXT("是否修复提示文本size(目前只有vigo需要)"),
    KEY_PAGER_BOTTOM_SHOWER_ICON("礼物面板底部分页指示器图标"),
    KEY_PAGER_BOTTOM_SHOWER_MARGIN_TOP("礼物面板底部分页指示器距顶部间距"),
    KEY_PAGER_BOTTOM_SHOWER_MARGIN("礼物面板底部分页指示器中间间距"),
    KEY_GIFT_LIST_EMPTY_ICON("礼物列表空图标"),
    KEY_BACKPACK_GIFT_LIST_EMPTY_CHECK_RECORD_TEXT("背包礼物列表空展示文字"),
    KEY_BACKPACK_GIFT_LIST_EMPTY_CHECK_RECORD_ICON("背包礼物列表空展示icon"),
    KEY_GIFT_TAB_TEXT_COLOR("礼物tab文字颜色"),
    KEY_GIFT_BOTTOM_RECHARGE_COLOR("底部充值文字颜色"),
    KEY_GIFT_EMPTY_SEND_VIEW_ICON("无金币时发送按钮时背景"),
    KEY_GIFT_SEND_VIEW_ICON("发送按钮的背景"),
    KEY_GIFT_GRAY_SEND_GROUP_COUNT_BTN("成组送礼数量按钮背景"),
    KEY_GIFT_GRAY_SEND_GROUP_COUNT_BTN_RTL("成组送礼数量按钮背景RTL"),
    KEY_GROUP_SELECTOR_BACKGROUND_ICON("成组选择数量背景图片"),
    KEY_GROUP_SELECTOR_SIZE("成组选择数量背景高度"),

    // 礼物引导逻辑相关
    KEY_SHOW_SPECIAL_RECHARGE_GUIDE("展示特殊首充引导逻辑"),
    /**
     * Has the same description as KEY_SHOW_SPECIAL_RECHARGE_GUIDE but is a separate key, so
     * setting one never sets the other.
     */
    KEY_NEED_INIT_RECHARGE_GUIDE("展示特殊首充引导逻辑"),
    KET_GIFT_GUIDE_SHOW_BLANK_HINT("引导dialog展示提示文案"),
    KEY_GIFT_GUIDE_SEND_GIFT_TIP_STR("引导dialog的文案资源"),
    KEY_GIFT_GUIDE_PROTECT_UNDERAGE_STR("青少年模式保护文案资源"),
    KEY_GIFT_GUIDE_SHOW_SPECIAL_NICK("是否展示特殊的昵称"),
    KEY_GIFT_GUIDE_SHOW_FIRST_CHARGE_GUIDE("是否展示首充引导"),
    KEY_GIFT_GUIDE_SHOW("是否允许展示"),
    KEY_GIFT_GUIDE_SHOW_AUTO_DISMISS("是否自动消失");

    /**
     * Returns the same text as the description property, for callers that use a getter.
     */
    fun getDes(): String = description
}
