/*
 * Decodes a protobuf message into an InsertMessage. Field 1 fills baseMessage through the common
 * message-data decoder, field 2 is read as an int32 actionType, field 3 is decoded into
 * shortTouchArea, and other fields are skipped. Two PatchProxy checks, first instance-scoped and
 * then static, can provide the result before anything is read. A begin/end token pair scopes the
 * reading.
 */
package app.live.message;

import com.bytedance.android.live.base.model._ShortTouchArea_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class TouchAreaMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 protoReader2) throws IOException {
        InsertMessage insertMessage;
        // A supported instance-level proxy result is cast and returned at the end, without
        // touching the reader.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 81359);
        if (proxy.isSupported) {
            insertMessage = (InsertMessage) proxy.result;
        } else {
            // Static-scoped check; the stream is parsed only when this one is also unsupported.
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{protoReader2}, null, changeQuickRedirect, true, 81358);
            if (!proxy2.isSupported) {
                InsertMessage insertMessage2 = new InsertMessage();
                // The token is handed back to endMessage when nextTag reports -1.
                long token = protoReader2.beginMessage();
                while (true) {
                    int nextTag = protoReader2.nextTag();
                    if (nextTag != -1) {
                        if (nextTag != 1) {
                            if (nextTag != 2) {
                                // Only field numbers 1 to 3 are read; every other tag falls
                                // through to skipField.
                                if (nextTag != 3) {
                                    ProtoHelper.skipField(protoReader2);
                                } else {
                                    // The nested touch area is consumed in full by its own
                                    // decoder, and the last occurrence wins if repeated.
                                    insertMessage2.shortTouchArea = _ShortTouchArea_ProtoDecoder.decodeStatic(protoReader2);
                                }
                            } else {
                                // actionType is read as int32; its meaning is not interpreted
                                // here.
                                insertMessage2.actionType = ProtoHelper.readInt32(protoReader2);
                            }
                        } else {
                            insertMessage2.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(protoReader2);
                        }
                    } else {
                        // Exits the loop, closes the message scope and returns the populated
                        // InsertMessage.
                        protoReader2.endMessage(token);
                        return insertMessage2;
                    }
                }
            } else {
                return (InsertMessage) proxy2.result;
            }
        }
        return insertMessage;
    }
}
