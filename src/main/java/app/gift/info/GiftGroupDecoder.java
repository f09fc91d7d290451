/*
 * Reads one GiftGroup message from a ProtoReader2. Field 1 is the int32 count and field 2 the
 * text. Unknown fields are skipped, so newer payloads still parse. GiftsInfoDecoder calls
 * decodeStatic once for each repeated group entry, and decode wraps it for the ProtoDecoder
 * interface. Both check for a Robust patch first.
 */
package app.gift.info;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class GiftGroupDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static GiftGroup decodeStatic(ProtoReader2 protoReader2) throws IOException {
        // Static patch lookup (null receiver, static flag true); a supported result replaces the
        // whole decode.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader2}, null, changeQuickRedirect, true, 66251);
        if (result.isSupported) {
            return (GiftGroup) result.result;
        }
        GiftGroup giftGroup = new GiftGroup();
        long token = protoReader2.beginMessage();
        while (true) {
            int tag = protoReader2.nextTag();
            if (tag == -1) {
                // The message is closed with its token before returning, which leaves the reader
                // positioned after this group for the caller's loop.
                protoReader2.endMessage(token);
                return giftGroup;
            } else if (tag == 1) {
                giftGroup.groupCount = ProtoHelper.readInt32(protoReader2);
            } else if (tag != 2) {
                ProtoHelper.skipField(protoReader2);
            } else {
                giftGroup.groupText = ProtoHelper.readString(protoReader2);
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 66252);
        if (result.isSupported) {
            return (GiftGroup) result.result;
        }
        return decodeStatic(protoReader2);
    }
}
