/*
 * Decodes a RoomBorderInfo.DynamicBorderInfo message, reading tag 1 as the 64-bit assetId and
 * skipping any other tag. RoomBorderInfo's decoder calls decodeStatic for its tag 3. decode is the
 * ProtoDecoder entry that forwards here, and both consult PatchProxy first.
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
public final class _RoomBorderInfo_DynamicBorderInfo_ProtoDecoder implements ProtoDecoder<RoomBorderInfo.DynamicBorderInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static RoomBorderInfo.DynamicBorderInfo decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89372);
        if (proxy.isSupported) {
            return (RoomBorderInfo.DynamicBorderInfo) proxy.result;
        }
        RoomBorderInfo.DynamicBorderInfo dynamicBorderInfo = new RoomBorderInfo.DynamicBorderInfo();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            // Tag -1 ends the message, and endMessage receives the token from beginMessage so that
            // the two calls stay paired.
            if (tag == -1) {
                reader.endMessage(token);
                return dynamicBorderInfo;
            } else if (tag != 1) {
                ProtoHelper.skipField(reader);
            } else {
                // If tag 1 repeats, the last assetId read is the one kept.
                dynamicBorderInfo.assetId = ProtoHelper.readInt64(reader);
            }
        }
    }

    @Override
    public final RoomBorderInfo.DynamicBorderInfo decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89371);
        return proxy.isSupported ? (RoomBorderInfo.DynamicBorderInfo) proxy.result : decodeStatic(reader);
    }
}
