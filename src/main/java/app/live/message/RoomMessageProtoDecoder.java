/*
 * Decodes a protobuf-encoded AudioMessageBase from common message data (field 1) and range
 * information (field 2). Patch checks run first; otherwise fields are read by number until the
 * reader reports the end.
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

public final class RoomMessageProtoDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // When the instance-form patch applies, its result is returned and the reader is left
        // untouched.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80850);
        if (proxy.isSupported) {
            return (AudioMessageBase) proxy.result;
        }
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80851);
        if (proxy2.isSupported) {
            return (AudioMessageBase) proxy2.result;
        }
        AudioMessageBase audioMessageBase = new AudioMessageBase();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag != -1) {
                if (tag != 1) {
                    // Any tag other than 1 or 2 is skipped, so extra fields do not stop decoding.
                    if (tag != 2) {
                        ProtoHelper.skipField(reader);
                    } else {
                        // RangeInfoDecoder consumes the nested message from the same reader before
                        // the loop reads the next tag.
                        audioMessageBase.rangeInfo = RangeInfoDecoder.decodeRangeInfo(reader);
                    }
                } else {
                    audioMessageBase.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                }
            } else {
                // The token from beginMessage must be passed back here so the reader leaves this
                // message correctly.
                reader.endMessage(token);
                return audioMessageBase;
            }
        }
    }
}
