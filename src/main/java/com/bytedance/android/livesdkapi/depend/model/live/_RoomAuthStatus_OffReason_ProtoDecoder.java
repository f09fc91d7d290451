/*
 * Decodes a RoomAuthStatus.OffReason: it reads only tag 1, as the gift string, and skips every
 * other field. decode tries the PatchProxy hook and otherwise calls decodeStatic. decodeStatic
 * opens the message, loops over tags until nextTag returns -1, closes the message with the same
 * token and returns the object.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _RoomAuthStatus_OffReason_ProtoDecoder implements ProtoDecoder<RoomAuthStatus.OffReason> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final RoomAuthStatus.OffReason decode(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89363);
        return proxy.isSupported ? (RoomAuthStatus.OffReason) proxy.result : decodeStatic(protoReader);
    }

    public static RoomAuthStatus.OffReason decodeStatic(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89364);
        if (proxy.isSupported) {
            return (RoomAuthStatus.OffReason) proxy.result;
        }
        RoomAuthStatus.OffReason offReason = new RoomAuthStatus.OffReason();
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag == -1) {
                protoReader.endMessage(token);
                return offReason;
            } else if (tag != 1) {
                ProtoHelper.skipField(protoReader);
            } else {
                offReason.gift = ProtoHelper.readString(protoReader);
            }
        }
    }
}
