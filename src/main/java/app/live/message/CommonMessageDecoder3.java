/*
 * Decodes one protobuf message into a CommonMessage. Field 1 is read by the common message-data
 * decoder into baseMessage, field 2 is read as a string into data, and other fields are skipped.
 * Two PatchProxy checks, first instance-scoped and then static, can supply the whole result before
 * the reader is used. The beginMessage token is returned to endMessage when nextTag yields -1.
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

public final class CommonMessageDecoder3 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 protoReader2) throws IOException {
        CommonMessage commonMessage;
        // A supported instance-level proxy result is cast and returned at the end, bypassing
        // parsing entirely.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 81200);
        if (proxy.isSupported) {
            commonMessage = (CommonMessage) proxy.result;
        } else {
            // Static-scoped check; a supported result here is returned directly from the else
            // branch below.
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{protoReader2}, null, changeQuickRedirect, true, 81201);
            if (!proxy2.isSupported) {
                CommonMessage commonMessage2 = new CommonMessage();
                // The begin/end token pair scopes field reading to this nested message.
                long token = protoReader2.beginMessage();
                while (true) {
                    int nextTag = protoReader2.nextTag();
                    // A tag of -1 ends the loop, which is the only normal exit.
                    if (nextTag != -1) {
                        if (nextTag != 1) {
                            if (nextTag != 2) {
                                ProtoHelper.skipField(protoReader2);
                            } else {
                                // A repeated field 2 replaces the earlier string rather than
                                // concatenating with it.
                                commonMessage2.data = ProtoHelper.readString(protoReader2);
                            }
                        } else {
                            commonMessage2.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(protoReader2);
                        }
                    } else {
                        protoReader2.endMessage(token);
                        return commonMessage2;
                    }
                }
            } else {
                return (CommonMessage) proxy2.result;
            }
        }
        return commonMessage;
    }
}
