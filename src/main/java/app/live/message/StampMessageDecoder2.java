/*
 * Decodes a StampMessage that holds base data and a list of stamps. decode forwards to the static
 * decodeStampMessage unless a Robust patch answers. That method decodes tag 2 entries with
 * StampMessageDecoder's own static method and appends them to a list. Every other tag except 1 is
 * skipped.
 */
package app.live.message;

import com.bytedance.android.livesdk.message.model.StampMessage;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.ArrayList;

public final class StampMessageDecoder2 implements ProtoDecoder {

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // A supported patch result replaces decoding entirely.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81371);
        if (proxyResult.isSupported) {
            return (StampMessage) proxyResult.result;
        }
        return decodeStampMessage(reader);
    }

    public static StampMessage decodeStampMessage(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81370);
        if (proxyResult.isSupported) {
            return (StampMessage) proxyResult.result;
        }
        StampMessage result = new StampMessage();
        // The list is created before reading, so a message without stamps yields an empty list
        // rather than null.
        result.stamps = new ArrayList<>();
        // The beginMessage token must be returned through endMessage after the loop.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1: {
                    result.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                }
                break;
                case 2: {
                    // Each tag-2 field holds one nested stamp, so the list follows wire order. For
                    // example, three tag-2 fields give a three-element list.
                    result.stamps.add(StampMessageDecoder.decodeStampMessage(reader));
                }
                break;
                default: {
                    // Unknown fields are consumed so nextTag stays on field boundaries.
                    ProtoHelper.skipField(reader);
                }
            }
        }
        reader.endMessage(token);
        return result;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
