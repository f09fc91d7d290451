/*
 * Decodes a ValueMessage from a protobuf stream within decode. This runs after two PatchProxy
 * checks, instance then static-flagged, each able to return a result instead. Tag 1 becomes the
 * common message data, tag 2 the name string, tag 3 the int64 valueType and tag 4 the value
 * string. Other tags are skipped.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class ValueMessageDecoder3 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // Robust hot-patch redirects for this method and for the static decode
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81328);
        if (proxyResult.isSupported) {
            return (ValueMessage) proxyResult.result;
        }
        PatchProxyResult staticProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81329);
        if (!staticProxyResult.isSupported) {
            // Nothing is preallocated, and a field whose tag never arrives keeps its initial
            // value. A repeated tag keeps the last value read: tags 4, 4 carrying "a" then "b"
            // leave value as "b".
            ValueMessage message = new ValueMessage();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag != -1) {
                    if (nextTag != 1) {
                        if (nextTag != 2) {
                            if (nextTag != 3) {
                                if (nextTag != 4) {
                                    // skipField consumes fields outside tags 1 to 4 so the loop
                                    // proceeds to the next tag.
                                    ProtoHelper.skipField(reader);
                                } else {
                                    message.value = ProtoHelper.readString(reader);
                                }
                            } else {
                                message.valueType = ProtoHelper.readInt64(reader);
                            }
                        } else {
                            message.name = ProtoHelper.readString(reader);
                        }
                    } else {
                        message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    }
                } else {
                    // The loop exits only on -1. endMessage then closes the scope with the token
                    // that beginMessage returned.
                    reader.endMessage(token);
                    return message;
                }
            }
        } else {
            return (ValueMessage) staticProxyResult.result;
        }
    }
}
