package app.live.message;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

/**
 * The item nested in a {@link RedPacket} (tag 9). Nothing in the app reads its content, so it
 * carries no fields.
 */
public class ItemInfo {

    /**
     * The wire tags of this message's fields are not known in this code base, so every field is
     * skipped and the item keeps its defaults; the message's bytes are consumed so the enclosing
     * red packet decodes on.
     */
    public static ItemInfo decodeItemInfo(ProtoReader2 reader) throws IOException {
        ItemInfo value = new ItemInfo();
        long token = reader.beginMessage();
        while (reader.nextTag() != -1) {
            ProtoHelper.skipField(reader);
        }
        reader.endMessage(token);
        return value;
    }
}
