/*
 * Decodes an ElemListInfo.ElemItem. Tags 1, 2 and 3 are 64-bit integers for elemType, elemId and
 * itemId, tag 4 is a resource decoded by ItemDecoder.decodeItem, and other tags are skipped.
 * decode forwards to the static decodeElemItem, and both methods first let PatchProxy return a
 * result.
 */
package app.live.chatroom.proto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class ElemItemDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ElemListInfo.ElemItem decodeElemItem(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 39014);
        if (proxy.isSupported) {
            return (ElemListInfo.ElemItem) proxy.result;
        }
        ElemListInfo.ElemItem elem = new ElemListInfo.ElemItem();
        long begin = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            } else if (tag != 1) {
                if (tag != 2) {
                    if (tag != 3) {
                        if (tag != 4) {
                            ProtoHelper.skipField(reader);
                        } else {
                            // resource is the only nested field. It stays null when tag 4 is
                            // absent.
                            elem.resource = ItemDecoder.decodeItem(reader);
                        }
                    } else {
                        elem.itemId = ProtoHelper.readInt64(reader);
                    }
                } else {
                    elem.elemId = ProtoHelper.readInt64(reader);
                }
            } else {
                // When absent, elemType and the two ids keep the defaults of 0 that ElemItem
                // declares.
                elem.elemType = ProtoHelper.readInt64(reader);
            }
        }
        reader.endMessage(begin);
        return elem;
    }

    @Override // app.live.protobuf.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 39015);
        return proxy.isSupported ? (ElemListInfo.ElemItem) proxy.result : decodeElemItem(reader);
    }
}
