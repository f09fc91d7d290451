/*
 * Reads one GiftOperation message and returns a fresh GiftOperation left at its defaults; decode
 * only delegates to decodeStatic, which consumes the message's bytes.
 */
package com.bytedance.android.livesdk.gift.model;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

/** Decodes a GiftOperation: its fields are skipped, as GiftOperation keeps none. */
public final class _GiftOperation_ProtoDecoder implements ProtoDecoder<GiftOperation> {
    @Override
    public final GiftOperation decode(ProtoReader2 reader) throws IOException {
        return decodeStatic(reader);
    }

    public static GiftOperation decodeStatic(ProtoReader2 reader) throws IOException {
        GiftOperation operation = new GiftOperation();
        long token = reader.beginMessage();
        // nextTag gives -1 at the message's end; every other tag's field is skipped whole, and the
        // token from beginMessage then closes the message.
        while (reader.nextTag() != -1) {
            ProtoHelper.skipField(reader);
        }
        reader.endMessage(token);
        return operation;
    }
}
