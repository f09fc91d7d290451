package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.live.model3.LuckyBoxConfig;

import java.io.IOException;

/**
 * Decodes the ShortTermIndicatorConfig.Element message (one element of the short-term indicator config: its type and priority). The wire tags of this message's fields are not known in this code base, so
 * every field is skipped and the model keeps its defaults; the message's bytes are consumed so the
 * enclosing message decodes on.
 */
@Keep
public final class _ShortTermIndicatorConfig_Element_ProtoDecoder implements ProtoDecoder<LuckyBoxConfig.ElementInfo> {

    public static LuckyBoxConfig.ElementInfo decodeStatic(ProtoReader2 reader) throws IOException {
        LuckyBoxConfig.ElementInfo value = new LuckyBoxConfig.ElementInfo();
        long token = reader.beginMessage();
        while (reader.nextTag() != -1) {
            ProtoHelper.skipField(reader);
        }
        reader.endMessage(token);
        return value;
    }

    @Override
    public final LuckyBoxConfig.ElementInfo decode(ProtoReader2 reader) throws IOException {
        return decodeStatic(reader);
    }
}
