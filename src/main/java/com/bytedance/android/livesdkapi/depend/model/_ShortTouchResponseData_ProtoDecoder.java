/*
 * Decodes a protobuf short-touch response into a ShortTouchInfo whose only read field is a
 * repeated list of areas at field 1; every other field is skipped. Each area is decoded by
 * _ShortTouchArea_ProtoDecoder from the same reader, and decode delegates to decodeStatic after
 * the Robust patch check.
 */
package com.bytedance.android.livesdkapi.depend.model;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ShortTouchArea_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.recharge2.ShortTouchInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _ShortTouchResponseData_ProtoDecoder implements ProtoDecoder<ShortTouchInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ShortTouchInfo decodeStatic(ProtoReader2 protoReader) throws IOException {
        // Robust hot-patch dispatch
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89018);
        // A supported patch result is returned in place of decoding.
        if (result.isSupported) {
            return (ShortTouchInfo) result.result;
        }
        ShortTouchInfo shortTouchInfo = new ShortTouchInfo();
        // The area list is created first, so a response with no field 1 returns an empty list.
        // Each field-1 occurrence appends one area in wire order.
        shortTouchInfo.shortTouchArea = new ArrayList<>();
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag == -1) {
                // The token from beginMessage goes back to endMessage when nextTag signals the end
                // with -1.
                protoReader.endMessage(token);
                return shortTouchInfo;
            } else if (tag != 1) {
                ProtoHelper.skipField(protoReader);
            } else {
                shortTouchInfo.shortTouchArea.add(_ShortTouchArea_ProtoDecoder.decodeStatic(protoReader));
            }
        }
    }

    @Override
    public final ShortTouchInfo decode(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89019);
        if (result.isSupported) {
            return (ShortTouchInfo) result.result;
        }
        return decodeStatic(protoReader);
    }
}
