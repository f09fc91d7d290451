/*
 * Decodes a HighlightText message. Tag 1 is the content string, tag 2 is the needHighLight flag,
 * and any other tag is skipped. decode forwards to the static decodeBoxStatusResult, and both
 * methods first let PatchProxy return a result.
 */
package app.live.chatroom.proto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class BoxStatusResultDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static HighlightText decodeBoxStatusResult(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 39003);
        if (proxy.isSupported) {
            return (HighlightText) proxy.result;
        }
        HighlightText hl = new HighlightText();
        long begin = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            } else if (tag == 1) {
                hl.content = ProtoHelper.readString(reader);
            } else if (tag != 2) {
                ProtoHelper.skipField(reader);
            } else {
                hl.needHighLight = ProtoHelper.readBool(reader);
            }
        }
        // When tags are absent, content keeps HighlightText's initial value and needHighLight
        // stays false.
        reader.endMessage(begin);
        return hl;
    }

    @Override // app.live.protobuf.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 39002);
        return proxy.isSupported ? (HighlightText) proxy.result : decodeBoxStatusResult(reader);
    }
}
