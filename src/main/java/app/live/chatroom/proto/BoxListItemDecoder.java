/*
 * Decodes one AppListResponse.AppInfo from a ProtoReader2. Fields 1 to 6 are strings passed to the
 * setters for app id, name, icon URL, version, config and description. Field 7 is a boolean passed
 * to setCanStartByAudience. Unknown tags are skipped. The loop runs until nextTag returns -1, then
 * closes the message with the value beginMessage returned. decode forwards to the static method,
 * and each method first lets PatchProxy answer.
 */
package app.live.chatroom.proto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class BoxListItemDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.live.protobuf.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 39008);
        return proxy.isSupported ? (AppListResponse.AppInfo) proxy.result : decodeAppInfo(reader);
    }

    public static AppListResponse.AppInfo decodeAppInfo(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 39009);
        if (proxy.isSupported) {
            return (AppListResponse.AppInfo) proxy.result;
        }
        AppListResponse.AppInfo appInfo = new AppListResponse.AppInfo();
        long begin = reader.beginMessage();
        // Every field occurrence calls its setter again, so if a tag repeats, the later value is
        // the last one set.
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    appInfo.setAppId(ProtoHelper.readString(reader));
                    break;
                case 2:
                    appInfo.setName(ProtoHelper.readString(reader));
                    break;
                case 3:
                    appInfo.setIconUrl(ProtoHelper.readString(reader));
                    break;
                case 4:
                    appInfo.setVersion(ProtoHelper.readString(reader));
                    break;
                case 5:
                    appInfo.setConfig(ProtoHelper.readString(reader));
                    break;
                case 6:
                    appInfo.setDesc(ProtoHelper.readString(reader));
                    break;
                case 7:
                    appInfo.setCanStartByAudience(ProtoHelper.readBool(reader));
                    break;
                // Unknown tags must be skipped, not ignored. Otherwise the reader would take their
                // payload as the next tag.
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
        // endMessage is called only after the loop has consumed every field, closing the bracket
        // opened by beginMessage.
        reader.endMessage(begin);
        return appInfo;
    }
}
