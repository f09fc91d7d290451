/*
 * Builds an ApplyStatus from a protobuf reader. decode is the ProtoDecoder entry point and
 * forwards to decodeStatic, which can also be called directly on a shared reader. Both methods
 * first offer the call to PatchProxy and return its result when it is supported. decodeStatic
 * reads tags until the reader reports -1, keeps field 1 and skips all others.
 */
package app.broadcast.resolution;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class ApplyStatusDecoder implements ProtoDecoder {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 3573);
        if (patchProxyResult.isSupported) {
            return (ApplyStatus) patchProxyResult.result;
        }
        return decodeStatic(protoReader2);
    }

    public static ApplyStatus decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult changeQuickRedirectResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 3572);
        if (changeQuickRedirectResult.isSupported) {
            return (ApplyStatus) changeQuickRedirectResult.result;
        }
        ApplyStatus instance = new ApplyStatus();
        // The token from beginMessage must be handed back to endMessage once the loop ends, so the
        // reader leaves this message's scope.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return instance;
            } else if (tag != 1) {
                ProtoHelper.skipField(reader);
            } else {
                instance.applyStatus = ProtoHelper.readInt32(reader);
            }
        }
    }
}
