package app.live.message;

/**
 * One red packet of a {@link RedPacketMessage}, as {@link FieldsMessageDecoder} decodes it: tags 7
 * (amount) and 11 (timestamp) are int64, tag 9 is the nested item, the rest are strings.
 */
public class RedPacket {
    public String id;

    public String sender;

    public String avatar;

    public String title;

    public String content;

    public String color;

    public long amount;

    public String tag;

    public ItemInfo item;

    public String image;

    public long timestamp;
}
