package com.bytedance.android.livesdk.gift.model;

import androidx.annotation.Keep;

import app.gift.message2.TrayInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

/**
 * Decodes the GiftTrayInfo (the tray of a gift message) message into a TrayInfo. The wire tags of this message's fields are not known
 * in this code base, so every field is skipped and the model keeps its defaults; the message's
 * bytes are consumed so the enclosing message decodes on.
 */
@Keep
public final class _GiftTrayInfo_ProtoDecoder implements ProtoDecoder<TrayInfo> {

    public static TrayInfo decodeStatic(ProtoReader2 reader) throws IOException {
        TrayInfo value = new TrayInfo();
        long token = reader.beginMessage();
        while (reader.nextTag() != -1) {
            ProtoHelper.skipField(reader);
        }
        reader.endMessage(token);
        return value;
    }

    @Override
    public final TrayInfo decode(ProtoReader2 reader) throws IOException {
        return decodeStatic(reader);
    }
}
