package com.bytedance.android.livesdk.message.model;

import androidx.annotation.Keep;

import app.live.message.SongInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

/**
 * Decodes the KtvMusic (a KTV song) message into a SongInfo. The wire tags of this message's fields are not known
 * in this code base, so every field is skipped and the model keeps its defaults; the message's
 * bytes are consumed so the enclosing message decodes on.
 */
@Keep
public final class _KtvMusic_ProtoDecoder implements ProtoDecoder<SongInfo> {

    public static SongInfo decodeStatic(ProtoReader2 reader) throws IOException {
        SongInfo value = new SongInfo();
        long token = reader.beginMessage();
        while (reader.nextTag() != -1) {
            ProtoHelper.skipField(reader);
        }
        reader.endMessage(token);
        return value;
    }

    @Override
    public final SongInfo decode(ProtoReader2 reader) throws IOException {
        return decodeStatic(reader);
    }
}
