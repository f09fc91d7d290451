/*
 * Reads a protobuf CityEffect message, where tag 1 is an image model for the effect resource and
 * tag 2 is the city string. Tag 3 is a repeated user id collected into showEffectUserIdList
 * through LiveUtils.decodeIntoList. decode delegates to decodeStatic after the PatchProxy check.
 * decodeStatic creates the list up front, runs the tag loop between beginMessage and endMessage,
 * and returns the filled object.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.linker.model.CityEffect;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import live.util2.LiveUtils;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _CityEffect_ProtoDecoder implements ProtoDecoder<CityEffect> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final CityEffect decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89655);
        if (proxy.isSupported) {
            return (CityEffect) proxy.result;
        }
        return decodeStatic(reader);
    }

    public static CityEffect decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89654);
        if (proxy.isSupported) {
            return (CityEffect) proxy.result;
        }
        CityEffect cityEffect = new CityEffect();
        // The list exists before any tag is read, so a message with no tag 3 still returns an
        // empty list, and each tag 3 appends to this same instance.
        cityEffect.showEffectUserIdList = new ArrayList<>();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return cityEffect;
            } else if (tag == 1) {
                cityEffect.effectResource = _ImageModel_ProtoDecoder.decodeStatic(reader);
            } else if (tag != 2) {
                // Tags other than 1, 2 and 3 fall to skipField through this nested test; tag 2 is
                // handled by the outer else below.
                if (tag != 3) {
                    ProtoHelper.skipField(reader);
                } else {
                    // Repeated user id: decode one value and append it to the list
                    LiveUtils.decodeIntoList(reader, cityEffect.showEffectUserIdList);
                }
            } else {
                // A repeated city tag overwrites the earlier string.
                cityEffect.city = ProtoHelper.readString(reader);
            }
        }
    }
}
