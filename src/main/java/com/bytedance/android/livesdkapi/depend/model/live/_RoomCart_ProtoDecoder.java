/*
 * Decodes a RoomCart message with a single switch on the field tag. Tag 1 is a boolean, tags 2 and
 * 3 are 64-bit values narrowed to int, tag 4 is a string and tag 5 a 32-bit int. Tags 6 to 8 are
 * nested messages read from the same reader by the vertical-state, horizontal-state and icons
 * decoders. Other tags are skipped, and -1 ends the message. decode forwards to decodeStatic after
 * offering the call to PatchProxy.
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
public final class _RoomCart_ProtoDecoder implements ProtoDecoder<RoomCart> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static RoomCart decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89378);
        if (proxy.isSupported) {
            return (RoomCart) proxy.result;
        }
        RoomCart roomCart = new RoomCart();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return roomCart;
            }
            // Each case breaks out of the switch only, so the while loop goes on to fetch the next
            // tag. Fields can therefore arrive in any order, and a repeated tag overwrites the
            // earlier value.
            switch (tag) {
                case 1:
                    roomCart.cartEnabled = ProtoHelper.readBool(reader);
                    break;
                case 2:
                    // The (int) cast keeps the low 32 bits, so 4294967298 (2^32 + 2) is stored as
                    // 2; cartFlag is narrowed the same way.
                    roomCart.cartTotal = (int) ProtoHelper.readInt64(reader);
                    break;
                case 3:
                    roomCart.cartFlag = (int) ProtoHelper.readInt64(reader);
                    break;
                case 4:
                    roomCart.cartText = ProtoHelper.readString(reader);
                    break;
                case 5:
                    roomCart.cartMode = ProtoHelper.readInt32(reader);
                    break;
                case 6:
                    roomCart.stateVertical = _RoomCart_RoomCartStateVertical_ProtoDecoder.decodeStatic(reader);
                    break;
                case 7:
                    roomCart.stateHorizontal = _RoomCart_RoomCartStateHorizontal_ProtoDecoder.decodeStatic(reader);
                    break;
                case 8:
                    roomCart.cartIcons = _RoomCart_RoomCartIcons_ProtoDecoder.decodeStatic(reader);
                    break;
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }

    @Override
    public final RoomCart decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89377);
        return proxy.isSupported ? (RoomCart) proxy.result : decodeStatic(reader);
    }
}
