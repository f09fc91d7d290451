/*
 * Reads a MatchInfo message field by field from a ProtoReader2. Scalar fields 1 and 3 to 8 are
 * written straight into the object. Each field 2 occurrence is decoded by
 * _BattlePrecisionMatcher_ProtoDecoder and appended to a list. Decoding runs until the reader
 * reports -1, then returns the beginMessage token to endMessage and hands back the object. The
 * instance decode method forwards to decodeStatic after its own patch check.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.MatchInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _BattlePrecisionMatch_ProtoDecoder implements ProtoDecoder<MatchInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static MatchInfo decodeStatic(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89253);
        if (proxy.isSupported) {
            return (MatchInfo) proxy.result;
        }
        MatchInfo matchInfo = new MatchInfo();
        // The list is created before any field is read, so matchers is never null. A message with
        // no field 2 yields an empty list.
        matchInfo.matchers = new ArrayList();
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            // End of this message: close it with the token from beginMessage before returning, so
            // the reader is positioned for the enclosing message.
            if (tag == -1) {
                protoReader.endMessage(token);
                return matchInfo;
            } else if (tag == 1) {
                matchInfo.sponsorId = ProtoHelper.readInt64(protoReader);
            } else if (tag == 2) {
                // Field 2 is repeated: each occurrence adds one MatcherInfo in wire order, so
                // three field-2 entries give a list of size three.
                matchInfo.matchers.add(_BattlePrecisionMatcher_ProtoDecoder.decodeStatic(protoReader));
            } else if (tag == 3) {
                // Singular fields are overwritten when they appear more than once, so the last
                // value in the message wins.
                matchInfo.matchReason = ProtoHelper.readString(protoReader);
            } else if (tag == 4) {
                matchInfo.waitSeconds = ProtoHelper.readInt64(protoReader);
            } else if (tag == 5) {
                matchInfo.precisionMatchId = ProtoHelper.readInt64(protoReader);
            } else if (tag == 6) {
                matchInfo.activityName = ProtoHelper.readString(protoReader);
            } else if (tag == 7) {
                matchInfo.recommendReason = ProtoHelper.readString(protoReader);
            } else if (tag != 8) {
                // Every field number other than 1 to 8 is skipped.
                ProtoHelper.skipField(protoReader);
            } else {
                matchInfo.signExtra = ProtoHelper.readString(protoReader);
            }
        }
    }

    @Override // app.live.sdk.proto.runtime.core.ProtoDecoder
    public final MatchInfo decode(ProtoReader2 protoReader) throws IOException {
        // Instance-level patch check (false flag, this as the receiver), separate from the static
        // one, so a patch can replace either entry point.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89254);
        if (proxy.isSupported) {
            return (MatchInfo) proxy.result;
        }
        return decodeStatic(protoReader);
    }
}
