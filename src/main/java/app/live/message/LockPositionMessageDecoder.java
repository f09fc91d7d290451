/*
 * Decodes a protobuf payload into an InRoomBannerRefreshMessage. Field 1 is the common base data,
 * field 2 a delay in seconds read as int64 and narrowed to int, and field 3 a position read as
 * int32; other fields are skipped. decode forwards to the static method behind the same patch
 * check.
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

public final class LockPositionMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static InRoomBannerRefreshMessage decodeLinkTypeChanged(ProtoReader2 reader) throws IOException {
        // If PatchProxy handles the call, its result is returned and no bytes are read here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81048);
        if (result.isSupported) {
            return (InRoomBannerRefreshMessage) result.result;
        }
        InRoomBannerRefreshMessage object = new InRoomBannerRefreshMessage();
        // Keep this token and hand it to endMessage after the loop; the two calls bracket exactly
        // this message.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            // -1 means the message is exhausted; missing numeric fields stay 0 and baseMessage
            // stays null.
            if (tag == -1) break;
            switch (tag) {
                case 2: {
                    // The cast drops the high 32 bits, so 4294967306 (2^32 + 10) becomes 10
                    // seconds, and values that set bit 31 turn negative.
                    object.maxDelaySeconds = ((int)ProtoHelper.readInt64(reader));
                    break;
                }
                case 3: {
                    // Read as int32, so no cast is needed, unlike field 2.
                    object.position = ProtoHelper.readInt32(reader);
                    break;
                }
                case 1: {
                    object.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                }
                default: {
                    // Unknown fields are skipped so that a later field 1, 2 or 3 is still found.
                    ProtoHelper.skipField(reader);
                }
            }
        }
        reader.endMessage(token);
        return object;
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81049);
        if (result.isSupported) {
            return (InRoomBannerRefreshMessage) result.result;
        }
        return decodeLinkTypeChanged(reader);
    }
}
