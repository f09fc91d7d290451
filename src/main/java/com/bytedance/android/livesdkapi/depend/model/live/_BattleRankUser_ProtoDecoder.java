/*
 * Reads a RankInfo2 entry. Field 1 is a nested user decoded by _User_ProtoDecoder. Fields 2, 3 and
 * 4 are 64-bit integers stored in score, rank and gradeBuffScore. Any other field number is
 * skipped. A field missing from the message keeps whatever value a new RankInfo2 starts with,
 * because nothing here assigns defaults.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.RankInfo2;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _BattleRankUser_ProtoDecoder implements ProtoDecoder<RankInfo2> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static RankInfo2 decodeStatic(ProtoReader2 protoReader) throws IOException {
        // A supported patch result is returned as is, bypassing the loop below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89257);
        if (proxy.isSupported) {
            return (RankInfo2) proxy.result;
        }
        RankInfo2 rankInfo2 = new RankInfo2();
        long token = protoReader.beginMessage();
        while (true) {
            // The loop exits only on -1, after endMessage closes this nested message.
            int tag = protoReader.nextTag();
            if (tag != -1) {
                if (tag == 1) {
                    // The user message is decoded in place from the shared reader, and the loop
                    // resumes after it.
                    rankInfo2.user = _User_ProtoDecoder.decodeStatic(protoReader);
                } else if (tag == 2) {
                    rankInfo2.score = ProtoHelper.readInt64(protoReader);
                } else if (tag == 3) {
                    rankInfo2.rank = ProtoHelper.readInt64(protoReader);
                } else if (tag != 4) {
                    // Skipping unknown numbers keeps the reader aligned with the next field.
                    ProtoHelper.skipField(protoReader);
                } else {
                    // Field 4 is stored at full 64-bit width, like score and rank.
                    rankInfo2.gradeBuffScore = ProtoHelper.readInt64(protoReader);
                }
            } else {
                protoReader.endMessage(token);
                return rankInfo2;
            }
        }
    }

    @Override // app.live.sdk.proto.runtime.core.ProtoDecoder
    public final RankInfo2 decode(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89258);
        if (proxy.isSupported) {
            return (RankInfo2) proxy.result;
        }
        return decodeStatic(protoReader);
    }
}
