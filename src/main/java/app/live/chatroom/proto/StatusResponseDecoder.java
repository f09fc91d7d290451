/*
 * Decodes a StatusResponse. Tag 1 is read as a 64-bit statusCode, and every other tag is skipped.
 * decode forwards to the static decodeStatusResponse, and both methods first let PatchProxy return
 * a result.
 */
package app.live.chatroom.proto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class StatusResponseDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.live.protobuf.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 39013);
        return proxy.isSupported ? (StatusResponse) proxy.result : decodeStatusResponse(reader);
    }

    public static StatusResponse decodeStatusResponse(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 39012);
        if (proxy.isSupported) {
            return (StatusResponse) proxy.result;
        }
        // statusCode stays 0 when tag 1 is absent. If tag 1 repeats, the last value read is kept.
        StatusResponse sr = new StatusResponse();
        long begin = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            } else if (tag != 1) {
                ProtoHelper.skipField(reader);
            } else {
                sr.statusCode = ProtoHelper.readInt64(reader);
            }
        }
        reader.endMessage(begin);
        return sr;
    }
}
