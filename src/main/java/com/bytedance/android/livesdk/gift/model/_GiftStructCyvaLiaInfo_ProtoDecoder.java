package com.bytedance.android.livesdk.gift.model;

import androidx.annotation.Keep;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.gift.message2.CyvaliaInfo;

import java.io.IOException;

/**
 * Decodes a gift's fans-club message (GiftStruct's cyvalia info) into a CyvaliaInfo. The wire tags
 * of this message's fields are not known in this code base, so every field is skipped and the
 * model keeps its defaults; the message's bytes are consumed so the enclosing gift decodes on.
 */
@Keep
public final class _GiftStructCyvaLiaInfo_ProtoDecoder implements ProtoDecoder<CyvaliaInfo> {

    public static CyvaliaInfo decodeStatic(ProtoReader2 reader) throws IOException {
        CyvaliaInfo value = new CyvaliaInfo();
        long token = reader.beginMessage();
        while (reader.nextTag() != -1) {
            ProtoHelper.skipField(reader);
        }
        reader.endMessage(token);
        return value;
    }

    @Override
    public final CyvaliaInfo decode(ProtoReader2 reader) throws IOException {
        return decodeStatic(reader);
    }
}
