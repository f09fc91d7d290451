package app.chat.message.span;

import java.util.EnumMap;
import java.util.Map;

import message.type.MessageType;

/**
 * The switch map of MessageSpanFactory's card switch: the case number of each message type, taken
 * from the message class that each case casts to (that class's own type). A type with no case gets -1.
 */
public final class MessageTypeCases {
    private static final Map<MessageType, Integer> CASES = new EnumMap<>(MessageType.class);

    static {
        CASES.put(MessageType.CHAT, 1);                   // ChatMessage2
        CASES.put(MessageType.DIGG, 5);                   // RoomEnterMessage
        CASES.put(MessageType.GIFT, 6);                   // GiftMessage
        CASES.put(MessageType.VS_CHAT, 7);                // VSChatMessage
        CASES.put(MessageType.GOODS_ORDER, 10);           // GoodsOrderMessage
        CASES.put(MessageType.GIFT_GROUP, 14);            // EmojiMessage
        CASES.put(MessageType.SOCIAL, 15);                // SocialMessage
        CASES.put(MessageType.SCREEN, 20);                // ScreenChatMessage
        CASES.put(MessageType.ANCHOR_BOOST_MESSAGE, 23);  // AudioMessageBase
        CASES.put(MessageType.COMMON_TEXT, 24);           // UserTextMessage
        CASES.put(MessageType.REMIND, 28);                // TipMessage
        CASES.put(MessageType.FANS_CLUB, 32);             // CyvaLiaMessage
        CASES.put(MessageType.LINKER, 42);                // LinkerMessage
        CASES.put(MessageType.LOTTERY_V2_EVENT, 72);      // LotteryEventMessage
        CASES.put(MessageType.LUCKY_BOX, 77);             // LuckyBoxMessage2
        CASES.put(MessageType.FREE_CELL_GIFT_MESSAGE, 96); // FreeCellGiftMessage
        CASES.put(MessageType.ASSET_MESSAGE, 99);         // FortuneBagMessage
        CASES.put(MessageType.GAME_GIFT_MESSAGE, 109);    // GameGiftMessage
        CASES.put(MessageType.PORTAL_MESSAGE, 111);       // PollSetMessage
        CASES.put(MessageType.AUDIO_CHAT, 162);           // AudioChatMessage
        CASES.put(MessageType.ROOM_INTRO_MESSAGE, 171);   // ZenreNixMessage
        CASES.put(MessageType.ROOM_NOTICE_MESSAGE, 179);  // RoomNoticeMessage
    }

    private MessageTypeCases() {
    }

    /** The case number of type in MessageSpanFactory's card switch, or -1 (the notice card). */
    public static int caseOf(MessageType type) {
        Integer number = CASES.get(type);
        return number != null ? number : -1;
    }
}
