/*
 * Decodes a protobuf PingExtra whose only field read here is pingDuration at tag 1, stored as an
 * int32; every other tag is skipped. decodeStatic does the parsing and decode is the ProtoDecoder
 * entry that calls it after the PatchProxy check.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.episode.model.PingExtra;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _LivePingExtra_ProtoDecoder implements ProtoDecoder<PingExtra> {
    /**
     * Static redirect object shared by both methods' PatchProxy.proxy calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static PingExtra decodeStatic(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89593);
        if (proxy.isSupported) {
            return (PingExtra) proxy.result;
        }
        PingExtra pingExtra = new PingExtra();
        long beginMessage = protoReader.beginMessage();
        while (true) {
            int nextTag = protoReader.nextTag();
            // An empty message returns a PingExtra with pingDuration left at its default.
            if (nextTag == -1) {
                protoReader.endMessage(beginMessage);
                return pingExtra;
            } else if (nextTag != 1) {
                ProtoHelper.skipField(protoReader);
            } else {
                // If tag 1 appears more than once, the last value read is kept.
                pingExtra.pingDuration = ProtoHelper.readInt32(protoReader);
            }
        }
    }

    /**
     * Instance form required by ProtoDecoder; its only work after the PatchProxy check is to call
     * decodeStatic.
     */
    @Override
    public final PingExtra decode(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89592);
        if (proxy.isSupported) {
            return (PingExtra) proxy.result;
        }
        return decodeStatic(protoReader);
    }
}
