package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

/**
 * Decodes a Room message nested in another message (feed items, albums, battle messages). The
 * wire tags of the Room message are not known in this code base, so every field is skipped and
 * the room keeps its defaults; the message's bytes are consumed so the enclosing message decodes
 * on. Rooms that the app reads come through Gson (Room's SerializedName fields).
 */
@Keep
public final class _Room_ProtoDecoder implements ProtoDecoder<Room> {

    public static Room decodeStatic(ProtoReader2 reader) throws IOException {
        Room value = new Room();
        long token = reader.beginMessage();
        while (reader.nextTag() != -1) {
            ProtoHelper.skipField(reader);
        }
        reader.endMessage(token);
        return value;
    }

    @Override
    public final Room decode(ProtoReader2 reader) throws IOException {
        return decodeStatic(reader);
    }
}
