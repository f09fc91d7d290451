/*
 * Decodes a protobuf message into a LiveNearbyTVInfo, reading field 1 as the enabled flag and
 * field 2 as the text string and skipping every other tag. decode delegates to decodeStatic, and
 * both return a PatchProxy result instead when it is marked supported.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.live.model3.LiveNearbyTVInfo;

import java.io.IOException;

@Keep
public final class _LiveNearbyTVInfo_ProtoDecoder implements ProtoDecoder<LiveNearbyTVInfo>
{
    public static ChangeQuickRedirect changeQuickRedirect;

    public static LiveNearbyTVInfo decodeStatic(final ProtoReader2 reader2) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader2}, null, _LiveNearbyTVInfo_ProtoDecoder.changeQuickRedirect, true, 89337);
        if (result.isSupported) {
            return (LiveNearbyTVInfo)result.result;
        }
        // Nothing is preset, so a message without field 1 or 2 leaves enabled and text at the
        // constructor's values.
        final LiveNearbyTVInfo liveNearbyTVInfo = new LiveNearbyTVInfo();
        final long token = reader2.beginMessage();
        while (true) {
            final int tag = reader2.nextTag();
            if (tag == -1) {
                break;
            }
            if (tag == 1) {
                liveNearbyTVInfo.enabled = ProtoHelper.readBool(reader2);
            }
            else {
                // Unknown tags are skipped with ProtoHelper.skipField so reading moves on to the
                // next tag. For example, a stream with tags 1, 7, 2 sets enabled, skips 7, then
                // sets text.
                if (tag != 2) {
                    ProtoHelper.skipField(reader2);
                    continue;
                }
                liveNearbyTVInfo.text = ProtoHelper.readString(reader2);
            }
        }
        reader2.endMessage(token);
        return liveNearbyTVInfo;
    }

    @Override
    public final LiveNearbyTVInfo decode(ProtoReader2 reader2) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader2}, this, _LiveNearbyTVInfo_ProtoDecoder.changeQuickRedirect, false, 89338);
        if (result.isSupported) {
            return (LiveNearbyTVInfo)result.result;
        }
        return decodeStatic(reader2);
    }
}
