/*
 * Moves the reader past one whole message while keeping none of its contents, so a caller can
 * parse a waiting-list change without reading its fields. The static and instance entry points
 * follow the same PatchProxy pattern as the other linker decoders.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.linker.model.Placeholder;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

/**
 * The produced Placeholder has no fields read, so every tag in the message goes to ProtoHelper.skipField
 * and the result is always a fresh Placeholder.
 */
@Keep
public final class _LinkerWaitingListChangeContent_ProtoDecoder implements ProtoDecoder<Placeholder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Placeholder decodeStatic(ProtoReader2 cacheDataContext) throws IOException {
        Object[] objArr = {cacheDataContext};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 89711);
        if (proxy.isSupported) {
            return (Placeholder) proxy.result;
        }
        Placeholder proto = new Placeholder();
        long token = cacheDataContext.beginMessage();
        while (true) {
            int tag = cacheDataContext.nextTag();
            if (tag == -1) {
                break;
            }
            // skipField runs once per tag, so the reader moves past each field's value before the
            // next nextTag call.
            ProtoHelper.skipField(cacheDataContext);
        }
        // Closes the message with the token from beginMessage, after every field has been skipped.
        cacheDataContext.endMessage(token);
        return proto;
    }

    @Override
    public final Placeholder decode(ProtoReader2 cacheDataContext) throws IOException {
        Object[] objArr = {cacheDataContext};
        // A supported patch result is returned exactly as PatchProxy gives it, in place of calling
        // decodeStatic.
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 89710);
        if (proxy.isSupported) {
            return (Placeholder) proxy.result;
        }
        return decodeStatic(cacheDataContext);
    }
}
