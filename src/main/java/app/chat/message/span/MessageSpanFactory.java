/*
 * Turns live-room messages into display cards, and builds colored, optionally clickable, spans for
 * a user name followed by text. createMessageContent forwards to createMessageContentWithKey,
 * which maps the message type to a case number, casts the message to the class that case expects
 * and wraps it in a card, usually stamping a priority. The span helpers form delegation chains:
 * createUserText, createUserTextWithName and createUserTextWithLink each fill one more argument
 * with null and end in createClickableUserText, while createNicknameText ends in
 * createNicknameColoredText. Every public static method first offers its arguments to
 * PatchProxy.proxy and, when that reports a supported result, returns it instead of running its
 * own body.
 */
package app.chat.message.span;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.message.model.LotteryEventMessage;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.card.CardBase;
import chat.message.content.ChatMessageContent;
import app.chat.message.span.RichUserMessage;
import app.common.util.ScreenUtils2;
import app.live.list.holder.LinkSpan;
import app.live.message.AudioChatMessage;
import app.live.message.AudioMessageBase;
import app.live.message.BarrageMessageSource;
import app.live.message.BaseMessage;
import app.live.message.ChatMessage2;
import app.live.message.ChatMessage3;
import app.live.message.ChatMessage4;
import app.live.message.ColoredTextMessage;
import app.live.message.EmojiMessage;
import app.live.message.CyvaLiaMessage;
import app.live.message.FortuneBagMessage;
import app.live.message.FreeCellGiftMessage;
import app.live.message.GameGiftMessage;
import app.live.message.GiftMessage;
import app.live.message.GoodsOrderMessage;
import app.live.message.LinkerMessage;
import app.live.message.LuckyBoxMessage2;
import app.live.message.PollSetMessage;
import app.live.message.ProfileMessage;
import app.live.message.QuestionnaireMessage;
import app.live.message.ReplyMessage;
import app.live.message.RoomEnterMessage;
import app.live.message.ZenreNixMessage;
import app.live.message.RoomNoticeMessage;
import app.live.message.ScreenChatMessage;
import app.live.message.SocialMessage;
import app.live.message.TextMessage;
import app.live.message.TipMessage;
import app.live.message.UnifiedVideoInfoMessage;
import app.live.message.UserTextMessage;
import app.live.message.VSChatMessage;
import app.live.message.VoteCenterMessage;
import app.live.message.WidgetMessage;
import app.live.room.callback.MessageScene;
import app.live.text2.TextPieceHelper;
import app.message.render.MessageTextType;
import app.text.span.ClickSpan;
import live.util2.LiveUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds only static methods; apart from the shared redirect field there is no state.
 */
public class MessageSpanFactory {
    /**
     * Passed as the redirect argument to each PatchProxy.proxy call in the static methods here, so
     * the proxy is consulted before any method does its work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Same as createMessageContentWithKey with a null key; the key only reaches the card built for
     * case 22, so no other message type is affected by it.
     */
    public static CardBase createMessageContent(BaseMessage content, MessageScene scene, Room room) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content, scene, room}, null, changeQuickRedirect, true, 72010);
        if (result.isSupported) {
            return (CardBase) result.result;
        } else {
            return createMessageContentWithKey(content, scene, room, null);
        }
    }

    /**
     * Resolves a color resource id to its ARGB int through the resources of the context returned
     * by ScreenUtils2; an id that is not a color resource makes Resources throw NotFoundException.
     */
    public static int getColor2(int resId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resId)}, null, changeQuickRedirect, true, 72009);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            return ScreenUtils2.getContext().getResources().getColor(resId);
        }
    }

    /**
     * Dispatches on the case number of the message type (MessageTypeCases), and each branch casts
     * content to the class it expects.
     * Returns null for a linker message with no item content and for a lucky box message that is
     * hidden or of another class.
     */
    public static CardBase createMessageContentWithKey(BaseMessage content, MessageScene scene, Room room, String key) {
        // When the proxy supplies a result it is returned as is, and none of the dispatch below
        // runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content, scene, room, key}, null, changeQuickRedirect, true, 72011);
        if (result.isSupported) {
            return (CardBase) result.result;
        }
        // Only the lucky box case assigns this; it stays null when that case receives some other
        // message class.
        CardBase chatContent = null;
        // Every cast below relies on this case number: if a message's class does not match the
        // case its type maps to, the cast throws ClassCastException.
        int ordinal = MessageTypeCases.caseOf(content.getMessageType());
        // Case 5 skips every branch and drops to the digg content at the end, the same place case
        // 145 reaches through its break.
        if (ordinal != 5) {
            if (ordinal == 6) {
                GiftMessage giftMessage = (GiftMessage) content;
                CardBase giftContent = new GiftTextMessageContent(giftMessage, scene);
                // Priorities stamped in this method: 11000 for cases 1, 19, 22, 24, 88 and 162;
                // 21000 for 6 and 7; 22000 for 32, 72, 77, 99 and 111; 31000 for 12, 13, 14 and
                // 83; 41000 for 23; 42000 for 20, 5 and 145. Other cases keep whatever priority
                // their card starts with.
                giftContent.priority = 21000L;
                return giftContent;
            }
            if (ordinal == 7) {
                VSChatMessage vsChatMessage = (VSChatMessage) content;
                CardBase commentComponent = new InteractAudienceView(vsChatMessage, scene);
                commentComponent.priority = 21000L;
                return commentComponent;
            }
            if (ordinal == 1) {
                ChatMessage2 chatMessage = (ChatMessage2) content;
                CardBase chatCard = new DataCardMessageComponent(chatMessage, scene);
                chatCard.priority = 11000L;
                return chatCard;
            }
            if (ordinal == 19) {
                ChatMessage3 chatMessage = (ChatMessage3) content;
                // A null room counts as not a media room, so the card is built with false instead
                // of failing.
                boolean mediaRoom = room != null && room.isMediaRoom();
                CardBase flaggedTextMessage = new FlaggedTextMessage(chatMessage, mediaRoom);
                flaggedTextMessage.priority = 11000L;
                return flaggedTextMessage;
            }
            if (ordinal == 20) {
                ScreenChatMessage screenChatMessage = (ScreenChatMessage) content;
                // Display type 1 selects the barrage component; any other value, including 0, gets
                // the screen chat component, and both carry priority 42000.
                if (screenChatMessage.displayType == 1L) {
                    CardBase barrageComponent = new BarrageMessageComponent(screenChatMessage, scene);
                    barrageComponent.priority = 42000L;
                    return barrageComponent;
                }
                CardBase screenChatComponent = new ScreenChatComponent(screenChatMessage, scene);
                screenChatComponent.priority = 42000L;
                return screenChatComponent;
            }
            if (ordinal == 176) {
                VoteCenterMessage voteCenterMessage = (VoteCenterMessage) content;
                return new VoteCenterMessageViewModel(voteCenterMessage);
            }
            if (ordinal == 177) {
                QuestionnaireMessage questionnaireMessage = (QuestionnaireMessage) content;
                return new QuestionnaireMessageViewModel(questionnaireMessage);
            }
            // Three nested switches cover the remaining case numbers; each inner switch runs only
            // from its outer default, and the last default wraps any unmatched type in a notice
            // text card.
            switch (ordinal) {
                case 10: {
                    GoodsOrderMessage goodsOrderMessage = (GoodsOrderMessage) content;
                    return new OrderNoticePresenter(goodsOrderMessage);
                }
                case 28: {
                    TipMessage tipMessage = (TipMessage) content;
                    return new TipMessageComponent(tipMessage);
                }
                case 32: {
                    CyvaLiaMessage cyvaLiaMessage = (CyvaLiaMessage) content;
                    CardBase cyvaLiaViewModel = new TextMessagePresenter(cyvaLiaMessage, scene);
                    cyvaLiaViewModel.priority = 22000L;
                    return cyvaLiaViewModel;
                }
                case 38:
                    return new ProfileMessageComponent((ProfileMessage) content);
                case 42:
                    // A case-42 message of another class, or a linker message without item
                    // content, yields null, so callers must handle a missing card.
                    if (content instanceof LinkerMessage) {
                        LinkerMessage linkerMessage = (LinkerMessage) content;
                        // Logs the received linker type before the item content check, so it is
                        // logged whether or not a card results.
                        LiveUtils.appendAndLog(LiveUtils.newBuilder("receive LinkerMessage, type is "), linkerMessage.messageType, "TextMessageHelper");
                        if (linkerMessage.itemContent != null) {
                            UnifiedVideoInfoMessage.Companion companion = UnifiedVideoInfoMessage.Companion;
                            // The companion conversion is also routed through PatchProxy; when
                            // that is unsupported, the inline code below builds the video info
                            // message field by field.
                            PatchProxyResult companionResult = PatchProxy.proxy(new Object[]{linkerMessage}, companion, UnifiedVideoInfoMessage.changeQuickRedirect, false, 80807);
                            UnifiedVideoInfoMessage unifiedVideoInfoMessage;
                            if (companionResult.isSupported) {
                                unifiedVideoInfoMessage = (UnifiedVideoInfoMessage) companionResult.result;
                            } else {
                                // Throws if the linker message is null, although the instanceof
                                // check above already excludes null.
                                Intrinsics.checkNotNullParameter(linkerMessage, "linkerMessage");
                                long itemId = linkerMessage.itemContent.itemId;
                                User user = new User();
                                user.setId(linkerMessage.itemContent.authorId);
                                String nickName = linkerMessage.itemContent.authorName;
                                // Nickname, description, cover URL and schema are turned from null
                                // into an empty string; the avatar thumb is passed through
                                // unchanged, so it may stay null.
                                user.setNickName(nickName == null ? "" : nickName);
                                user.setAvatarThumb(linkerMessage.itemContent.avatarThumb);
                                String title = linkerMessage.itemContent.itemDescription;
                                String titleText = title != null ? title : "";
                                String coverUrl = linkerMessage.itemContent.coverUrl;
                                String coverText = coverUrl != null ? coverUrl : "";
                                String schema = linkerMessage.itemContent.schema;
                                String schemaText = schema != null ? schema : "";
                                unifiedVideoInfoMessage = new UnifiedVideoInfoMessage(itemId, user, titleText, coverText, schemaText);
                                // Carries the linker message's base message over onto the new
                                // message.
                                unifiedVideoInfoMessage.baseMessage = linkerMessage.baseMessage;
                            }
                            return new ShortVideoMessageViewModel(unifiedVideoInfoMessage);
                        }
                    }
                    return null;
                case 72: {
                    LotteryEventMessage lotteryEventMessage = (LotteryEventMessage) content;
                    CardBase lotteryMessageViewModel = new LotteryMessageViewModel(lotteryEventMessage);
                    lotteryMessageViewModel.priority = 22000L;
                    return lotteryMessageViewModel;
                }
                case 75: {
                    ReplyMessage replyMessage = (ReplyMessage) content;
                    return new ReplyMessageComponent(replyMessage);
                }
                case 77:
                    // Hidden boxes produce no card at all; a visible box uses the nickname text
                    // content when a bottom comment is present and the red envelope text
                    // otherwise.
                    if (content instanceof LuckyBoxMessage2) {
                        LuckyBoxMessage2 luckyBoxMessage = (LuckyBoxMessage2) content;
                        if (luckyBoxMessage.hidden) {
                            return null;
                        }
                        if (luckyBoxMessage.bottomCommentMsg != null) {
                            chatContent = new NicknameTextContent(luckyBoxMessage);
                        } else {
                            chatContent = new RedEnvelopeTextMessageContent(luckyBoxMessage);
                        }
                    }
                    // The null guard keeps a case-77 message of another class from causing a
                    // NullPointerException; such messages return null.
                    if (chatContent != null) {
                        chatContent.priority = 22000L;
                    }
                    return chatContent;
                case 83: {
                    SocialMessage socialMessage = (SocialMessage) content;
                    CardBase socialMessageContent = new RichUserMessage(socialMessage, scene);
                    socialMessageContent.priority = 31000L;
                    return socialMessageContent;
                }
                case 88: {
                    WidgetMessage widgetMessage = (WidgetMessage) content;
                    CardBase widgetViewModel = new WidgetMessageViewModel(widgetMessage);
                    widgetViewModel.priority = 11000L;
                    return widgetViewModel;
                }
                case 96: {
                    // Free cell gifts are converted to a gift message and rendered with the same
                    // content class as case 6, but without case 6's 21000 priority.
                    GiftMessage giftMessage = FreeCellGiftMessage.convertToGiftMessage((FreeCellGiftMessage) content, true);
                    return new GiftTextMessageContent(giftMessage, scene);
                }
                case 99: {
                    FortuneBagMessage fortuneBagMessage = (FortuneBagMessage) content;
                    CardBase fortuneBagContent = new LuckyCatRedPacketMsgContent(fortuneBagMessage);
                    fortuneBagContent.priority = 22000L;
                    return fortuneBagContent;
                }
                case 109: {
                    // Game gifts take the same route as case 96: converted to a gift message,
                    // rendered as gift text content, no priority set here.
                    GiftMessage giftMessage = GameGiftMessage.toGiftMessage((GameGiftMessage) content);
                    return new GiftTextMessageContent(giftMessage, scene);
                }
                case 111: {
                    PollSetMessage pollSetMessage = (PollSetMessage) content;
                    CardBase pollSetViewModel = new PollSetMessageViewModel(pollSetMessage);
                    pollSetViewModel.priority = 22000L;
                    return pollSetViewModel;
                }
                // This break leaves only this switch; control then passes the end of the outer if
                // block and reaches the digg content below.
                case 145:
                    break;
                case 162: {
                    AudioChatMessage audioMessage = (AudioChatMessage) content;
                    CardBase userNameViewModel = new UserNameMessageViewModel(audioMessage, scene);
                    userNameViewModel.priority = 11000L;
                    return userNameViewModel;
                }
                case 171: {
                    ZenreNixMessage zenreNixMessage = (ZenreNixMessage) content;
                    return new ZenreNixMessageComponent(zenreNixMessage);
                }
                case 179: {
                    RoomNoticeMessage roomNoticeMessage = (RoomNoticeMessage) content;
                    return new NoticeMessageItem(roomNoticeMessage);
                }
                default:
                    switch (ordinal) {
                        case 12: {
                            BarrageMessageSource barrageMessage = (BarrageMessageSource) content;
                            CardBase barrageSourceContent = new ChatMessageContent(barrageMessage, scene);
                            barrageSourceContent.priority = 31000L;
                            return barrageSourceContent;
                        }
                        case 13: {
                            ChatMessage4 chatMessage = (ChatMessage4) content;
                            CardBase filterComponent = new MessageFilterComponent(chatMessage, scene);
                            filterComponent.priority = 31000L;
                            return filterComponent;
                        }
                        case 14: {
                            EmojiMessage emojiMessage = (EmojiMessage) content;
                            CardBase emojiContent = new GiftInfoPresenter(emojiMessage, scene);
                            emojiContent.priority = 31000L;
                            return emojiContent;
                        }
                        case 15: {
                            SocialMessage textMessage = (SocialMessage) content;
                            // Builds the same card class as case 83 but leaves its priority unset.
                            return new RichUserMessage(textMessage, scene);
                        }
                        default:
                            switch (ordinal) {
                                case 22: {
                                    ColoredTextMessage coloredTextMessage = (ColoredTextMessage) content;
                                    // Only this branch forwards the key argument into the card it
                                    // builds.
                                    CardBase coloredNameComponent = new ColoredNameComponent(coloredTextMessage, scene, key);
                                    coloredNameComponent.priority = 11000L;
                                    return coloredNameComponent;
                                }
                                case 23: {
                                    AudioMessageBase roomBoostMessage = (AudioMessageBase) content;
                                    CardBase boostViewModel = new BoostMessageViewModel(roomBoostMessage, scene);
                                    boostViewModel.priority = 41000L;
                                    return boostViewModel;
                                }
                                case 24: {
                                    UserTextMessage userTextMessage = (UserTextMessage) content;
                                    CardBase userTextContent = new DefaultTextMessage(userTextMessage);
                                    userTextContent.priority = 11000L;
                                    return userTextContent;
                                }
                                default:
                                    // Fallback for every case number not matched by any switch; it
                                    // takes the message as a plain BaseMessage, so no cast can
                                    // fail here.
                                    return new NoticeTextMessage(content);
                            }
                    }
            }
        }
        // ordinal 5 and 145 both fall through to the digg message content
        RoomEnterMessage diggMessage = (RoomEnterMessage) content;
        // Reached for cases 5 and 145; the cast above assumes both carry a RoomEnterMessage.
        CardBase diggMessageContent = new DiggMessageContent(diggMessage, scene);
        diggMessageContent.priority = 42000L;
        return diggMessageContent;
    }

    public static Spannable createColoredText(String text, int color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text, new Integer(color)}, null, changeQuickRedirect, true, 72005);
        if (result.isSupported) {
            return (Spannable) result.result;
        } else {
            SpannableString spanText = new SpannableString(text);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
            // One span colors the whole string; its end is inclusive, so text inserted at the end
            // of an editable copy picks up the color, while text inserted before the start does
            // not.
            spanText.setSpan(foregroundColorSpan, 0, spanText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            return spanText;
        }
    }

    /**
     * Shorthand for createNicknameColoredText with no expected name, so the user's own nickname is
     * shown.
     */
    public static Spannable createNicknameText(User user, String userNamePrefix, String suffix, int userNameColor, int contentColor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{user, userNamePrefix, suffix, new Integer(userNameColor), new Integer(contentColor)}, null, changeQuickRedirect, true, 72008);
        if (result.isSupported) {
            return (Spannable) result.result;
        } else {
            return createNicknameColoredText(user, userNamePrefix, suffix, userNameColor, contentColor, null);
        }
    }

    /**
     * Returns the shared empty text when the user is null, the nickname is empty or the suffix is
     * empty. The nickname check applies even when expectName is given, unlike
     * createClickableUserText, which only needs one of the two to be non-empty.
     */
    public static Spannable createNicknameColoredText(User user, String userNamePrefix, String suffix, int userNameColor, int contentColor, String expectName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{user, userNamePrefix, suffix, new Integer(userNameColor), new Integer(contentColor), expectName}, null, changeQuickRedirect, true, 72006);
        if (result.isSupported) {
            return (Spannable) result.result;
        } else if (user == null || TextUtils.isEmpty(user.getNickName()) || TextUtils.isEmpty(suffix)) {
            return TextPieceHelper.EMPTY_TEXT;
        } else {
            // A non-empty expectName overrides the nickname for display only; the user object is
            // not changed.
            String name = TextUtils.isEmpty(expectName) ? user.getNickName() : expectName;
            if (TextUtils.isEmpty(name)) {
                return TextPieceHelper.EMPTY_TEXT;
            } else {
                ForegroundColorSpan userNameColorSpan = new ForegroundColorSpan(userNameColor);
                ForegroundColorSpan suffixColorSpan = new ForegroundColorSpan(contentColor);
                SpannableString spanText = new SpannableString(LiveUtils.concat(name, userNamePrefix, suffix));
                // The name span stops exactly at the name's length and the content span starts
                // there, so the two colors meet without overlap; a 4-character name is colored
                // over offsets 0 to 4, and the content color runs from 4 to the end.
                spanText.setSpan(userNameColorSpan, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanText.setSpan(suffixColorSpan, name.length(), spanText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                return spanText;
            }
        }
    }

    /**
     * Start of the chain: passes null for the expected name, then createUserTextWithName passes
     * null for the type and createUserTextWithLink passes null for the listener.
     */
    public static Spannable createUserText(User user, String userNamePrefix, String suffix, int userNameColor, int contentColor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{user, userNamePrefix, suffix, new Integer(userNameColor), new Integer(contentColor)}, null, changeQuickRedirect, true, 72013);
        if (result.isSupported) {
            return (Spannable) result.result;
        } else {
            return createUserTextWithName(user, userNamePrefix, suffix, userNameColor, contentColor, null);
        }
    }

    /**
     * Adds a display-name override; a null or empty value falls back to the user's nickname inside
     * createClickableUserText.
     */
    public static Spannable createUserTextWithName(User user, String userNamePrefix, String suffix, int userNameColor, int contentColor, String expectName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{user, userNamePrefix, suffix, new Integer(userNameColor), new Integer(contentColor), expectName}, null, changeQuickRedirect, true, 72016);
        if (result.isSupported) {
            return (Spannable) result.result;
        } else {
            return createUserTextWithLink(user, userNamePrefix, suffix, userNameColor, contentColor, expectName, null);
        }
    }

    /**
     * With no listener passed on, only the click span for a non-null type can make the result
     * clickable.
     */
    public static Spannable createUserTextWithLink(User user, String userNamePrefix, String suffix, int userNameColor, int contentColor, String expectName, MessageTextType type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{user, userNamePrefix, suffix, new Integer(userNameColor), new Integer(contentColor), expectName, type}, null, changeQuickRedirect, true, 72012);
        if (result.isSupported) {
            return (Spannable) result.result;
        } else {
            return createClickableUserText(user, userNamePrefix, suffix, userNameColor, contentColor, expectName, type, null);
        }
    }

    /**
     * Returns the shared empty text when the user is null, the suffix is empty, or neither
     * expectName2 nor the nickname is non-empty. The listener is final because the anonymous span
     * below captures it.
     */
    public static Spannable createClickableUserText(final User user, final String userNamePrefix, final String suffix, final int userNameColor, final int contentColor, final String expectName2, final MessageTextType type, final View.OnClickListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{user, userNamePrefix, suffix, new Integer(userNameColor), new Integer(contentColor), expectName2, type, listener}, null, changeQuickRedirect, true, 72015);
        if (result.isSupported) {
            return (Spannable) result.result;
        } else if (user == null || TextUtils.isEmpty(suffix)) {
            return TextPieceHelper.EMPTY_TEXT;
        } else {
            // Local copy that falls back to the user's nickname when the given name is null or
            // empty.
            String expectName = expectName2;
            if (TextUtils.isEmpty(expectName)) {
                expectName = user.getNickName();
            }
            if (TextUtils.isEmpty(expectName)) {
                return TextPieceHelper.EMPTY_TEXT;
            } else {
                ForegroundColorSpan userNameColorSpan = new ForegroundColorSpan(userNameColor);
                ForegroundColorSpan suffixColorSpan = new ForegroundColorSpan(contentColor);
                SpannableString spanText = new SpannableString(LiveUtils.concat(expectName, userNamePrefix, suffix));
                // Unlike createNicknameColoredText, the name color runs one character past the
                // name, and every later span starts at that same offset; for a 3-character name
                // the name color covers offsets 0 to 4, and the content color, click span and link
                // span cover 4 to the end.
                spanText.setSpan(userNameColorSpan, 0, expectName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanText.setSpan(suffixColorSpan, expectName.length() + 1, spanText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // A non-null type attaches a ClickSpan over the content part only; this method
                // never makes the name part clickable.
                if (type != null) {
                    ClickSpan clickSpan = new ClickSpan(type);
                    spanText.setSpan(clickSpan, expectName.length() + 1, spanText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                if (listener != null) {
                    // The anonymous span captures the listener; handleClick forwards the clicked
                    // view to it and returns true to report the click as handled.
                    LinkSpan linkSpan = new LinkSpan(-1, false) {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public boolean handleClick(View widget) {
                            // The anonymous class has its own redirect field, so the proxy can
                            // supply its click result apart from the outer methods.
                            PatchProxyResult clickResult = PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 72004);
                            if (clickResult.isSupported) {
                                return (Boolean) clickResult.result;
                            } else {
                                listener.onClick(widget);
                                return true;
                            }
                        }
                    };
                    // Covers the same range as the click span, so when both type and listener are
                    // set, both spans sit on the content part.
                    spanText.setSpan(linkSpan, expectName.length() + 1, spanText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                return spanText;
            }
        }
    }
}
