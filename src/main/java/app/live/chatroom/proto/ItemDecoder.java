/*
 * Decodes one protobuf message into an ElemListInfo.ElemResource with four string fields, name,
 * icon, description and extra, from tags 1 to 4. decodeItem is static and can be called without an
 * instance. decode implements ProtoDecoder and forwards to it after its own hook check, so a call
 * through decode passes two hook checks.
 */
package app.live.chatroom.proto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class ItemDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reads until nextTag returns -1; a repeated tag overwrites the earlier string, and a field
     * whose tag is absent stays null.
     */
    public static ElemListInfo.ElemResource decodeItem(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 39019);
        if (proxy.isSupported) {
            return (ElemListInfo.ElemResource) proxy.result;
        }
        ElemListInfo.ElemResource elemResource = new ElemListInfo.ElemResource();
        long mark = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                break;
            } else if (nextTag == 1) {
                elemResource.name = ProtoHelper.readString(reader);
            } else if (nextTag == 2) {
                elemResource.icon = ProtoHelper.readString(reader);
            } else if (nextTag == 3) {
                elemResource.description = ProtoHelper.readString(reader);
            } else if (nextTag != 4) {
                ProtoHelper.skipField(reader);
            } else {
                elemResource.extra = ProtoHelper.readString(reader);
            }
        }
        reader.endMessage(mark);
        return elemResource;
    }

    @Override // app.proto.runtime.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 39018);
        return proxy.isSupported ? (ElemListInfo.ElemResource) proxy.result : decodeItem(reader);
    }
}
