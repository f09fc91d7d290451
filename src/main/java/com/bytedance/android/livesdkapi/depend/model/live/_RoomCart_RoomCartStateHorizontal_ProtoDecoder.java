/*
 * Decodes a RoomCart.RoomCartStateHorizontal message whose only recognised field is tag 1, the
 * boolean allowShowCart; anything else is skipped. RoomCart's decoder calls decodeStatic for its
 * tag 7, and decode forwards to the same method. Both give PatchProxy the first chance to return a
 * result.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _RoomCart_RoomCartStateHorizontal_ProtoDecoder implements ProtoDecoder<RoomCart.RoomCartStateHorizontal> {
    /**
     * Static hook read by both PatchProxy calls in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static RoomCart.RoomCartStateHorizontal decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89382);
        if (proxy.isSupported) {
            return (RoomCart.RoomCartStateHorizontal) proxy.result;
        }
        RoomCart.RoomCartStateHorizontal roomCartStateHorizontal = new RoomCart.RoomCartStateHorizontal();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            // Without tag 1 in the stream, allowShowCart keeps whatever value a new
            // RoomCartStateHorizontal starts with.
            if (tag == -1) {
                reader.endMessage(token);
                return roomCartStateHorizontal;
            } else if (tag != 1) {
                ProtoHelper.skipField(reader);
            } else {
                // If tag 1 appears more than once, the last value read is the one kept.
                roomCartStateHorizontal.allowShowCart = ProtoHelper.readBool(reader);
            }
        }
    }

    @Override
    public final RoomCart.RoomCartStateHorizontal decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89381);
        return proxy.isSupported ? (RoomCart.RoomCartStateHorizontal) proxy.result : decodeStatic(reader);
    }
}
