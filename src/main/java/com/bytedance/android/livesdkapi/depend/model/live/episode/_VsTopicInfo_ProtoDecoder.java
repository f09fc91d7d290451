/*
 * Reads a protobuf VsTopicInfo message from a ProtoReader2 into a new VsTopicInfo. It takes an id,
 * title, commerce flag and play count directly, and passes tags 5 and 6 to
 * _ImageModel_ProtoDecoder and _VsTopicInfo_TimePoint_ProtoDecoder on the same reader. decode is
 * the ProtoDecoder entry point and defers to decodeStatic, which nested decoders can also call
 * directly. Both methods first let the PatchProxy hook supply the result.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _VsTopicInfo_ProtoDecoder implements ProtoDecoder<VsTopicInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final VsTopicInfo decode(ProtoReader2 reader) throws IOException {
        // If PatchProxy reports the call as supported, its result replaces the whole decode and
        // the reader is not touched here; otherwise control falls through to decodeStatic.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89622);
        if (proxy.isSupported) {
            return (VsTopicInfo) proxy.result;
        }
        return decodeStatic(reader);
    }

    public static VsTopicInfo decodeStatic(ProtoReader2 reader) throws IOException {
        // The static path passes null and true where decode passes this and false, since there is
        // no instance here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89623);
        if (proxy.isSupported) {
            return (VsTopicInfo) proxy.result;
        }
        VsTopicInfo vsTopicInfo = new VsTopicInfo();
        // The token from beginMessage is handed back to endMessage after the loop, pairing the two
        // calls around the field reads.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            // nextTag returns -1 when the message has no more fields, and any field that never
            // appeared keeps its Java default (0, false or null).
            if (tag == -1) {
                break;
            } else if (tag == 1) {
                vsTopicInfo.challengeId = ProtoHelper.readInt64(reader);
            } else if (tag == 2) {
                vsTopicInfo.title = ProtoHelper.readString(reader);
            } else if (tag == 3) {
                vsTopicInfo.isCommerce = ProtoHelper.readBool(reader);
            } else if (tag == 4) {
                vsTopicInfo.playCount = ProtoHelper.readInt64(reader);
            } else if (tag == 5) {
                vsTopicInfo.cover = _ImageModel_ProtoDecoder.decodeStatic(reader);
            } else if (tag != 6) {
                ProtoHelper.skipField(reader);
            } else {
                // Tag 6 lands in this else branch because every other tag not in 1 to 5 was
                // already routed to skipField; a repeated tag simply overwrites the earlier value.
                vsTopicInfo.timePoint = _VsTopicInfo_TimePoint_ProtoDecoder.decodeStatic(reader);
            }
        }
        reader.endMessage(token);
        return vsTopicInfo;
    }
}
