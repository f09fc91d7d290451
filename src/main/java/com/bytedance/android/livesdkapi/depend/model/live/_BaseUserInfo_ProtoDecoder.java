package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.live.model3.UserBrief;

import java.io.IOException;

/**
 * Decodes the BaseUserInfo message (the user of a battle user info) into a UserBrief. The wire tags
 * of this message's fields are not known in this code base, so every field is skipped and the
 * model keeps its defaults; the message's bytes are consumed so the enclosing message decodes on.
 */
@Keep
public final class _BaseUserInfo_ProtoDecoder implements ProtoDecoder<UserBrief> {

    public static UserBrief decodeStatic(ProtoReader2 reader) throws IOException {
        UserBrief value = new UserBrief();
        long token = reader.beginMessage();
        while (reader.nextTag() != -1) {
            ProtoHelper.skipField(reader);
        }
        reader.endMessage(token);
        return value;
    }

    @Override
    public final UserBrief decode(ProtoReader2 reader) throws IOException {
        return decodeStatic(reader);
    }
}
