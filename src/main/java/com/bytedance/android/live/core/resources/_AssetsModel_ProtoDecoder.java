package com.bytedance.android.live.core.resources;

import androidx.annotation.Keep;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

/**
 * Decodes the AssetsModel message (one effect asset of an assets list) into an AssetsModel. The
 * wire tags of this message's fields are not known in this code base, so every field is skipped
 * and the model keeps its defaults; the message's bytes are consumed so the enclosing message
 * decodes on.
 */
@Keep
public final class _AssetsModel_ProtoDecoder implements ProtoDecoder<AssetsModel> {

    public static AssetsModel decodeStatic(ProtoReader2 reader) throws IOException {
        AssetsModel value = new AssetsModel();
        long token = reader.beginMessage();
        while (reader.nextTag() != -1) {
            ProtoHelper.skipField(reader);
        }
        reader.endMessage(token);
        return value;
    }

    @Override
    public final AssetsModel decode(ProtoReader2 reader) throws IOException {
        return decodeStatic(reader);
    }
}
