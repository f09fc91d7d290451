/*
 * Reads one FlexImageStruct message field by field until the reader reports no more tags,
 * collecting repeated urls and the uri; decode delegates to the static entry so callers can use
 * either form.
 */
package com.bytedance.android.live.base.model;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Decodes a FlexImageStruct: tag 1 adds one url to urlList (in wire order), tag 2 is the uri;
 * other tags are skipped.
 */
public final class _FlexImageStruct_ProtoDecoder implements ProtoDecoder<FlexImageStruct> {

    public static FlexImageStruct decodeStatic(ProtoReader2 reader) throws IOException {
        FlexImageStruct struct = new FlexImageStruct();
        // Created before reading, so a message with no tag 1 yields an empty list rather than
        // null.
        struct.urlList = new ArrayList<>();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                // Closing with the token from beginMessage ends this nested message before the
                // struct is returned.
                reader.endMessage(token);
                return struct;
            } else if (tag == 1) {
                struct.urlList.add(ProtoHelper.readString(reader));
            } else if (tag == 2) {
                struct.uri = ProtoHelper.readString(reader);
            } else {
                ProtoHelper.skipField(reader);
            }
        }
    }

    @Override
    public final FlexImageStruct decode(ProtoReader2 reader) throws IOException {
        return decodeStatic(reader);
    }
}
