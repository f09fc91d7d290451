/*
 * Decodes a protobuf message into a QueueInfo. Tag 1 feeds the queue-size list through
 * LiveUtils.decodeIntoList, tag 2 is the own-queue priority, tag 3 the priority, and other tags
 * are skipped; a PatchProxy check in both entry points can replace the result.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import live.util2.LiveUtils;

import java.io.IOException;
import java.util.ArrayList;

public final class QueueInfoDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.proto.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81020);
        return proxy.isSupported ? (QueueInfo) proxy.result : readQueueInfo(reader);
    }

    public static QueueInfo readQueueInfo(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81021);
        if (proxy.isSupported) {
            return (QueueInfo) proxy.result;
        }
        QueueInfo m = new QueueInfo();
        // Created before the loop so the list is never null, even when tag 1 never appears, and
        // every tag-1 field is given the same list.
        m.queueSizes = new ArrayList<>();
        long start = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                reader.endMessage(start);
                return m;
            } else if (nextTag == 1) {
                LiveUtils.decodeIntoList(reader, m.queueSizes);
            } else if (nextTag == 2) {
                m.selfQueuePriority = ProtoHelper.readInt64(reader);
            } else if (nextTag != 3) {
                ProtoHelper.skipField(reader);
            } else {
                // Read as int64 then narrowed to int, keeping the low 32 bits: 4294967297 becomes
                // 1.
                m.priority = (int) ProtoHelper.readInt64(reader);
            }
        }
    }
}
