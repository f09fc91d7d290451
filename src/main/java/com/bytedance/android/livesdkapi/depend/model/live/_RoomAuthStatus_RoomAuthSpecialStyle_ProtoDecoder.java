/*
 * Decodes a RoomAuthStatus.RoomAuthSpecialStyle message, whose only recognised field is tag 1: a
 * nested Style that the Style decoder reads from the same reader. decode forwards to decodeStatic,
 * and both offer the call to PatchProxy before doing any reading.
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
public final class _RoomAuthStatus_RoomAuthSpecialStyle_ProtoDecoder implements ProtoDecoder<RoomAuthStatus.RoomAuthSpecialStyle> {
    /**
     * Static redirect hook consulted by both PatchProxy calls in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static RoomAuthStatus.RoomAuthSpecialStyle decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89368);
        if (proxy.isSupported) {
            return (RoomAuthStatus.RoomAuthSpecialStyle) proxy.result;
        }
        RoomAuthStatus.RoomAuthSpecialStyle roomAuthSpecialStyle = new RoomAuthStatus.RoomAuthSpecialStyle();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return roomAuthSpecialStyle;
            } else if (tag != 1) {
                ProtoHelper.skipField(reader);
            } else {
                // A repeated tag 1 replaces the earlier Style. Every other tag is skipped, and tag
                // -1 closes the message with the beginMessage token.
                roomAuthSpecialStyle.style = _RoomAuthStatus_Style_ProtoDecoder.decodeStatic(reader);
            }
        }
    }

    @Override
    public final RoomAuthStatus.RoomAuthSpecialStyle decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89367);
        return proxy.isSupported ? (RoomAuthStatus.RoomAuthSpecialStyle) proxy.result : decodeStatic(reader);
    }
}
