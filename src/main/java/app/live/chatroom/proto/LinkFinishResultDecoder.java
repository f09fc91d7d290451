/*
 * Decodes one protobuf message into a LinkFinishResult once the instance and static PatchProxy
 * hooks decline. It holds two counts, totalApplyNum from tag 1 and totalLinkedNum from tag 2. All
 * other tags are skipped, and a count whose tag never appears stays 0.
 */
package app.live.chatroom.proto;

import com.bytedance.android.livesdk.chatroom.model.LinkFinishResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class LinkFinishResultDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.proto.runtime.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        LinkFinishResult linkFinishResult;
        // The instance hook is checked first, then the static one; the first result marked
        // isSupported is returned and nothing is read here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 38975);
        if (proxy.isSupported) {
            linkFinishResult = (LinkFinishResult) proxy.result;
        } else {
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 38974);
            if (proxy2.isSupported) {
                linkFinishResult = (LinkFinishResult) proxy2.result;
            } else {
                LinkFinishResult linkFinishResult2 = new LinkFinishResult();
                long mark = reader.beginMessage();
                while (true) {
                    int nextTag = reader.nextTag();
                    if (nextTag == -1) {
                        break;
                    } else if (nextTag == 1) {
                        // Both counts arrive as 64-bit values and are cast to int, which keeps
                        // only the low 32 bits: 4294967301 (2^32 + 5) would be stored as 5.
                        linkFinishResult2.totalApplyNum = (int) ProtoHelper.readInt64(reader);
                    } else if (nextTag != 2) {
                        ProtoHelper.skipField(reader);
                    } else {
                        linkFinishResult2.totalLinkedNum = (int) ProtoHelper.readInt64(reader);
                    }
                }
                reader.endMessage(mark);
                linkFinishResult = linkFinishResult2;
            }
        }
        return linkFinishResult;
    }
}
