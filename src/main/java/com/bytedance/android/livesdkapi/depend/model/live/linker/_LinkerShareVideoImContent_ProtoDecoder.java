/*
 * Decodes an ImContent carrying one string, imContent, at tag 1, and skips every other field. It
 * has the same shape as the toast decoder: decodeStatic does the work and the instance decode
 * satisfies ProtoDecoder.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.linker.model.ImContent;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _LinkerShareVideoImContent_ProtoDecoder implements ProtoDecoder<ImContent> {
    /**
     * Passed to both PatchProxy.proxy calls; only a result with isSupported false lets the real
     * decoding run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ImContent decodeStatic(ProtoReader2 cacheDataContext) throws IOException {
        Object[] objArr = {cacheDataContext};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 89699);
        if (proxy.isSupported) {
            return (ImContent) proxy.result;
        }
        // A message without tag 1 leaves imContent unassigned by this method; with several tag 1
        // fields, the last string read is kept.
        ImContent proto = new ImContent();
        long token = cacheDataContext.beginMessage();
        while (true) {
            int tag = cacheDataContext.nextTag();
            if (tag == -1) {
                break;
            }
            // Everything except tag 1 goes to ProtoHelper.skipField.
            if (tag != 1) {
                ProtoHelper.skipField(cacheDataContext);
            } else {
                proto.imContent = ProtoHelper.readString(cacheDataContext);
            }
        }
        // Paired with the beginMessage token above and reached only after nextTag reports -1.
        cacheDataContext.endMessage(token);
        return proto;
    }

    @Override
    public final ImContent decode(ProtoReader2 cacheDataContext) throws IOException {
        Object[] objArr = {cacheDataContext};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 89698);
        if (proxy.isSupported) {
            return (ImContent) proxy.result;
        }
        return decodeStatic(cacheDataContext);
    }
}
