/*
 * Decodes a DoubleFlagPayload from a protobuf stream, reading field 1 as the boolean and skipping
 * any other field.
 */
package app.live.degrade.payload;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class DoubleFlagPayloadDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult aResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 69601);
        if (aResult.isSupported) {
            return (DoubleFlagPayload) aResult.result;
        }
        // The instance method only delegates, so both entry points share one decoding path.
        return decodeStatic(reader);
    }

    public static DoubleFlagPayload decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult aResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 69602);
        if (aResult.isSupported) {
            return (DoubleFlagPayload) aResult.result;
        }
        DoubleFlagPayload doubleFlagPayload = new DoubleFlagPayload();
        // The token from beginMessage must go back to endMessage after the tag loop, so the reader
        // leaves this nested message where it ends.
        final long token = reader.beginMessage();
        // nextTag returns -1 at the end of the message; an empty message leaves doubleFlag false.
        for (int tag; (tag = reader.nextTag()) != -1; ) {
            switch (tag) {
                case 1: {
                    // If field 1 appears more than once, the last value read wins.
                    doubleFlagPayload.doubleFlag = ProtoHelper.readBool(reader);
                    break;
                }
                default: {
                    // Unknown fields are skipped rather than rejected, so payloads with extra
                    // fields still decode.
                    ProtoHelper.skipField(reader);
                    break;
                }
            }
        }
        reader.endMessage(token);
        return doubleFlagPayload;
    }
}
