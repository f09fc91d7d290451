/*
 * Builds a TextMessageConfig for either the anchor or an audience member of a room. Each flag is
 * chosen from the role, from RoomInfo and from live setting keys read at call time. Most role
 * switches are opposites: the anchor gets the official-channel top and share-guide messages, while
 * audiences get the room, intro and fold filters, the first-message delay and the landscape style.
 * The scroll speed comes from an ordered chain of settings. Two style builders supply fixed
 * portrait and landscape dimensions and share one count-text color.
 */
package live.message.config;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;

import app.common.util.ScreenUtils2;
import app.live.message.text.TextMessageProcessor;
import app.live.model3.LiveMode;
import app.live.room.callback.MessageScene;
import com.bytedance.android.live.interactivity.R;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import live.chat.color.ChatStyle;
import valvodor.model.RoomInfo;

public class TextMessageConfigFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TextMessageConfigFactory() {
    }

    /**
     * Setting values are copied into fields here, so a config built earlier does not follow later
     * changes to those keys. A null info is accepted: showLuckyBoxMsg, enableFloatingList and
     * scrollSpeedMsPerInch then keep false, false and 0.
     */
    public static TextMessageConfig createConfig(boolean isAnchor, RoomInfo info) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{isAnchor ? (byte)1 : (byte)0, info}, (Object)null, changeQuickRedirect, true, 70278);
        if (result.isSupported) {
            return (TextMessageConfig) result.result;
        } else {
            TextMessageConfig config = new TextMessageConfig();
            config.showInteractLegalMsg = false;
            if (info != null) {
                // Lucky box messages are hidden in rooms where isStar() is true.
                config.showLuckyBoxMsg = !info.isStar();
            }

            config.showOfficialChannelTopMsg = isAnchor;
            config.showShareGuideMsg = isAnchor;
            config.enableInteractionMsgRoomFilter = !isAnchor;
            if (info != null) {
                // Assigns false, the same value an unset boolean already holds, so this flag ends
                // false with or without a room.
                config.enableCNYRoomFilter = false;
            }

            config.enableIntroMsgFilter = !isAnchor;
            config.enableInteractionMsgFoldStrategy = !isAnchor;
            // Example: an anchor gets 2 and the ROOM_MESSAGE_SHOW_TIME_ANCHOR key on the next
            // line; an audience member gets 1 and the AUDIENCE key.
            config.enterMsgFoldStrategy = isAnchor ? 2 : 1;
            config.enableFirstMsgDelayStrategy = !isAnchor;
            config.firstMsgDelayScope = isAnchor ? "live.pref.ROOM_MESSAGE_SHOW_TIME_ANCHOR" : "live.pref.ROOM_MESSAGE_SHOW_TIME_AUDIENCE";
            // Needs both the audience role and the scroll-interaction setting at exactly 3. Any
            // other value, or an anchor, leaves it false.
            config.enablePauseMessageOnDrag = !isAnchor && ((Integer) LiveSettingKeys.LIVE_COMMENT_SCROLL_INTERACTION.getValue()).intValue() == 3;
            config.enableLandScapeShowStyle = !isAnchor;
            config.landscapeStyle = createLandscapeStyleConfig();
            config.portraitStyle = createPortraitStyleConfig(isAnchor);
            if (info != null) {
                // True only for an anchor whose stream type is SCREEN_RECORD.
                config.enableFloatingList = isAnchor && info.getStreamType() == LiveMode.SCREEN_RECORD;
            }

            if (info != null) {
                // The first matching case wins, in this order: a supported PatchProxy result, then
                // isValvoDor() with its own speed key, then the anchor's text-widget speed, then
                // the fold speed when LIVE_COMMENT_FOLD_OPT is on, and otherwise the same
                // text-widget speed the anchor uses. Example: an audience member, with
                // isValvoDor() false and fold opt off, gets LIVE_TEXT_WIDGET_SCROLL_SPEED.
                PatchProxyResult speedResult = PatchProxy.proxy(new Object[]{isAnchor ? (byte)1 : (byte)0, info}, (Object)null, changeQuickRedirect, true, 70276);
                if (speedResult.isSupported) {
                    config.scrollSpeedMsPerInch = ((Integer) speedResult.result).intValue();
                } else if (info.isValvoDor()) {
                    config.scrollSpeedMsPerInch = ((Integer) LiveConfigSettingKeys.VSLIVE_COMMENT_SCROLL_SPEED.getValue()).intValue();
                } else if (isAnchor) {
                    config.scrollSpeedMsPerInch = ((Integer) LiveSettingKeys.LIVE_TEXT_WIDGET_SCROLL_SPEED.getValue()).intValue();
                } else if (((Boolean) LiveConfigSettingKeys.LIVE_COMMENT_FOLD_OPT.getValue()).booleanValue()) {
                    config.scrollSpeedMsPerInch = ((Integer) LiveConfigSettingKeys.LIVE_COMMENT_FOLD_SCROLL_SPEED.getValue()).intValue();
                } else {
                    config.scrollSpeedMsPerInch = ((Integer) LiveSettingKeys.LIVE_TEXT_WIDGET_SCROLL_SPEED.getValue()).intValue();
                }
            }

            config.enablePreLoadItemLayout = true;
            // Pre-render is considered only when async pre-layout is on. Anchors pre-render unless
            // the new comment-list style is on. Audiences pre-render only with scroll interaction
            // 0 and fold opt off. Example: an audience member with interaction 3 gets false here,
            // while enablePauseMessageOnDrag became true.
            if (((Boolean) LiveSettingKeys.LIVE_ENABLE_ASYNC_PRE_LAYOUT.getValue()).booleanValue()) {
                if (isAnchor) {
                    config.enablePreRenderItemView = !((Boolean) LiveConfigSettingKeys.ANCHOR_COMMENT_LIST_NEW_STYLE.getValue()).booleanValue();
                } else {
                    config.enablePreRenderItemView = ((Integer) LiveSettingKeys.LIVE_COMMENT_SCROLL_INTERACTION.getValue()).intValue() == 0 && !((Boolean) LiveConfigSettingKeys.LIVE_COMMENT_FOLD_OPT.getValue()).booleanValue();
                }
            } else {
                config.enablePreRenderItemView = false;
            }

            config.enableDelayAutoScroll = false;
            config.enableMediaBadge = false;
            config.isAnchorRoom = isAnchor;
            config.enableInteractionMsgDelay = false;
            // The processor is built with false and the anchor flag, and is stored through its
            // MessageTextRenderer type.
            config.interactionParams = new TextMessageProcessor(false, isAnchor);
            return config;
        }
    }

    private static TextMessageStyleConfig createPortraitStyleConfig(boolean isAnchor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{isAnchor ? (byte)1 : (byte)0}, (Object)null, changeQuickRedirect, true, 70279);
        if (result.isSupported) {
            return (TextMessageStyleConfig) result.result;
        } else {
            TextMessageStyleConfig style = new TextMessageStyleConfig();
            ChatStyle.isEnabled();
            // Message text size and minimum height are converted from sp (15 and 24) and truncated
            // to int. The count text sizes below come from dp (13 and 24).
            style.messageTextSizeInPx = (int)ScreenUtils2.spToPxScaled((float)15.0);
            style.messageTypeface = Typeface.DEFAULT_BOLD;
            // The padding numbers go to Rect as left, top, right, bottom with no unit conversion,
            // unlike the sizes around them.
            style.messagePadding = new Rect(8, 3, 8, 3);
            style.messageMinHeight = (int)ScreenUtils2.spToPxScaled((float)24.0);
            style.textSceneType = MessageScene.PUBLIC_SCREEN;
            style.countTextColor = getDefaultCountTextColor();
            style.countTextSizeInPx = ScreenUtils2.dpToPxInt(13.0F);
            style.countTextMinHeight = ScreenUtils2.dpToPxInt(24.0F);
            style.countTextBackgroundResId = R.drawable.garvinia_bg_message_hint;
            return style;
        }
    }

    /**
     * Takes no role argument, so anchor and audience get the same landscape style. Every size is
     * in dp and smaller than in portrait: 11 against 15 for message text, 21 against 24 for
     * minimum height, and 10 against 13 for count text. Padding, scene, color and background match
     * portrait.
     */
    private static TextMessageStyleConfig createLandscapeStyleConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 70277);
        if (result.isSupported) {
            return (TextMessageStyleConfig) result.result;
        } else {
            TextMessageStyleConfig style = new TextMessageStyleConfig();
            style.messageTextSizeInPx = ScreenUtils2.dpToPxInt(11.0F);
            style.messageTypeface = Typeface.DEFAULT_BOLD;
            style.messageMinHeight = ScreenUtils2.dpToPxInt(21.0F);
            style.messagePadding = new Rect(8, 3, 8, 3);
            style.textSceneType = MessageScene.PUBLIC_SCREEN;
            style.countTextColor = getDefaultCountTextColor();
            style.countTextSizeInPx = ScreenUtils2.dpToPxInt(10.0F);
            style.countTextMinHeight = ScreenUtils2.dpToPxInt(24.0F);
            style.countTextBackgroundResId = R.drawable.garvinia_bg_message_hint;
            return style;
        }
    }

    /**
     * Both style builders use this color. Color.parseColor turns the six-digit hex string into an
     * opaque ARGB int, unless PatchProxy supplies a value first.
     */
    public static int getDefaultCountTextColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 70275);
        return result.isSupported ? ((Integer) result.result).intValue() : Color.parseColor("#ff4e33");
    }
}
