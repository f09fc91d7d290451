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
 * instead of an icon.
 */
public enum ToolbarButton implements DebugNamed {
    VS_ACTIVITY_ONE,
    VS_ACTIVITY_THREE,
    VS_SELECT_EPISODE,
    VS_VIDEO_QUALITY,
    VS_ACTIVITY_TWO,
    VS_BARRAGE_KEY_FILTER,
    VS_BARRAGE_SETTING,
    VS_RECORD_PORTAIT_DAMAKU_ENABLE,
    VS_LINK_ROOM,
    VS_CAST_SCREEN,
    VS_COLLECT,
    VS_HIGHLIGHT,
    VS_FLOAT_WINDOW,
    VS_FAST_PLAY,
    VS_CACHE,
    VS_ONLY_TA,
    VS_INTERACTIVE,
    VS_PORTRAIT_MORE(R.layout.garvinia_vs_view_toolbar_more),
    VS_REPORT,
    VS_SCHEDULE_CLOSE,
    VS_SHARE,
    VS_PORTRAIT_LOCK,
    VS_LANDSCAPE_MORE,
    VS_TEDIOUS,
    AIRDROP_GIFT,
    VS_ONLY_TA_LANDSCAPE,
    ANCHOR_SHOW,
    AUDIENCE_RECORD,
    AUDIENCE_RESOLUTION,
    AUDIO_COMMENT,
    INTERACTION,
    AUDIO_TOGGLE,
    INTERACTION_ROOM,
    AUTO_CAR,
    BARRAGE_SETTING,
    BEAUTY,
    PK,
    BGM,
    CLOSE_ROOM,
    BLOCK,
    MORE,
    BLOCK_MEDIA,
    BROADCAST_ADMIN,
    BROADCAST_GIFT,
    BROADCAST_PAUSE,
    BROADCAST_SHARE,
    BROADCAST_TASK,
    CASH_EXCHANGE,
    CAST_SCREEN,
    CLEAR_SCREEN,
    CLEAR_SCREEN_OPTIMIZE_OFF,
    CLEAR_SCREEN_OPTIMIZE_ON,
    COLLECT,
    COMMENT,
    COMMERCE,
    COMMERCE_LIVE_AD,
    COMMERCE_MORE,
    DECORATION,
    DISLIKE,
    DIVIDER,
    DOUYIN_CLOSE,
    DOU_PLUS_PROMOTE,
    DOU_PLUS_PROMOTE_AUDIENCE,
    DRAW_AND_GUESS,
    EASTER_EGG,
    FAST_GIFT,
    FILTER,
    FNA_GROUP,
    FRIENDS_GROUP,
    GAME_CAST_SCREEN,
    GAME_EXIT,
    GAME_GUESS,
    GAME_PROMOTE,
    GAME_PROMOTE_AUDIENCE,
    GAME_PROMOTE_AUDIENCE_MORE,
    GAME_PROMOTE_MORE,
    GESTURE_MAGIC,
    GIFT_CONSUMER_TOAST,
    GIFT_EFFECT,
    GROUP_PURCHASE,
    INTERACT_GAME,
    VS_MORE_LIVE_ENTRY,
    GROUP_PURCHASE_AUDIENCE,
    HASH_TAG,
    BROADCAST_EFFECT,
    HIBOARD,
    INTERACTION_AUDIENCE,
    INTERACTION_MORE,
    INTERACTION_SCENE,
    INTERACT_GAME_EXIT,
    IN_ROOM_RESOLUTION,
    KTV,
    KTV_GROUP,
    L,
    LIVE_CONTENT,
    LOTTERY,
    MANAGE,
    MESSAGE_PUSH,
    MINI_APP,
    MINI_APP_MORE,
    OPEN_PLATFORM_GAME,
    OPEN_PLATFORM_LYNX_GAME,
    OPEN_PLATFORM_MINI_APP,
    GIFT(R.layout.garvinia_view_toolbar_gift),
    OPEN_PLATFORM_MINI_GAME,
    PLAY_SETTING,
    POI,
    PREDICTOR_GUESS,
    PROMOTION_VIDEO,
    PROMPT,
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
    SHARE,
    STAR_GRAPH,
    STICKER,
    SWITCH_SCREEN_ORIENTATION,
    SWITCH_VIDEO_QUALITY,
    TASK_CENTER,
    TEAM_FIGHT,
    TICKET_SALE,
    TICKET_SALE_ANCHOR,
    TICKET_SALE_ANCHOR_MORE,
    TRANSFORM_WIDGET,
    TRANSFORM_WIDGET_AUDIENCE_MORE,
    USER_FIRST_RECHARGE,
    VIDEO_PLAY,
    VIP_IM,
    VOICE_LIVE_THEME,
    VOTE,
    WELFARE,
    WELFARE_FOLD,
    WISH_LIST,
    RESERVED_142,
    RESERVED_143,
    RESERVED_144,
    RESERVED_145,
    VS_VERTICAL_RESOLUTION,
    RESERVED_147,
    RESERVED_148,
    RESERVED_149,
    VS_PORTRAIT_OPERATION,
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

    ToolbarButton() {
        this.layoutId = R.layout.garvinia_view_toolbar_common;
        this.broadcastLayoutId = R.layout.garvinia_view_toolbar_common;
        // The project has no icon art or titles for the buttons yet: 0 leaves the icon empty
        // and the title blank.
        this.drawableUnfolded = 0;
        this.drawableFolded = 0;
        this.titleId = 0;
    }

    /** A button with its own layout (the gift button's, with the views its behaviour binds). */
    ToolbarButton(int layoutId) {
        this.layoutId = layoutId;
        this.broadcastLayoutId = layoutId;
        this.drawableUnfolded = 0;
        this.drawableFolded = 0;
        this.titleId = 0;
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
