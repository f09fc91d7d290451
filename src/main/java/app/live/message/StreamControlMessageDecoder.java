/*
 * Decodes a protobuf StreamControlMessage made of the common header in field 1 and a controlParams
 * string in field 2. PatchProxy may return a result at instance level and then at static level.
 * The reader is consumed only when both decline.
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

public final class StreamControlMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81196);
        if (result.isSupported) {
            return (StreamControlMessage) result.result;
        }
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81197);
        if (staticResult.isSupported) {
            return (StreamControlMessage) staticResult.result;
        }
        StreamControlMessage instance = new StreamControlMessage();
        // The loop ends only when nextTag returns -1. At that point endMessage takes back the
        // token from beginMessage and the instance is returned.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return instance;
            }
            switch (tag) {
                case 1:
                    instance.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    // Kept as one raw string; this decoder does not parse it further.
                    instance.controlParams = ProtoHelper.readString(reader);
                    break;
                // Unrecognised field numbers are skipped, so extra fields from the sender do not
                // abort decoding.
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }
}
