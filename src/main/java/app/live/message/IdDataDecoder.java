/*
 * Decodes one protobuf message into a SytaToBigEventMessage.SwitchEarphoneMonitorContent, reading
 * only tag 1 as the int32 toStatus. The decode method delegates to the static decoder, and both
 * return PatchProxy's result instead when the proxy supports the call.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class IdDataDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static SytaToBigEventMessage.SwitchEarphoneMonitorContent decodeIdData(ProtoReader2 reader) throws IOException {
        // If the proxy reports support, its cast result is returned and the reader is not
        // advanced.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81123);
        if (proxy.isSupported) {
            return (SytaToBigEventMessage.SwitchEarphoneMonitorContent) proxy.result;
        }
        SytaToBigEventMessage.SwitchEarphoneMonitorContent switchEarphoneMonitorContent = new SytaToBigEventMessage.SwitchEarphoneMonitorContent();
        // This token is returned to endMessage once nextTag gives -1, closing this message.
        long beginMessage = reader.beginMessage();
        while (true) {
            int readTag = reader.nextTag();
            if (readTag != -1) {
                if (readTag != 1) {
                    // Every tag other than 1 is skipped together with its payload. A repeated tag
                    // 1 leaves the last status read.
                    ProtoHelper.skipField(reader);
                } else {
                    switchEarphoneMonitorContent.toStatus = ProtoHelper.readInt32(reader);
                }
            } else {
                reader.endMessage(beginMessage);
                return switchEarphoneMonitorContent;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 81122);
        return proxy.isSupported ? (SytaToBigEventMessage.SwitchEarphoneMonitorContent) proxy.result : decodeIdData(protoReader2);
    }

}
