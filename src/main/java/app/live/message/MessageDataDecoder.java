/*
 * Reads a protobuf stream into a RoomVerifyMessage: common message data, an action code, content
 * text, an unable-style code and tip text. decode lets PatchProxy supply the result first as an
 * instance hook, then as a static hook, and parses the fields only when both decline.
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

public final class MessageDataDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // A supported instance hook short-circuits decoding and leaves the reader untouched.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81352);
        RoomVerifyMessage message;
        if (result.isSupported) {
            message = (RoomVerifyMessage) result.result;
        } else {
            // Static form of the hook, with a null receiver, tried only after the instance hook
            // declined.
            PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81353);
            if (!staticResult.isSupported) {
                message = new RoomVerifyMessage();
                long token = reader.beginMessage();
                while (true) {
                    int tag = reader.nextTag();
                    // -1 marks the end of the message
                    if (tag == -1) {
                        break;
                    }
                    // Recognised tags are 1, 2, 3, 6 and 7; tags 4 and 5, like any other, go to
                    // skipField, and a repeated tag overwrites the earlier value.
                    if (tag != 1) {
                        if (tag != 2) {
                            if (tag != 3) {
                                if (tag != 6) {
                                    if (tag != 7) {
                                        ProtoHelper.skipField(reader);
                                        continue;
                                    }
                                    message.tipContent = ProtoHelper.readString(reader);
                                    continue;
                                }
                                // action and unableStyle are read as int32 straight into int
                                // fields, so no narrowing cast is involved.
                                message.unableStyle = ProtoHelper.readInt32(reader);
                                continue;
                            }
                            message.content = ProtoHelper.readString(reader);
                            continue;
                        }
                        message.action = ProtoHelper.readInt32(reader);
                        continue;
                    }
                    message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                }
                // endMessage receives the token from beginMessage; a read that throws skips this
                // call and the IOException propagates.
                reader.endMessage(token);
                return message;
            }
            message = (RoomVerifyMessage) staticResult.result;
        }
        return message;
    }
}
