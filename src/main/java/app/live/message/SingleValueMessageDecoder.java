/*
 * Decodes a protobuf message into an EventTimeData that keeps only an event time from tag 1; every
 * other tag is skipped. decode defers to decodeStatic unless PatchProxy reports a patched result.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class SingleValueMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.proto.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81237);
        // The cast expects a patched result to be an EventTimeData.
        return proxy.isSupported ? (EventTimeData) proxy.result : decodeStatic(reader);
    }

    public static EventTimeData decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81236);
        if (proxy.isSupported) {
            return (EventTimeData) proxy.result;
        }
        EventTimeData m = new EventTimeData();
        // The marker from beginMessage goes back to endMessage once nextTag returns -1.
        long start = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                reader.endMessage(start);
                return m;
            } else if (nextTag != 1) {
                ProtoHelper.skipField(reader);
            } else {
                m.eventTime = ProtoHelper.readInt64(reader);
            }
        }
    }
}
