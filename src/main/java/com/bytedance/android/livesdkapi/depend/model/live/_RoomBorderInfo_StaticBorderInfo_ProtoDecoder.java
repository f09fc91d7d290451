/*
 * Decodes a RoomBorderInfo.StaticBorderInfo message that holds four images. Tags 1 to 4 fill top,
 * bottom, left and right, and each image is decoded by the shared ImageModel decoder from the same
 * reader. Any other tag is skipped. The RoomBorderInfo decoder calls it for tag 2, and both entry
 * points first offer the call to PatchProxy.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _RoomBorderInfo_StaticBorderInfo_ProtoDecoder implements ProtoDecoder<RoomBorderInfo.StaticBorderInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static RoomBorderInfo.StaticBorderInfo decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89376);
        if (proxy.isSupported) {
            return (RoomBorderInfo.StaticBorderInfo) proxy.result;
        }
        RoomBorderInfo.StaticBorderInfo staticBorderInfo = new RoomBorderInfo.StaticBorderInfo();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return staticBorderInfo;
            } else if (tag != 1) {
                // The tags map to sides as 1 top, 2 bottom, 3 left and 4 right, which differs from
                // the order the branches appear in. A side whose tag never arrives keeps whatever
                // value a new StaticBorderInfo starts with.
                if (tag != 2) {
                    if (tag != 3) {
                        if (tag != 4) {
                            ProtoHelper.skipField(reader);
                        } else {
                            // A repeated tag replaces the earlier image for that side.
                            staticBorderInfo.right = _ImageModel_ProtoDecoder.decodeStatic(reader);
                        }
                    } else {
                        staticBorderInfo.left = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    }
                } else {
                    staticBorderInfo.bottom = _ImageModel_ProtoDecoder.decodeStatic(reader);
                }
            } else {
                staticBorderInfo.top = _ImageModel_ProtoDecoder.decodeStatic(reader);
            }
        }
    }

    @Override
    public final RoomBorderInfo.StaticBorderInfo decode(ProtoReader2 reader) throws IOException {
        // Instance entry for ProtoDecoder; it forwards to decodeStatic unless PatchProxy returns a
        // result.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89375);
        return proxy.isSupported ? (RoomBorderInfo.StaticBorderInfo) proxy.result : decodeStatic(reader);
    }
}
