package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.linker.model.SytatoKickContent;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.core.base.proto.adapter.decoder.CacheDataContext;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

/**
 * Decodes a SytatoKickContent with three fields. The nested if chain is equivalent to a switch
 * over tags 1, 2 and 3.
 */
@Keep
public final class _LinkerSysKickOutContent_ProtoDecoder implements ProtoDecoder<SytatoKickContent> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static SytatoKickContent decodeStatic(CacheDataContext cacheDataContext) throws IOException {
        Object[] objArr = {cacheDataContext};
        // Robust patch hook. A supported patch result replaces decoding.
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 89701);
        if (proxy.isSupported) {
            return (SytatoKickContent) proxy.result;
        }
        SytatoKickContent proto = new SytatoKickContent();
        long token = cacheDataContext.c();
        while (true) {
            int tag = cacheDataContext.f();
            if (tag == -1) {
                break;
            }
            if (tag == 1) {
                proto.userId = ProtoHelper.f(cacheDataContext);
            } else if (tag != 2) {
                if (tag != 3) {
                    ProtoHelper.h(cacheDataContext);
                } else {
                    proto.toastMsg = ProtoHelper.g(cacheDataContext);
                }
            } else {
                // Tag 2 fills sytatoIdStr, which is read with the same ProtoHelper.g call as
                // toastMsg.
                proto.sytatoIdStr = ProtoHelper.g(cacheDataContext);
            }
        }
        // This closes the pairing with the token taken before the loop.
        cacheDataContext.d(token);
        return proto;
    }

    @Override
    public final SytatoKickContent decode(CacheDataContext cacheDataContext) throws IOException {
        Object[] objArr = {cacheDataContext};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 89700);
        if (proxy.isSupported) {
            return (SytatoKickContent) proxy.result;
        }
        return decodeStatic(cacheDataContext);
    }
}
