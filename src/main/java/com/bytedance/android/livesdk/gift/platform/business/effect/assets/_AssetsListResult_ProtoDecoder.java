/*
 * Decodes a protobuf AssetsResponse message from a ProtoReader2. Each field-1 entry is passed to
 * the AssetsModel decoder and the result is collected into the assets list. decode is the
 * ProtoDecoder entry point and only forwards to decodeStatic, so both paths give the same result.
 */
package com.bytedance.android.livesdk.gift.platform.business.effect.assets;

import androidx.annotation.Keep;

import com.bytedance.android.live.core.resources._AssetsModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.live.assets.AssetsResponse;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _AssetsListResult_ProtoDecoder implements ProtoDecoder<AssetsResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static AssetsResponse decodeStatic(ProtoReader2 reader) throws IOException {
        // If a patch handles the call, its result is returned in place of decoding.
        PatchProxyResult result = PatchProxy.proxy(new Object[] { reader }, null, changeQuickRedirect, true, 64164);
        if (result.isSupported) {
            return (AssetsResponse) result.result;
        }
        AssetsResponse _result_obj = new AssetsResponse();
        // The list exists before reading starts, so a message with no field 1 yields an empty
        // list, never null.
        _result_obj.assets = new ArrayList<>();
        long _token = reader.beginMessage();
        // nextTag returns -1 when the current message ends. Field 1 is repeated, so each
        // occurrence is appended in stream order. Any other tag is skipped, so unknown fields
        // don't stop decoding.
        for (int _nextTag = reader.nextTag(); _nextTag != -1; _nextTag = reader.nextTag()) {
            if (_nextTag != 1) {
                ProtoHelper.skipField(reader);
            } else {
                _result_obj.assets.add(_AssetsModel_ProtoDecoder.decodeStatic(reader));
            }
        }
        // endMessage receives the token that beginMessage returned, pairing the two calls around
        // the field loop.
        reader.endMessage(_token);
        return _result_obj;
    }

    @Override
    public final AssetsResponse decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { reader }, this, changeQuickRedirect, false, 64163);
        if (result.isSupported) {
            return (AssetsResponse) result.result;
        }
        return decodeStatic(reader);
    }
}
