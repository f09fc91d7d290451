/*
 * Decodes a RoomAuthStatus.Style message: tag 1 fills unableStyle through readInt32, tag 2 fills
 * content through readString, and every other tag is skipped. The RoomAuthSpecialStyle decoder
 * calls it, and both entry points first give PatchProxy the chance to supply the result.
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
public final class _RoomAuthStatus_Style_ProtoDecoder implements ProtoDecoder<RoomAuthStatus.Style> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static RoomAuthStatus.Style decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89369);
        if (proxy.isSupported) {
            return (RoomAuthStatus.Style) proxy.result;
        }
        RoomAuthStatus.Style style = new RoomAuthStatus.Style();
        long token = reader.beginMessage();
        while (true) {
            // The two fields may arrive in either order, and a missing tag leaves its field at
            // whatever value a new Style starts with. Tag -1 ends the loop and closes the message
            // with its token.
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return style;
            } else if (tag != 1) {
                if (tag != 2) {
                    ProtoHelper.skipField(reader);
                } else {
                    style.content = ProtoHelper.readString(reader);
                }
            } else {
                // Read directly as a 32-bit value through readInt32, rather than as a 64-bit value
                // narrowed with a cast.
                style.unableStyle = ProtoHelper.readInt32(reader);
            }
        }
    }

    @Override
    public final RoomAuthStatus.Style decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89370);
        return proxy.isSupported ? (RoomAuthStatus.Style) proxy.result : decodeStatic(reader);
    }
}
