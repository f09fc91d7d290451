/*
 * Decodes a PlaceHolder message: field 1 becomes type, field 2 becomes msg, and any other field is
 * skipped. Both entry points first ask PatchProxy for a replacement result, and decode otherwise
 * forwards to decodeStatic.
 */
package com.bytedance.android.live.base.model.follow;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _PlaceHolder_ProtoDecoder implements ProtoDecoder<PlaceHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static PlaceHolder decodeStatic(final ProtoReader2 reader) throws IOException {
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader},
                (Object) null, _PlaceHolder_ProtoDecoder.changeQuickRedirect, true, 3054);
        if (proxy.isSupported) {
            return (PlaceHolder) proxy.result;
        }
        final PlaceHolder placeHolder = new PlaceHolder();
        final long token = reader.beginMessage();
        while (true) {
            final int tag = reader.nextTag();
            // A tag of -1 from nextTag marks the end of this message and ends the loop.
            if (tag == -1) {
                break;
            }
            // The nested ifs work as a switch on tag: 1 goes to type, 2 to msg, anything else is
            // skipped.
            if (tag != 1) {
                if (tag != 2) {
                    ProtoHelper.skipField(reader);
                } else {
                    // If field 2 never appears, msg keeps the default set in PlaceHolder.
                    placeHolder.msg = ProtoHelper.readString(reader);
                }
            } else {
                // Narrowing keeps the low 32 bits of the 64-bit value, and a repeated field 1
                // overwrites the earlier one.
                placeHolder.type = (int) ProtoHelper.readInt64(reader);
            }
        }
        // The token from beginMessage is returned here to close the message bounds.
        reader.endMessage(token);
        return placeHolder;
    }

    @Override
    public final PlaceHolder decode(final ProtoReader2 protoReader2) throws IOException {
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, _PlaceHolder_ProtoDecoder.changeQuickRedirect,
                false, 3055);
        if (proxy.isSupported) {
            return (PlaceHolder) proxy.result;
        }
        return decodeStatic(protoReader2);
    }
}
