package com.bytedance.android.live.base.model;

import androidx.annotation.Keep;

import app.live.base.model.WidgetConfig;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

/**
 * Decodes the ShortTouchArea (a short-touch widget config) message into a WidgetConfig. The wire tags of this message's fields are not known
 * in this code base, so every field is skipped and the model keeps its defaults; the message's
 * bytes are consumed so the enclosing message decodes on.
 */
@Keep
public final class _ShortTouchArea_ProtoDecoder implements ProtoDecoder<WidgetConfig> {

    public static WidgetConfig decodeStatic(ProtoReader2 reader) throws IOException {
        WidgetConfig value = new WidgetConfig();
        long token = reader.beginMessage();
        while (reader.nextTag() != -1) {
            ProtoHelper.skipField(reader);
        }
        reader.endMessage(token);
        return value;
    }

    @Override
    public final WidgetConfig decode(ProtoReader2 reader) throws IOException {
        return decodeStatic(reader);
    }
}
