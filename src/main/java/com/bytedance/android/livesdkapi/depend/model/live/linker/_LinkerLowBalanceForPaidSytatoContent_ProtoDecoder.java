/*
 * Decodes a ToastContent whose one read field is the toast string at tag 1, skipping every other
 * field. decode is the instance form that ProtoDecoder requires, and it calls decodeStatic unless
 * a patch result is supported.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.linker.model.ToastContent;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _LinkerLowBalanceForPaidSytatoContent_ProtoDecoder implements ProtoDecoder<ToastContent> {
    /**
     * Shared by the static and instance PatchProxy calls below; decoding proceeds only when the
     * proxy result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ToastContent decodeStatic(ProtoReader2 cacheDataContext) throws IOException {
        Object[] objArr = {cacheDataContext};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 89693);
        if (proxy.isSupported) {
            return (ToastContent) proxy.result;
        }
        // If tag 1 never appears, toast is never assigned here; if it appears twice, the later
        // string replaces the earlier one.
        ToastContent proto = new ToastContent();
        long token = cacheDataContext.beginMessage();
        while (true) {
            int tag = cacheDataContext.nextTag();
            if (tag == -1) {
                break;
            }
            // Every tag other than 1, including unknown ones, goes to ProtoHelper.skipField.
            if (tag != 1) {
                ProtoHelper.skipField(cacheDataContext);
            } else {
                proto.toast = ProtoHelper.readString(cacheDataContext);
            }
        }
        // Closes the message opened by beginMessage, using the same token, once nextTag has
        // reported -1.
        cacheDataContext.endMessage(token);
        return proto;
    }

    @Override
    public final ToastContent decode(ProtoReader2 cacheDataContext) throws IOException {
        Object[] objArr = {cacheDataContext};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 89692);
        if (proxy.isSupported) {
            return (ToastContent) proxy.result;
        }
        return decodeStatic(cacheDataContext);
    }
}
