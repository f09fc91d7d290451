package app.live.chatroom.proto;

import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class ProtoAvatarReader {

    /**
     * Reads one RichTextHolder message. Tag 1 is the rich text; unknown tags are skipped so that
     * newer fields do not break decoding.
     */
    public static RichTextHolder read(ProtoReader2 reader) throws IOException {
        RichTextHolder holder = new RichTextHolder();
        long begin = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            } else if (tag == 1) {
                holder.text = _Text_ProtoDecoder.decodeStatic(reader);
            } else {
                ProtoHelper.skipField(reader);
            }
        }
        reader.endMessage(begin);
        return holder;
    }
}
