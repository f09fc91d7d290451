/*
 * Reads a two-field protobuf message into a PairStruct, field 1 into first and field 2 into
 * second, both as 64-bit integers. Only the instance decode method is reachable from outside; it
 * runs the private readPair unless the patch proxy supplies a result.
 */
package app.live.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class PairDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static PairStruct readPair(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81238);
        if (proxyResult.isSupported) {
            return (PairStruct) proxyResult.result;
        }
        // A missing field leaves its member at its default; e.g. a message carrying only field 2 =
        // 7 gives first at its default and second = 7.
        PairStruct pairStruct = new PairStruct();
        long token = reader.beginMessage();
        while (true) {
            switch (reader.nextTag()) {
                case 1:
                    pairStruct.first = ProtoHelper.readInt64(reader);
                    break;
                case 2:
                    pairStruct.second = ProtoHelper.readInt64(reader);
                    break;
                case -1:
                    reader.endMessage(token);
                    return pairStruct;
                // Any other field is skipped.
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81239);
        if (proxyResult.isSupported) {
            return (PairStruct) proxyResult.result;
        }
        return readPair(reader);
    }
}
