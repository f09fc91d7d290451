package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

import app.live.broadcast.toolbar.DebugNamed;
import app.live.broadcast.toolbar.ToolbarItem2;
import app.live.broadcast.toolbar.VSToolbarExtend;

import com.bytedance.android.livesdk.R;

/**
 * The room's local toolbar buttons. Callers match some buttons by {@link #ordinal()} (the
 * accessibility texts, the VS toolbar filters, the broadcast behaviour lookup), so the order of
 * the constants is fixed; the RESERVED_n entries only hold the places that keep those ordinals.
 * Every button is drawn with the common toolbar view; a button marked pure text shows its title
 * instead of an icon. The buttons that rooms give a behaviour have a title and the plain
 * placeholder icon (the project has no icon art); the others have neither.
 */
public enum ToolbarButton implements DebugNamed {
    VS_ACTIVITY_ONE(R.string.garvinia_a11y_activity_entery),
    VS_ACTIVITY_THREE(R.string.garvinia_a11y_activity_entery),
    VS_SELECT_EPISODE(R.string.garvinia_vs_select_episode),
    VS_VIDEO_QUALITY(R.string.garvinia_audience_resolution),
    VS_ACTIVITY_TWO(R.string.garvinia_a11y_activity_entery),
    VS_BARRAGE_KEY_FILTER,
    VS_BARRAGE_SETTING,
    VS_RECORD_PORTAIT_DAMAKU_ENABLE,
    VS_LINK_ROOM(R.string.garvinia_toolbar_title_link_room),
    VS_CAST_SCREEN,
    VS_COLLECT,
    VS_HIGHLIGHT(R.string.garvinia_vs_highlight),
    VS_FLOAT_WINDOW,
    VS_FAST_PLAY(R.string.garvinia_vs_fast_play),
    VS_CACHE,
    VS_ONLY_TA,
    VS_INTERACTIVE(R.string.garvinia_interactive_switch),
    VS_PORTRAIT_MORE(R.layout.garvinia_vs_view_toolbar_more, R.string.garvinia_a11y_toolbar_more),
    VS_REPORT,
    VS_SCHEDULE_CLOSE,
    VS_SHARE,
    VS_PORTRAIT_LOCK,
    VS_LANDSCAPE_MORE,
    VS_TEDIOUS,
    AIRDROP_GIFT,
    VS_ONLY_TA_LANDSCAPE(R.string.garvinia_vs_only_watch_ta),
    ANCHOR_SHOW,
    AUDIENCE_RECORD(R.string.garvinia_audience_toolbar_record),
    AUDIENCE_RESOLUTION(R.string.garvinia_audience_resolution),
    AUDIO_COMMENT,
    INTERACTION,
    AUDIO_TOGGLE,
    INTERACTION_ROOM,
    AUTO_CAR,
    BARRAGE_SETTING(R.string.garvinia_barrage_setting),
    BEAUTY,
    PK,
    BGM(R.string.garvinia_toolbar_title_bgm),
    CLOSE_ROOM,
    BLOCK(R.string.garvinia_toolbar_title_block),
    MORE(R.string.garvinia_a11y_toolbar_more),
    BLOCK_MEDIA(R.string.garvinia_toolbar_title_block),
    BROADCAST_ADMIN,
    BROADCAST_GIFT,
    BROADCAST_PAUSE,
    BROADCAST_SHARE,
    BROADCAST_TASK,
    CASH_EXCHANGE,
    CAST_SCREEN(R.string.garvinia_vs_projection_screen),
    CLEAR_SCREEN,
    CLEAR_SCREEN_OPTIMIZE_OFF,
    CLEAR_SCREEN_OPTIMIZE_ON,
    COLLECT,
    COMMENT,
    COMMERCE,
    COMMERCE_LIVE_AD,
    COMMERCE_MORE(R.string.garvinia_toolbar_commerce_more),
    DECORATION(R.string.garvinia_broadcast_toolbar_decoration),
    DISLIKE,
    DIVIDER,
    DOUYIN_CLOSE,
    DOU_PLUS_PROMOTE,
    DOU_PLUS_PROMOTE_AUDIENCE,
    DRAW_AND_GUESS,
    EASTER_EGG,
    FAST_GIFT(R.string.garvinia_a11y_toolbar_fast_gift),
    FILTER,
    FNA_GROUP,
    FRIENDS_GROUP,
    GAME_CAST_SCREEN(R.string.garvinia_vs_projection_screen),
    GAME_EXIT,
    GAME_GUESS(R.string.garvinia_toolbar_title_game_guess),
    GAME_PROMOTE,
    GAME_PROMOTE_AUDIENCE,
    GAME_PROMOTE_AUDIENCE_MORE,
    GAME_PROMOTE_MORE,
    GESTURE_MAGIC,
    GIFT_CONSUMER_TOAST(R.string.garvinia_gift_consumer_toast),
    GIFT_EFFECT,
    GROUP_PURCHASE,
    INTERACT_GAME,
    VS_MORE_LIVE_ENTRY,
    GROUP_PURCHASE_AUDIENCE,
    HASH_TAG,
    BROADCAST_EFFECT,
    HIBOARD,
    INTERACTION_AUDIENCE,
    INTERACTION_MORE(R.string.garvinia_audience_toolbar_interaction),
    INTERACTION_SCENE,
    INTERACT_GAME_EXIT(R.string.garvinia_toolbar_title_game_exit),
    IN_ROOM_RESOLUTION,
    KTV(R.string.garvinia_live_ktv_title),
    KTV_GROUP(R.string.garvinia_broadcast_toolbar_anchor_ktv_group),
    L,
    LIVE_CONTENT,
    LOTTERY,
    MANAGE(R.string.garvinia_audience_toolbar_room_manager),
    MESSAGE_PUSH,
    MINI_APP,
    MINI_APP_MORE(R.string.garvinia_mini_app_name),
    OPEN_PLATFORM_GAME,
    OPEN_PLATFORM_LYNX_GAME,
    OPEN_PLATFORM_MINI_APP,
    GIFT(R.layout.garvinia_view_toolbar_gift, R.string.garvinia_live_gift),
    OPEN_PLATFORM_MINI_GAME,
    PLAY_SETTING,
    POI,
    PREDICTOR_GUESS(R.string.garvinia_predictor_guess),
    PROMOTION_VIDEO,
    PROMPT(R.string.garvinia_text_prompter),
    PUSH_URL,
    QUESTION_AND_ANSWER,
    RECHARGE_GUIDE,
    RECORD,
    RECORD_COMBINE,
    RECORD_LANDSCAPE,
    REN_QI_BAO,
    REPORT,
    REVERSE_CAMERA,
    REVERSE_MIRROR,
    ROOM_INTRO,
    SCHEDULE_CLOSE,
    SHARE(R.string.garvinia_share),
    STAR_GRAPH,
    STICKER,
    SWITCH_SCREEN_ORIENTATION(R.string.garvinia_toolbar_title_rotate),
    SWITCH_VIDEO_QUALITY(R.string.garvinia_audience_resolution),
    TASK_CENTER,
    TEAM_FIGHT,
    TICKET_SALE,
    TICKET_SALE_ANCHOR,
    TICKET_SALE_ANCHOR_MORE,
    TRANSFORM_WIDGET,
    TRANSFORM_WIDGET_AUDIENCE_MORE(R.string.garvinia_transform_widget_name),
    USER_FIRST_RECHARGE(R.string.garvinia_first_charge),
    VIDEO_PLAY,
    VIP_IM,
    VOICE_LIVE_THEME(R.string.garvinia_broadcast_toolbar_theme),
    VOTE(R.string.garvinia_vote_entry_title),
    WELFARE(R.string.garvinia_welfare_name),
    WELFARE_FOLD,
    WISH_LIST(R.string.garvinia_live_behavior_wish_list),
    RESERVED_142,
    RESERVED_143,
    RESERVED_144,
    RESERVED_145,
    VS_VERTICAL_RESOLUTION,
    RESERVED_147,
    RESERVED_148,
    RESERVED_149,
    VS_PORTRAIT_OPERATION(R.string.garvinia_a11y_activity_entery),
    RESERVED_151,
    RESERVED_152,
    RESERVED_153,
    RESERVED_154,
    RESERVED_155,
    RESERVED_156,
    RESERVED_157,
    RESERVED_158,
    RESERVED_159,
    RESERVED_160,
    RESERVED_161,
    RESERVED_162,
    RESERVED_163,
    RESERVED_164,
    RESERVED_165,
    VS_GIFT_CONSUMER_TOAST;

    private final int layoutId;
    private final int broadcastLayoutId;
    private final int drawableUnfolded;
    private int drawableFolded;
    private int titleId;
    private boolean pureText;
    private VSToolbarExtend vsToolbarExtendProperty;

    /** A button that no room gives a behaviour: no title, no icon. */
    ToolbarButton() {
        this.layoutId = R.layout.garvinia_view_toolbar_common;
        this.broadcastLayoutId = R.layout.garvinia_view_toolbar_common;
        this.drawableUnfolded = 0;
        this.drawableFolded = 0;
        this.titleId = 0;
    }

    /** A button on the common layout with its title and the plain placeholder icon. */
    ToolbarButton(int titleId) {
        this(R.layout.garvinia_view_toolbar_common, titleId);
    }

    /**
     * A button with its own layout (the gift button's, with the views its behaviour binds), its
     * title and the plain placeholder icon.
     */
    ToolbarButton(int layoutId, int titleId) {
        this.layoutId = layoutId;
        this.broadcastLayoutId = layoutId;
        this.drawableUnfolded = R.drawable.garvinia_ic_toolbar_placeholder;
        this.drawableFolded = 0;
        this.titleId = titleId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getBroadcastLayoutId() {
        return broadcastLayoutId;
    }

    public int getDrawableUnfolded() {
        return drawableUnfolded;
    }

    public int getDrawableFolded() {
        return drawableFolded;
    }

    /** The anchor's toolbar uses the same icons as the audience's. */
    public int getBroadcastDrawableUnfolded() {
        return drawableUnfolded;
    }

    public int getBroadcastDrawableFolded() {
        return drawableFolded;
    }

    /** The title's string resource, 0 when the button has none. */
    public int getTitleId() {
        return titleId;
    }

    public boolean isPureText() {
        return pureText;
    }

    /** Marks the button as shown by its title alone; returns the button for chaining. */
    public ToolbarButton setPureText(boolean pureText) {
        this.pureText = pureText;
        return this;
    }

    /** Replaces the folded icon; returns the button for chaining. */
    public ToolbarButton setDrawableFolded(int drawableFolded) {
        this.drawableFolded = drawableFolded;
        return this;
    }

    /** Replaces the title's string resource; returns the button for chaining. */
    public ToolbarButton setTitleId(int titleId) {
        this.titleId = titleId;
        return this;
    }

    public VSToolbarExtend getVsToolbarExtendProperty() {
        return vsToolbarExtendProperty;
    }

    public ToolbarButton setVsToolbarExtendProperty(VSToolbarExtend vsToolbarExtendProperty) {
        this.vsToolbarExtendProperty = vsToolbarExtendProperty;
        return this;
    }

    /** Buttons are logged by their constant name. */
    @Override
    public String debugName() {
        return name();
    }

    /** The shared toolbar item that wraps this button. */
    public ToolbarItem2 extended() {
        return ToolbarItem2.getOrCreate(this);
    }

    public static ToolbarButton fromName(String name) {
        for (ToolbarButton button : values()) {
            if (button.name().equals(name)) {
                return button;
            }
        }
        return null;
    }

    public static ToolbarItem2 mappingFold(ToolbarItem2 item) {
        return null;
    }
}
