package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

/**
 * Decodes the AdminRecordAdminInfo message (the admin of an admin record message). The wire tags
 * of this message's fields are not known in this code base, so every field is skipped and the
 * model keeps its defaults; the message's bytes are consumed so the enclosing message decodes on.
 */
@Keep
public final class _AdminRecordAdminInfo_ProtoDecoder implements ProtoDecoder<AdminRecordAdminInfo> {

    public static AdminRecordAdminInfo decodeStatic(ProtoReader2 reader) throws IOException {
        AdminRecordAdminInfo value = new AdminRecordAdminInfo();
        long token = reader.beginMessage();
        while (reader.nextTag() != -1) {
            ProtoHelper.skipField(reader);
        }
        reader.endMessage(token);
        return value;
    }

    @Override
    public final AdminRecordAdminInfo decode(ProtoReader2 reader) throws IOException {
        return decodeStatic(reader);
    }
}
