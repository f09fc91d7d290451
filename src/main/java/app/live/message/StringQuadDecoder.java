/*
 * Decodes a TempStateAreaMessage.Resource protobuf made of four string fields: tag 1 name, tag 2
 * icon, tag 3 description and tag 4 extra. The static method holds the loop so enclosing decoders
 * can call it on a nested message, and the instance decode adds only the proxy check.
 */
package app.live.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class StringQuadDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static TempStateAreaMessage.Resource decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81379);
        if (proxy.isSupported) {
            return (TempStateAreaMessage.Resource) proxy.result;
        }
        TempStateAreaMessage.Resource resource = new TempStateAreaMessage.Resource();

        // The position saved here must be passed to endMessage when the end tag arrives.
        long position = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                reader.endMessage(position);
                return resource;
            } else if (nextTag == 1) {
                resource.name = ProtoHelper.readString(reader);
            } else if (nextTag == 2) {
                resource.icon = ProtoHelper.readString(reader);
            } else if (nextTag == 3) {
                resource.description = ProtoHelper.readString(reader);
            } else if (nextTag != 4) {
                // Tags above 4 or below 1 are skipped rather than rejected.
                ProtoHelper.skipField(reader);
            } else {
                resource.extra = ProtoHelper.readString(reader);
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81378);
        // Unless the proxy answers, this is the same as calling decodeStatic.
        return proxy.isSupported ? (TempStateAreaMessage.Resource) proxy.result : decodeStatic(reader);
    }
}
