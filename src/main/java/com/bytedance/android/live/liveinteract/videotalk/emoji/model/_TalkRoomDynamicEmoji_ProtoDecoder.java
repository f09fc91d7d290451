package com.bytedance.android.live.liveinteract.videotalk.emoji.model;

import androidx.annotation.Keep;

import app.live.emoji.model.TalkEmoji;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

/**
 * Decodes the TalkRoomDynamicEmoji (an emoji of an emoji message) message into a TalkEmoji. The wire tags of this message's fields are not known
 * in this code base, so every field is skipped and the model keeps its defaults; the message's
 * bytes are consumed so the enclosing message decodes on.
 */
@Keep
public final class _TalkRoomDynamicEmoji_ProtoDecoder implements ProtoDecoder<TalkEmoji> {

    public static TalkEmoji decodeStatic(ProtoReader2 reader) throws IOException {
        TalkEmoji value = new TalkEmoji();
        long token = reader.beginMessage();
        while (reader.nextTag() != -1) {
            ProtoHelper.skipField(reader);
        }
        reader.endMessage(token);
        return value;
    }

    @Override
    public final TalkEmoji decode(ProtoReader2 reader) throws IOException {
        return decodeStatic(reader);
    }
}
