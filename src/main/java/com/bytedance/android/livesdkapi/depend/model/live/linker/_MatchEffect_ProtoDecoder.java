/*
 * Reads one MatchEffect protobuf message from a ProtoReader2. Field 1 sets showEffect, field 2 is
 * handed to the image-model decoder for effectResource, and any other field is skipped. The
 * instance decode and the static decodeStatic share one path: each first asks PatchProxy.proxy,
 * and only when that result is unsupported does decoding go ahead.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.linker.model.MatchEffect;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _MatchEffect_ProtoDecoder implements ProtoDecoder<MatchEffect> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static MatchEffect decodeStatic(ProtoReader2 cacheDataContext) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cacheDataContext}, null, changeQuickRedirect, true, 89714);
        if (result.isSupported) {
            return (MatchEffect) result.result;
        }
        MatchEffect matchEffect = new MatchEffect();
        // The value from beginMessage must go back to endMessage once nextTag reports -1, which
        // closes this message before it is returned.
        long c = cacheDataContext.beginMessage();
        while (true) {
            int f = cacheDataContext.nextTag();
            if (f == -1) {
                cacheDataContext.endMessage(c);
                return matchEffect;
            } else if (f != 1) {
                if (f != 2) {
                    // Unmapped field numbers are skipped, so input that carries extra fields still
                    // decodes.
                    ProtoHelper.skipField(cacheDataContext);
                } else {
                    // If field 2 appears more than once, the last decoded image replaces earlier
                    // ones. If it is absent, effectResource keeps whatever the constructor left.
                    matchEffect.effectResource = _ImageModel_ProtoDecoder.decodeStatic(cacheDataContext);
                }
            } else {
                matchEffect.showEffect = ProtoHelper.readBool(cacheDataContext);
            }
        }
    }

    @Override
    public final MatchEffect decode(ProtoReader2 cacheDataContext) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cacheDataContext}, this, changeQuickRedirect, false, 89715);
        if (result.isSupported) {
            return (MatchEffect) result.result;
        }
        return decodeStatic(cacheDataContext);
    }
}
