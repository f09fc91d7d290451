/*
 * Reads a protobuf message from a ProtoReader2 into a ConfigResult, keeping the common message
 * data, a priority and a toast string. The instance decode method and the static decodeStatic both
 * first ask PatchProxy whether a patch takes over, and fall back to the built-in field loop
 * otherwise.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class ChatMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.proto.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80921);
        // Falls back to decodeStatic, which repeats its own patch check.
        return proxy.isSupported ? (ConfigResult) proxy.result : decodeStatic(reader);
    }

    public static ConfigResult decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80920);
        if (proxy.isSupported) {
            return (ConfigResult) proxy.result;
        }
        ConfigResult m = new ConfigResult();
        // The marker from beginMessage is handed back to endMessage once nextTag reports -1,
        // closing this nested message.
        long start = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                reader.endMessage(start);
                return m;
            } else if (nextTag == 1) {
                m.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            } else if (nextTag == 2) {
                m.priority = ProtoHelper.readInt64(reader);
            } else if (nextTag != 3) {
                ProtoHelper.skipField(reader);
            } else {
                m.toast = ProtoHelper.readString(reader);
            }
        }
    }
}
