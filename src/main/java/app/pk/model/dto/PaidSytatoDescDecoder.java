/*
 * Decodes a protobuf message into a LimitedTimeInfo. Field 1 is read as paidCount and field 2 as
 * limitedTime, both as 64-bit integers, and every other field is skipped. The decode method is the
 * ProtoDecoder entry point and delegates to the static parser. Each of the two first asks
 * PatchProxy whether a patch handles the call, and returns that result if so.
 */
package app.pk.model.dto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class PaidSytatoDescDecoder implements ProtoDecoder {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.accessibility.proto.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 38747);
        if (proxy.isSupported) {
            return (LimitedTimeInfo) proxy.result;
        }
        return parsePaidSytatoDescIpml(reader);
    }

    private static LimitedTimeInfo parsePaidSytatoDescIpml(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 38748);
        if (proxy.isSupported) {
            return (LimitedTimeInfo) proxy.result;
        }
        LimitedTimeInfo limitedTimeInfo = new LimitedTimeInfo();
        // The position returned here is handed back to endMessage once the tags run out, which
        // closes this message on the shared reader.
        long position = protoReader.beginMessage();
        while (true) {
            int readTag = protoReader.nextTag();
            // nextTag returns -1 at the end of the message, and that is the only way out of the
            // loop.
            if (readTag == -1) {
                protoReader.endMessage(position);
                return limitedTimeInfo;
            } else if (readTag == 1) {
                // If tag 1 appears twice, the later value overwrites the earlier one.
                limitedTimeInfo.paidCount = ProtoHelper.readInt64(protoReader);
            } else if (readTag != 2) {
                // Unknown tags are skipped rather than rejected, so extra fields in the input do
                // not stop decoding.
                ProtoHelper.skipField(protoReader);
            } else {
                limitedTimeInfo.limitedTime = ProtoHelper.readInt64(protoReader);
            }
        }
    }
}
