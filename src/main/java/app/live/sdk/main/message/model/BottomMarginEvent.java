package app.live.sdk.main.message.model;

/**
 * The bottom margin of the room's normal gift layout, as the room sends it under
 * "cmd_normal_gift_layout_bottom_margin_update" (LandscapeInteractionFragment: 0 in split mode,
 * else the landscape action-message margin; GiftTrayWidget applies it).
 */
public class BottomMarginEvent {
    /** The margin, in px. */
    public int bottomMargin;
}
