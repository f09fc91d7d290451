/*
 * Reads a PkContent message by opening it, skipping every field it contains and closing it. The
 * result is a new PkContent with no fields set from the stream. decode forwards to decodeStatic
 * unless the patch hook supplies a result.
 */
package com.bytedance.android.live.renberex.multianchor.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.sytato.model.PkContent;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

@Keep
public final class _ListUserPKContent_ProtoDecoder implements ProtoDecoder<PkContent> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final PkContent decode(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 18729);
        if (proxy.isSupported) {
            return (PkContent) proxy.result;
        }
        return decodeStatic(protoReader2);
    }

    public static PkContent decodeStatic(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, null, changeQuickRedirect, true, 18728);
        if (proxy.isSupported) {
            return (PkContent) proxy.result;
        }
        // The object is returned unchanged from construction whatever the stream holds.
        PkContent pkContent = new PkContent();
        long token = protoReader2.beginMessage();
        // The message has no known fields; skip everything
        while (protoReader2.nextTag() != -1) {
            // Each skip consumes the field's value; without it, nextTag would read value bytes as
            // the next tag and lose its place.
            ProtoHelper.skipField(protoReader2);
        }
        // Closing with the token moves the reader past this message so the caller's loop can
        // continue.
        protoReader2.endMessage(token);
        return pkContent;
    }
}
