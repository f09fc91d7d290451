/*
 * Reads the VsTopicInfo.SeeTime message, which _VsTopicInfo_ProtoDecoder decodes as tag 6 of a
 * topic, taking duration from tag 1 and start from tag 2 as 64-bit integers. decode forwards to
 * decodeStatic after the PatchProxy check, and decodeStatic brackets its tag loop with
 * beginMessage and endMessage on the shared reader.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _VsTopicInfo_TimePoint_ProtoDecoder implements ProtoDecoder<VsTopicInfo.SeeTime> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final VsTopicInfo.SeeTime decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89624);
        if (proxy.isSupported) {
            return (VsTopicInfo.SeeTime) proxy.result;
        }
        return decodeStatic(reader);
    }

    public static VsTopicInfo.SeeTime decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89625);
        if (proxy.isSupported) {
            return (VsTopicInfo.SeeTime) proxy.result;
        }
        VsTopicInfo.SeeTime timePoint = new VsTopicInfo.SeeTime();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            // Unknown tags are skipped rather than rejected, so a message with extra fields still
            // yields both known values, and a missing field leaves 0.
            if (tag == -1) {
                break;
            } else if (tag == 1) {
                timePoint.duration = ProtoHelper.readInt64(reader);
            } else if (tag != 2) {
                ProtoHelper.skipField(reader);
            } else {
                // Tag 2 is reached only through this else, after -1, 1 and every other tag have
                // been tested.
                timePoint.start = ProtoHelper.readInt64(reader);
            }
        }
        reader.endMessage(token);
        return timePoint;
    }
}
