package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.core.base.proto.adapter.decoder.CacheDataContext;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

/**
 * Decodes a LinkerUpdateLinkTypeApplyContent from tags 1, 2 and 3. The nested branches map tag 2
 * to the outer else.
 */
@Keep
public final class _LinkerUpdateLinkTypeApplyContent_ProtoDecoder implements ProtoDecoder<LinkerUpdateLinkTypeApplyContent> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static LinkerUpdateLinkTypeApplyContent decodeStatic(CacheDataContext cacheDataContext) throws IOException {
        Object[] objArr = {cacheDataContext};
        // Robust patch hook. If a patch supports this id, its result is returned.
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 89702);
        if (proxy.isSupported) {
            return (LinkerUpdateLinkTypeApplyContent) proxy.result;
        }
        LinkerUpdateLinkTypeApplyContent proto = new LinkerUpdateLinkTypeApplyContent();
        long token = cacheDataContext.c();
        while (true) {
            int tag = cacheDataContext.f();
            if (tag == -1) {
                break;
            }
            if (tag == 1) {
                proto.fromUserId = ProtoHelper.f(cacheDataContext);
            } else if (tag != 2) {
                if (tag != 3) {
                    ProtoHelper.h(cacheDataContext);
                } else {
                    // linkType is read with ProtoHelper.e, not cast from ProtoHelper.f as in the
                    // other linker decoders. Keep the read that matches its field type.
                    proto.linkType = ProtoHelper.e(cacheDataContext);
                }
            } else {
                // This branch is reached only for tag 2.
                proto.toUserId = ProtoHelper.f(cacheDataContext);
            }
        }
        // This pairs with the token taken before the loop.
        cacheDataContext.d(token);
        return proto;
    }

    @Override
    public final LinkerUpdateLinkTypeApplyContent decode(CacheDataContext cacheDataContext) throws IOException {
        Object[] objArr = {cacheDataContext};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 89703);
        if (proxy.isSupported) {
            return (LinkerUpdateLinkTypeApplyContent) proxy.result;
        }
        return decodeStatic(cacheDataContext);
    }
}
