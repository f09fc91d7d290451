/*
 * Decodes a RoomBorderInfo message. Tag 1 is the 64-bit borderType, tags 2 and 3 are nested
 * StaticBorderInfo and DynamicBorderInfo messages read by their own decoders from the same reader,
 * and tag 4 is the 64-bit duration. Other tags are skipped. decode forwards to decodeStatic, and
 * both let PatchProxy supply a result before any reading happens.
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
public final class _RoomBorderInfo_ProtoDecoder implements ProtoDecoder<RoomBorderInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static RoomBorderInfo decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89373);
        if (proxy.isSupported) {
            return (RoomBorderInfo) proxy.result;
        }
        RoomBorderInfo roomBorderInfo = new RoomBorderInfo();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return roomBorderInfo;
            } else if (tag != 1) {
                // The two nested fields are decoded independently, so one stream may fill
                // staticBorderInfo, dynamicBorderInfo, both or neither. Nothing here checks them
                // against borderType.
                if (tag != 2) {
                    if (tag != 3) {
                        if (tag != 4) {
                            // Skipping unrecognised tags keeps the loop positioned on the next
                            // field.
                            ProtoHelper.skipField(reader);
                        } else {
                            roomBorderInfo.duration = ProtoHelper.readInt64(reader);
                        }
                    } else {
                        roomBorderInfo.dynamicBorderInfo = _RoomBorderInfo_DynamicBorderInfo_ProtoDecoder.decodeStatic(reader);
                    }
                } else {
                    roomBorderInfo.staticBorderInfo = _RoomBorderInfo_StaticBorderInfo_ProtoDecoder.decodeStatic(reader);
                }
            } else {
                roomBorderInfo.borderType = ProtoHelper.readInt64(reader);
            }
        }
    }

    @Override
    public final RoomBorderInfo decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89374);
        return proxy.isSupported ? (RoomBorderInfo) proxy.result : decodeStatic(reader);
    }
}
