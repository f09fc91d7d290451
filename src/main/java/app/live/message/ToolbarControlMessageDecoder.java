/*
 * Decodes a ToolbarControlMessage from protobuf: the common header plus three int32 codes for
 * event type, component type and operation type. decode lets an instance PatchProxy hook and then
 * a static one supply the result. Only when neither does is the tag loop run, bracketed by
 * beginMessage and endMessage.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class ToolbarControlMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.live.proto.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        ToolbarControlMessage result;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81387);
        if (proxy.isSupported) {
            result = (ToolbarControlMessage) proxy.result;
        } else {
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81386);
            if (proxy2.isSupported) {
                result = (ToolbarControlMessage) proxy2.result;
            } else {
                // A new message is built per call, and a repeated tag overwrites the earlier
                // value.
                ToolbarControlMessage message = new ToolbarControlMessage();
                // The token must come back to endMessage, which happens only when nextTag returns
                // -1.
                long token = reader.beginMessage();
                while (true) {
                    int tag = reader.nextTag();
                    if (tag != -1) {
                        if (tag != 1) {
                            if (tag != 2) {
                                // Tag 3 has no branch, so it goes to skipField with every other
                                // unknown tag. For example, a stream holding tags 1, 3 and 5 fills
                                // baseMessage and opType and leaves componentType and eventType at
                                // their defaults.
                                if (tag != 4) {
                                    if (tag != 5) {
                                        ProtoHelper.skipField(reader);
                                    } else {
                                        message.opType = ProtoHelper.readInt32(reader);
                                    }
                                } else {
                                    message.componentType = ProtoHelper.readInt32(reader);
                                }
                            } else {
                                message.eventType = ProtoHelper.readInt32(reader);
                            }
                        } else {
                            // The header is read by its own nested decoder from the same reader.
                            message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                        }
                    } else {
                        reader.endMessage(token);
                        return message;
                    }
                }
            }
        }
        return result;
    }
}
