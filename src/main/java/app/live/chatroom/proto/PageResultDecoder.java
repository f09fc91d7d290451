/*
 * Decodes one protobuf message into an ElemListInfo after the instance and static PatchProxy hooks
 * decline. Each tag-1 field is one list element; ElemItemDecoder.decodeElemItem decodes it on the
 * same reader and it is appended to elems in wire order. Tag 2 sets maxShowCount, and every other
 * tag is skipped.
 */
package app.live.chatroom.proto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.ArrayList;

public final class PageResultDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.proto.runtime.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        ElemListInfo elemListInfo;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 39016);
        if (proxy.isSupported) {
            elemListInfo = (ElemListInfo) proxy.result;
        } else {
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 39017);
            if (proxy2.isSupported) {
                elemListInfo = (ElemListInfo) proxy2.result;
            } else {
                ElemListInfo result = new ElemListInfo();
                // elems is created before reading, so a message without tag-1 fields yields an
                // empty list rather than null.
                result.elems = new ArrayList();
                long mark = reader.beginMessage();
                while (true) {
                    int nextTag = reader.nextTag();
                    if (nextTag == -1) {
                        break;
                    } else if (nextTag != 1) {
                        if (nextTag != 2) {
                            ProtoHelper.skipField(reader);
                        } else {
                            // A repeated tag 2 keeps its last value, and an absent one leaves
                            // maxShowCount at 0.
                            result.maxShowCount = ProtoHelper.readInt64(reader);
                        }
                    } else {
                        result.elems.add(ElemItemDecoder.decodeElemItem(reader));
                    }
                }
                reader.endMessage(mark);
                elemListInfo = result;
            }
        }
        return elemListInfo;
    }
}
