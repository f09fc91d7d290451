/*
 * Reads a BattleScorePairAlias message. Fields 1 and 2 are tested first, then field 12 (a nested
 * grade via _BattleStarActivityGrade_ProtoDecoder). Every other number falls to a switch that
 * handles 13 to 17 and skips the rest. Decoding ends at the reader's -1 marker, after endMessage
 * closes the message.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.BattleScorePairAlias;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _BattleScorePairData_ProtoDecoder implements ProtoDecoder<BattleScorePairAlias> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BattleScorePairAlias decodeStatic(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89262);
        if (proxy.isSupported) {
            return (BattleScorePairAlias) proxy.result;
        }
        BattleScorePairAlias battleScorePairAlias = new BattleScorePairAlias();
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag != -1) {
                if (tag == 1) {
                    // Field 1 is read as an int32 here, while field 1 in
                    // _BattleScorePair_ProtoDecoder is read as an int64 and narrowed.
                    battleScorePairAlias.score = ProtoHelper.readInt32(protoReader);
                } else if (tag == 2) {
                    battleScorePairAlias.userId = ProtoHelper.readInt64(protoReader);
                } else if (tag != 12) {
                    switch (tag) {
                        case 13:
                            // The flags in fields 13, 14 and 17 are read with readBool; a field
                            // that is absent leaves the flag at its initial value.
                            battleScorePairAlias.isLargePkScore = ProtoHelper.readBool(protoReader);
                            break;
                        case 14:
                            battleScorePairAlias.roomLikeTrigger = ProtoHelper.readBool(protoReader);
                            break;
                        case 15:
                            battleScorePairAlias.scoreText = ProtoHelper.readString(protoReader);
                            break;
                        case 16:
                            // Read as 64-bit and narrowed to int, keeping only the low 32 bits:
                            // 4294967301 (2^32 + 5) becomes 5.
                            battleScorePairAlias.battleRank = (int) ProtoHelper.readInt64(protoReader);
                            break;
                        case 17:
                            battleScorePairAlias.newScoreOpen = ProtoHelper.readBool(protoReader);
                            break;
                        // Skipped: 3 through 11, anything above 17, and any other number not named
                        // above.
                        default:
                            ProtoHelper.skipField(protoReader);
                            break;
                    }
                } else {
                    // A repeated field 12 replaces the earlier grade.
                    battleScorePairAlias.grade = _BattleStarActivityGrade_ProtoDecoder.decodeStatic(protoReader);
                }
            } else {
                protoReader.endMessage(token);
                return battleScorePairAlias;
            }
        }
    }

    @Override // app.live.sdk.proto.runtime.core.ProtoDecoder
    public final BattleScorePairAlias decode(ProtoReader2 protoReader) throws IOException {
        // Instance entry with its own patch hook; unpatched, it defers to decodeStatic.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89261);
        if (proxy.isSupported) {
            return (BattleScorePairAlias) proxy.result;
        }
        return decodeStatic(protoReader);
    }
}
