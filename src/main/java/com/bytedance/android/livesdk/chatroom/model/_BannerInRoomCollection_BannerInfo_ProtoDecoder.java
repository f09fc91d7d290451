package com.bytedance.android.livesdk.chatroom.model;

import androidx.annotation.Keep;

import app.live.chatroom.proto.BannerInRoomCollection;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

/**
 * Decodes the BannerInfo (a banner slot of BannerInRoomCollection) message into a BannerInRoomCollection.BannerInfo. The wire tags of this message's fields are not known
 * in this code base, so every field is skipped and the model keeps its defaults; the message's
 * bytes are consumed so the enclosing message decodes on.
 */
@Keep
public final class _BannerInRoomCollection_BannerInfo_ProtoDecoder implements ProtoDecoder<BannerInRoomCollection.BannerInfo> {

    public static BannerInRoomCollection.BannerInfo decodeStatic(ProtoReader2 reader) throws IOException {
        BannerInRoomCollection.BannerInfo value = new BannerInRoomCollection.BannerInfo();
        long token = reader.beginMessage();
        while (reader.nextTag() != -1) {
            ProtoHelper.skipField(reader);
        }
        reader.endMessage(token);
        return value;
    }

    @Override
    public final BannerInRoomCollection.BannerInfo decode(ProtoReader2 reader) throws IOException {
        return decodeStatic(reader);
    }
}
