/*
 * Decodes an AppListResponse.AppList message from a ProtoReader2. Every field-1 occurrence adds
 * one AppInfo built from the same reader, and any other field is skipped. decode is the
 * ProtoDecoder entry point and forwards to the static decodeAppList. Each of the two methods first
 * lets PatchProxy return its own result.
 */
package app.live.chatroom.proto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class BoxListDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.live.protobuf.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 39006);
        return proxy.isSupported ? (AppListResponse.AppList) proxy.result : decodeAppList(reader);
    }

    public static AppListResponse.AppList decodeAppList(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 39007);
        if (proxy.isSupported) {
            return (AppListResponse.AppList) proxy.result;
        }
        AppListResponse.AppList appList = new AppListResponse.AppList();
        // The list is created before reading, so a message with no field-1 entries yields an empty
        // list rather than null.
        appList.items = new ArrayList<>();
        long begin = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            // A tag of -1 ends this message. endMessage must receive the value that beginMessage
            // returned for the same message.
            if (tag == -1) {
                reader.endMessage(begin);
                return appList;
            } else if (tag != 1) {
                ProtoHelper.skipField(reader);
            } else {
                // Field 1 is repeated, so each occurrence appends one more item, constructed from
                // the reader at its current position.
                appList.items.add(new AppListResponse.AppInfo(reader));
            }
        }
    }
}
