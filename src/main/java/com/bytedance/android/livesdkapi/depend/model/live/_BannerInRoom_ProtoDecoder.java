package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.live.model3.BannerInRoom;

import java.io.IOException;

/**
 * Decodes the BannerInRoom message (a prop's banner) into a BannerInRoom. The wire tags of this
 * message's fields are not known in this code base, so every field is skipped and the model keeps
 * its defaults; the message's bytes are consumed so the enclosing message decodes on.
 */
@Keep
public final class _BannerInRoom_ProtoDecoder implements ProtoDecoder<BannerInRoom> {

    public static BannerInRoom decodeStatic(ProtoReader2 reader) throws IOException {
        BannerInRoom value = new BannerInRoom();
        long token = reader.beginMessage();
        while (reader.nextTag() != -1) {
            ProtoHelper.skipField(reader);
        }
        reader.endMessage(token);
        return value;
    }

    @Override
    public final BannerInRoom decode(ProtoReader2 reader) throws IOException {
        return decodeStatic(reader);
    }
}
