package live.comment.input.log;

import java.util.HashMap;
import java.util.Map;

import app.live.stats.EventTracker;
import live.emoji.EmojiItem;

/**
 * Event reports of the emoji comment input dialog (LiveEmojiInputDialogFragmentV2): the emoji and
 * screen-chat buttons, the emoji panel, switches between emoji panel and keyboard, and emoji clicks.
 */
public final class EmojiLog {
    private EmojiLog() {
    }

    /** The screen-chat/emoji button was shown, with the screen-chat provider's parameters. */
    public static void reportBtnShow(Map<String, String> params) {
        EventTracker.getInstance().sendLog("livesdk_comment_emoji_button_show", params);
    }

    /** The emoji panel was shown; source is "live_emoji" or "comment_keyboard_emoji". */
    public static void reportEmojiPanel(String source) {
        Map<String, String> params = new HashMap<>();
        params.put("source", source);
        EventTracker.getInstance().sendLog("livesdk_comment_emoji_panel_show", params);
    }

    /** The screen-chat tab button was clicked, with the screen-chat provider's parameters. */
    public static void reportScreenTab(Map<String, String> params) {
        EventTracker.getInstance().sendLog("livesdk_comment_screen_tab_click", params);
    }

    /** The panel switched: "emoji_to_keyboard" or "keyboard_to_emoji". */
    public static void reportPanelSwitch(String switchType) {
        Map<String, String> params = new HashMap<>();
        params.put("switch_type", switchType);
        EventTracker.getInstance().sendLog("livesdk_comment_panel_switch", params);
    }

    /** An emoji of the panel was clicked into the text. */
    public static void reportEmojiClick(EmojiItem emoji, String source) {
        Map<String, String> params = new HashMap<>();
        params.put("emoji_code", emoji.emojiCode);
        params.put("emoji_index", String.valueOf(emoji.index));
        params.put("source", source);
        EventTracker.getInstance().sendLog("livesdk_comment_emoji_click", params);
    }
}
