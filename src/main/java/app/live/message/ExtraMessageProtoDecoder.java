/*
 * Decodes a protobuf-encoded TempStateAreaMessage: common message data, four 64-bit integer fields
 * (element type, element id, item id and status) and a nested resource. Patch checks may return a
 * result before any reading; otherwise fields are read by number until the end marker.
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

public final class ExtraMessageProtoDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // The instance-form patch check runs first; the static form follows only when this one
        // does not apply.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81377);
        if (proxy.isSupported) {
            return (TempStateAreaMessage) proxy.result;
        }
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81376);
        if (proxy2.isSupported) {
            return (TempStateAreaMessage) proxy2.result;
        }
        TempStateAreaMessage tempStateAreaMessage = new TempStateAreaMessage();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag != -1) {
                switch (tag) {
                    case 1:
                        tempStateAreaMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                        break;
                    case 2:
                        // Fields 2 to 5 all use readInt64, so each holds the full 64-bit value
                        // with no narrowing.
                        tempStateAreaMessage.elemType = ProtoHelper.readInt64(reader);
                        break;
                    case 3:
                        tempStateAreaMessage.elemId = ProtoHelper.readInt64(reader);
                        break;
                    case 4:
                        tempStateAreaMessage.itemId = ProtoHelper.readInt64(reader);
                        break;
                    case 5:
                        tempStateAreaMessage.status = ProtoHelper.readInt64(reader);
                        break;
                    case 6:
                        // StringQuadDecoder reads the nested resource from the same reader, so the
                        // next nextTag starts after it.
                        tempStateAreaMessage.resource = StringQuadDecoder.decodeStatic(reader);
                        break;
                    default:
                        // Unknown field numbers are skipped so later fields are still reached.
                        ProtoHelper.skipField(reader);
                        break;
                }
            } else {
                // endMessage with the begin token must run before returning, or an enclosing
                // decoder would continue reading from the wrong place.
                reader.endMessage(token);
                return tempStateAreaMessage;
            }
        }
    }
}
