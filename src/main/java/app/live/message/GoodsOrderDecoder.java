package app.live.message;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

/**
 * Decodes a goods order (GoodsOrderMessage tag 3, see UserMessageDecoder10). The wire tags of this message's fields are not known in this code base, so every
 * field is skipped and the model keeps its defaults; the message's bytes are consumed so the
 * enclosing message decodes on.
 */
public final class GoodsOrderDecoder {

    public static GoodsOrderMessage.GoodsOrder decodeDirect(ProtoReader2 reader) throws IOException {
        GoodsOrderMessage.GoodsOrder value = new GoodsOrderMessage.GoodsOrder();
        long token = reader.beginMessage();
        while (reader.nextTag() != -1) {
            ProtoHelper.skipField(reader);
        }
        reader.endMessage(token);
        return value;
    }
}
