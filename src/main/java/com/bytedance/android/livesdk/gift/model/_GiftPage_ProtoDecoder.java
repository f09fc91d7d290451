package com.bytedance.android.livesdk.gift.model;

import androidx.annotation.Keep;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

/**
 * Decodes a GiftPage message (one page of the gift list) into a GiftPage. The wire tags of this
 * message's fields are not known in this code base, so every field is skipped and the model keeps
 * its defaults; the message's bytes are consumed so the enclosing gift list decodes on.
 */
@Keep
public final class _GiftPage_ProtoDecoder implements ProtoDecoder<GiftPage> {

    public static GiftPage decodeStatic(ProtoReader2 reader) throws IOException {
        GiftPage value = new GiftPage();
        long token = reader.beginMessage();
        while (reader.nextTag() != -1) {
            ProtoHelper.skipField(reader);
        }
        reader.endMessage(token);
        return value;
    }

    @Override
    public final GiftPage decode(ProtoReader2 reader) throws IOException {
        return decodeStatic(reader);
    }
}
