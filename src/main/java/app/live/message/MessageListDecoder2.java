/*
 * Decodes a CeremonyMessage from a protobuf stream inside decode itself, after two PatchProxy
 * checks that may return a substitute result first. Tag 1 fills the common message data, each tag
 * 2 appends one entry from KeyValueDecoder.readKeyValue, and tag 3 sets the int64 count. Other
 * tags are skipped.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class MessageListDecoder2 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // Robust hot-patch redirects for this method and for the static decode
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80909);
        if (proxyResult.isSupported) {
            return (CeremonyMessage) proxyResult.result;
        }
        PatchProxyResult staticProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80908);
        if (!staticProxyResult.isSupported) {
            CeremonyMessage message = new CeremonyMessage();
            // keyValues is allocated up front, so it is empty, never null, when no tag 2 arrives.
            // Tags 2, 3, 2 yield two entries and a count.
            message.keyValues = new ArrayList<>();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag != -1) {
                    if (nextTag != 1) {
                        if (nextTag != 2) {
                            if (nextTag != 3) {
                                ProtoHelper.skipField(reader);
                            } else {
                                // If tag 3 repeats, each read overwrites count, so the last value
                                // in the stream is kept. With no tag 3, count keeps its initial
                                // value.
                                message.count = ProtoHelper.readInt64(reader);
                            }
                        } else {
                            message.keyValues.add(KeyValueDecoder.readKeyValue(reader));
                        }
                    } else {
                        message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    }
                } else {
                    // Reached only when nextTag returns -1. endMessage receives the token from
                    // beginMessage to close this message's scope.
                    reader.endMessage(token);
                    return message;
                }
            }
        } else {
            return (CeremonyMessage) staticProxyResult.result;
        }
    }
}
