package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.linker.model.LinkerSetting;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.core.base.proto.adapter.decoder.CacheDataContext;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

/**
 * Decodes a LinkerSetting. Tags 1, 4 and 5 keep the full value, while tags 2, 3 and 6 are cast to
 * int.
 */
@Keep
public final class _LinkerSetting_ProtoDecoder implements ProtoDecoder<LinkerSetting> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static LinkerSetting decodeStatic(CacheDataContext cacheDataContext) throws IOException {
        Object[] objArr = {cacheDataContext};
        // Robust patch hook. A supported patch result short-circuits decoding.
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 89697);
        if (proxy.isSupported) {
            return (LinkerSetting) proxy.result;
        }
        LinkerSetting proto = new LinkerSetting();
        long token = cacheDataContext.c();
        while (true) {
            int tag = cacheDataContext.f();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    // maxMemberLimit keeps the uncast value, unlike linkType and scene below.
                    proto.maxMemberLimit = ProtoHelper.f(cacheDataContext);
                    break;
                case 2:
                    // Casting to int drops the high 32 bits. Reading 4294967297 this way yields 1.
                    proto.linkType = (int) ProtoHelper.f(cacheDataContext);
                    break;
                case 3:
                    proto.scene = (int) ProtoHelper.f(cacheDataContext);
                    break;
                case 4:
                    // The owner ids keep the full long width, so they must not be narrowed.
                    proto.ownerUserId = ProtoHelper.f(cacheDataContext);
                    break;
                case 5:
                    proto.ownerRoomId = ProtoHelper.f(cacheDataContext);
                    break;
                case 6:
                    proto.vendor = (int) ProtoHelper.f(cacheDataContext);
                    break;
                default:
                    // Unknown tags go to ProtoHelper.h, so new fields can be added without
                    // breaking this decoder.
                    ProtoHelper.h(cacheDataContext);
                    break;
            }
        }
        // This pairs with the token taken before the loop.
        cacheDataContext.d(token);
        return proto;
    }

    @Override
    public final LinkerSetting decode(CacheDataContext cacheDataContext) throws IOException {
        Object[] objArr = {cacheDataContext};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 89696);
        if (proxy.isSupported) {
            return (LinkerSetting) proxy.result;
        }
        return decodeStatic(cacheDataContext);
    }
}
