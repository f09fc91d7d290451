package com.bytedance.android.livesdk.gift.model;

import androidx.annotation.Keep;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

/**
 * Decodes a DoodleTemplate message (a doodle gift template of the gift list) into a
 * DoodleTemplate. The wire tags of this message's fields are not known in this code base, so every
 * field is skipped and the model keeps its defaults; the message's bytes are consumed so the
 * enclosing gift list decodes on.
 */
@Keep
public final class _DoodleTemplate_ProtoDecoder implements ProtoDecoder<DoodleTemplate> {

    public static DoodleTemplate decodeStatic(ProtoReader2 reader) throws IOException {
        DoodleTemplate value = new DoodleTemplate();
        long token = reader.beginMessage();
        while (reader.nextTag() != -1) {
            ProtoHelper.skipField(reader);
        }
        reader.endMessage(token);
        return value;
    }

    @Override
    public final DoodleTemplate decode(ProtoReader2 reader) throws IOException {
        return decodeStatic(reader);
    }
}
