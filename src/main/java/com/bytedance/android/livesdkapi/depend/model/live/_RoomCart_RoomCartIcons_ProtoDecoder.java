/*
 * Decodes a RoomCart.RoomCartIcons message of three strings, all read with readString: tag 1
 * staticIconUrl, tag 2 animatedIconUrl and tag 3 animatedCommonIconUrl. Other tags are skipped,
 * and -1 closes the message. RoomCart's decoder reaches it for tag 8. decode is the interface
 * entry that forwards to decodeStatic, and both check PatchProxy first.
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
public final class _RoomCart_RoomCartIcons_ProtoDecoder implements ProtoDecoder<RoomCart.RoomCartIcons> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static RoomCart.RoomCartIcons decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89380);
        if (proxy.isSupported) {
            return (RoomCart.RoomCartIcons) proxy.result;
        }
        RoomCart.RoomCartIcons roomCartIcons = new RoomCart.RoomCartIcons();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            // An empty message returns -1 on the first nextTag call and yields a RoomCartIcons
            // whose three fields still hold their starting values.
            if (tag == -1) {
                reader.endMessage(token);
                return roomCartIcons;
            } else if (tag != 1) {
                if (tag != 2) {
                    if (tag != 3) {
                        // Skipping keeps the reader positioned on the next field when an
                        // unrecognised tag appears.
                        ProtoHelper.skipField(reader);
                    } else {
                        roomCartIcons.animatedCommonIconUrl = ProtoHelper.readString(reader);
                    }
                } else {
                    roomCartIcons.animatedIconUrl = ProtoHelper.readString(reader);
                }
            } else {
                roomCartIcons.staticIconUrl = ProtoHelper.readString(reader);
            }
        }
    }

    @Override
    public final RoomCart.RoomCartIcons decode(ProtoReader2 reader) throws IOException {
        // PatchProxy is called with this as the receiver and the static flag false, matching the
        // instance method.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89379);
        return proxy.isSupported ? (RoomCart.RoomCartIcons) proxy.result : decodeStatic(reader);
    }
}
