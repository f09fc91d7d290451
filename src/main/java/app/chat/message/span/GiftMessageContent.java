/*
 * Builds the chat line for a ChatMessage6 card, choosing its layout and colors from the message
 * kind and the scene. buildSpannable first tries the message's display text in the anchor filter
 * scene, then switches on kind, and the two color helpers pick nickname and content colors from
 * the highlight and member-operate flags. Kinds 1 and 2 count as anonymous, and opening the
 * profile posts an event for the message user, with a report type for kind 1. Each method besides
 * the constructor first asks the patch proxy and returns its result when the proxy reports the
 * call as supported.
 */
package app.chat.message.span;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import app.card.CardBase;
import app.card.MessageDisplayMode;
import chat.message.content.MessageColorProvider;
import app.events.EventBus;
import live.chat.color.ChatStyle;
import app.live.message.ChatMessage6;
import app.live.room.callback.MessageScene;
import app.live.text2.TextPieceHelper;
import app.ui.toast.RtlUtils;
import app.common.util.ScreenUtils2;
import live.util2.LiveUtils;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.interactivity.R;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GiftMessageContent extends CardBase<ChatMessage6> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GiftMessageContent(ChatMessage6 message, MessageScene scene) {
        super(message, scene);
    }

    /**
     * Picks the nickname color. The highlight flag wins when both flags are set, and with neither
     * set the fixed default color is used; the mode argument does not change the result.
     */
    public int getNickColorFor(MessageDisplayMode mode, boolean isHighLightMessage, boolean isMemberOperateMessage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mode, new Byte(isHighLightMessage ? (byte)1 : (byte)0), new Byte(isMemberOperateMessage ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 71952);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ChatStyle.isEnabled();
        if (isHighLightMessage) {
            return MessageSpanFactory.getColor2(R.color.garvinia_content_color_dark);
        }
        if (isMemberOperateMessage) {
            return MessageSpanFactory.getColor2(R.color.garvinia_member_operate_color);
        }
        return MessageSpanFactory.getColor2(R.color.garvinia_hs_s41);
    }

    //文字内容的颜色
    public int getContentColorFor(MessageDisplayMode mode, boolean isHighLightMessage, boolean isMemberOperateMessage) {
        // Highlighted and plain messages both take the scene's secondary color, so only the
        // member-operate flag changes the content color, and highlight is still checked first.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mode, new Byte(isHighLightMessage ? (byte)1 : (byte)0), new Byte(isMemberOperateMessage ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 71949);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ChatStyle.isEnabled();
        if (isHighLightMessage) {
            return MessageSpanFactory.getColor2(MessageColorProvider.INSTANCE.getSecondaryColor(scene));
        }
        if (isMemberOperateMessage) {
            return MessageSpanFactory.getColor2(R.color.garvinia_member_operate_color);
        }
        return MessageSpanFactory.getColor2(MessageColorProvider.INSTANCE.getSecondaryColor(scene));
    }

    @Override
    public Spannable buildSpannable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71951);
        if (result.isSupported) {
            return (Spannable) result.result;
        }
        // In the anchor filter scene a message that supports display text is rendered from that
        // text; if the result is empty, control falls through to the kind-based layouts below.
        boolean filterMode = scene == MessageScene.ANCHOR_MESSAGE_FILTER;
        if (filterMode && message.supportDisplayText()) {
            Spannable spannable = TextPieceHelper.buildMessageText(message.baseMessage.displayText,
                createStyleParams()).text;
            if (!TextUtils.isEmpty(spannable)) {
                return spannable;
            }
        }
        // kind is a long narrowed to int for the switch; unlisted kinds, including 2 and 7, use
        // the nickname-plus-text default.
        switch ((int) message.kind) {
            // Kind 1 renders the user with the self pronoun and the content, both in the highlight
            // colors.
            case 1:
                String pronoun = getSelfPronoun();
                String fontStyleText = message.getContent();
                return MessageSpanFactory.createNicknameColoredText(message.user, "  ",
                     fontStyleText, getContentColorFor(MessageDisplayMode.NORMAL, true, false),
                     getNickColorFor(MessageDisplayMode.NORMAL, true, false),
                     pronoun);
            // These kinds show only the content, colored with the member-operate nickname color.
            case 3:
            case 4:
            case 5:
            case 6:
            case 9:
            case 10:
            case 11:
                // 只有一段文字
                return MessageSpanFactory.createColoredText(message.getContent(), getNickColorFor(MessageDisplayMode.NORMAL, false, true));

            case 8: {
                // 只有一段文字
                String spliter = LiveUtils.startBuilder("Top").append(message.rank).toString();
                String rankText = message.getContent();
                // right-to-left layouts put the rank before "Top" and read the text reversed
                if (RtlUtils.isRtl(ScreenUtils2.getContext())) {
                    spliter = LiveUtils.concat(new StringBuilder(), message.rank, "Top");
                    StringBuffer sb = new StringBuffer(rankText);
                    rankText = sb.reverse().toString();
                }
                // With limit -1, strings[0] is the text before the first token; if it is as long
                // as the whole content, the token was not found and an empty text is returned. In
                // the right-to-left branch the search runs on the reversed content, but the
                // offsets below are applied to the unreversed content.
                String[] strings = rankText.split(spliter, -1);
                if (strings[0].length() == message.getContent().length()) {
                    return TextPieceHelper.EMPTY_TEXT;
                }

                // Three spans cover prefix, token and suffix, all in the same color; for "You
                // reached Top3 today" they span 0-12, 12-16 and 16-22.
                SpannableString spannable = new SpannableString(message.getContent());
                int color = getNickColorFor(MessageDisplayMode.NORMAL, false, true);
                ForegroundColorSpan colorOrderNum = new ForegroundColorSpan(color);
                ForegroundColorSpan colorPre = new ForegroundColorSpan(color);
                ForegroundColorSpan colorSuf = new ForegroundColorSpan(color);
                spannable.setSpan(colorPre, 0, strings[0].length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannable.setSpan(colorOrderNum, strings[0].length(),
                    strings[0].length() + spliter.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannable.setSpan(colorSuf, strings[0].length() + spliter.length(),
                    message.getContent().length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                return spannable;
            }

            // Any other kind shows the nickname and the content in the non-highlight colors.
            default:
                // 用户+一段文字
                return MessageSpanFactory.createNicknameText(message.user, "  ", message.getContent(),
                        getContentColorFor(MessageDisplayMode.NORMAL, false, false),
                        getNickColorFor(MessageDisplayMode.NORMAL, false, false));
        }
    }

    @Override
    public User getUser() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71943);
        if (result.isSupported) {
            return (User) result.result;
        }
        return message.user;
    }

    /**
     * A card of this type is never treated as the current user's own message.
     */
    @Override
    public boolean isSelf() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71948);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        ChatStyle.isEnabled();
        return false;
    }

    @Override
    public boolean isAnonymous() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71953);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Kind 1 is also the kind drawn with the self pronoun and given a report type when its
        // profile is opened.
        return 1L == message.kind || 2L == message.kind;
    }

    @Override
    public int getDefaultColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71944);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The default color is the plain nickname color and the default type value is the plain
        // content color, both computed in display-text mode.
        return getNickColorFor(MessageDisplayMode.DISPLAY_TEXT, false, false);
    }

    @Override
    public int getDefaultType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71947);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getContentColorFor(MessageDisplayMode.DISPLAY_TEXT, false, false);
    }

    @Override
    public void openUserProfile() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71950).isSupported) {
            return;
        }
        // No event is posted when the message has no user; each getUser call goes through the
        // patch proxy again.
        if (getUser() == null) return;
        UserProfileEvent event = new UserProfileEvent(getUser());
        // Only kind 1 profile events carry a report type; other kinds are posted without one.
        if (message.kind == 1L) {
            event.setReportType("data_card_incomeinfo");
        }
        EventBus.getInstance().post(event);
    }
}
