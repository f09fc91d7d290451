/*
 * Decodes a protobuf-encoded SytatoNotifyMessage from fields 1 to 3 of the reader. The two patch
 * checks may each return a result first; otherwise the loop reads fields by number until nextTag
 * signals the end.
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

public final class TextMessageProtoDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // The instance-form patch is tried before the static form, and either one short-circuits
        // the decode.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81166);
        if (proxy.isSupported) {
            return (SytatoNotifyMessage) proxy.result;
        }
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81167);
        if (proxy2.isSupported) {
            return (SytatoNotifyMessage) proxy2.result;
        }
        // Produces a SytatoNotifyMessage with common data, a notify type and a toast text.
        SytatoNotifyMessage sytatoNotifyMessage = new SytatoNotifyMessage();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag != -1) {
                if (tag != 1) {
                    if (tag != 2) {
                        // Tags 1, 2 and 3 map to base data, notifyType and toastMsg through the
                        // nested tests; any other number is skipped.
                        if (tag != 3) {
                            ProtoHelper.skipField(reader);
                        } else {
                            sytatoNotifyMessage.toastMsg = ProtoHelper.readString(reader);
                        }
                    } else {
                        // notifyType is read as a 32-bit integer.
                        sytatoNotifyMessage.notifyType = ProtoHelper.readInt32(reader);
                    }
                } else {
                    sytatoNotifyMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                }
            } else {
                // Ending with the begin token leaves the reader positioned for any enclosing
                // message.
                reader.endMessage(token);
                return sytatoNotifyMessage;
            }
        }
    }
}
