package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.live.model3.LuckyBoxConfig;

import java.io.IOException;

/**
 * Decodes the ShortTermIndicatorConfig.ForbiddenType message (a forbidden indicator type and its reason). The wire tags of this message's fields are not known in this code base, so
 * every field is skipped and the model keeps its defaults; the message's bytes are consumed so the
 * enclosing message decodes on.
 */
@Keep
public final class _ShortTermIndicatorConfig_ForbiddenType_ProtoDecoder implements ProtoDecoder<LuckyBoxConfig.ForbiddenType> {

    public static LuckyBoxConfig.ForbiddenType decodeStatic(ProtoReader2 reader) throws IOException {
        LuckyBoxConfig.ForbiddenType value = new LuckyBoxConfig.ForbiddenType();
        long token = reader.beginMessage();
        while (reader.nextTag() != -1) {
            ProtoHelper.skipField(reader);
        }
        reader.endMessage(token);
        return value;
    }

    @Override
    public final LuckyBoxConfig.ForbiddenType decode(ProtoReader2 reader) throws IOException {
        return decodeStatic(reader);
    }
}
