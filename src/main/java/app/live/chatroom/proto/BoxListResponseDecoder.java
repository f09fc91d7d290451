/*
 * Decodes an AppListResponse whose only known field, tag 1, holds an AppList built from the same
 * reader. Every other field is skipped. decode forwards to the static decodeAppListResponse, and
 * both methods first give PatchProxy the chance to return a result.
 */
package app.live.chatroom.proto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class BoxListResponseDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.live.protobuf.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 39010);
        return proxy.isSupported ? (AppListResponse) proxy.result : decodeAppListResponse(reader);
    }

    public static AppListResponse decodeAppListResponse(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 39011);
        if (proxy.isSupported) {
            return (AppListResponse) proxy.result;
        }
        // data stays null if field 1 never appears, so callers cannot assume a list is present.
        AppListResponse response = new AppListResponse();
        long begin = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(begin);
                return response;
            } else if (tag != 1) {
                ProtoHelper.skipField(reader);
            } else {
                // If field 1 appears twice, the second AppList replaces the first; the two are not
                // merged.
                response.data = new AppListResponse.AppList(reader);
            }
        }
    }
}
