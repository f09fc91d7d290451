package com.bytedance.android.live.base.model;

import androidx.annotation.Keep;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

/**
 * Decodes the FlexImageModel (an image of a room push message) message into a FlexImageModel. The wire tags of this message's fields are not known
 * in this code base, so every field is skipped and the model keeps its defaults; the message's
 * bytes are consumed so the enclosing message decodes on.
 */
@Keep
public final class _FlexImageModel_ProtoDecoder implements ProtoDecoder<FlexImageModel> {

    public static FlexImageModel decodeStatic(ProtoReader2 reader) throws IOException {
        FlexImageModel value = new FlexImageModel();
        long token = reader.beginMessage();
        while (reader.nextTag() != -1) {
            ProtoHelper.skipField(reader);
        }
        reader.endMessage(token);
        return value;
    }

    @Override
    public final FlexImageModel decode(ProtoReader2 reader) throws IOException {
        return decodeStatic(reader);
    }
}
