/*
 * Reads a BattleScorePair message with a single switch on the field number. Fields 1 to 9 are
 * handled except 3, which is skipped with the unknown numbers. Integers, strings and booleans are
 * written directly into the new object. The loop ends when the reader returns -1, after which
 * endMessage closes the message and the object is returned.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.BattleScorePair;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _BattleScorePair_ProtoDecoder implements ProtoDecoder<BattleScorePair> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BattleScorePair decodeStatic(ProtoReader2 protoReader) throws IOException {
        // A supported patch result short-circuits the whole decode.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89266);
        if (proxy.isSupported) {
            return (BattleScorePair) proxy.result;
        }
        BattleScorePair battleScorePair = new BattleScorePair();
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag != -1) {
                switch (tag) {
                    case 1:
                        // The score arrives as 64-bit and is narrowed to int, keeping the low 32
                        // bits, so 2^32 + 10 becomes 10.
                        battleScorePair.score = (int) ProtoHelper.readInt64(protoReader);
                        break;
                    case 2:
                        battleScorePair.userId = ProtoHelper.readInt64(protoReader);
                        break;
                    // Field 3 shares the default branch, so it is skipped like any unknown number.
                    // Case order does not matter because every case ends in break.
                    case 3:
                    default:
                        ProtoHelper.skipField(protoReader);
                        break;
                    case 4:
                        // Strings from fields 4 and 7 are stored unchanged.
                        battleScorePair.scoreRelativeText = ProtoHelper.readString(protoReader);
                        break;
                    case 5:
                        // Booleans in fields 5, 6 and 9 stay at their initial value when absent.
                        battleScorePair.isLargePkScore = ProtoHelper.readBool(protoReader);
                        break;
                    case 6:
                        battleScorePair.roomLikeTrigger = ProtoHelper.readBool(protoReader);
                        break;
                    case 7:
                        battleScorePair.scoreText = ProtoHelper.readString(protoReader);
                        break;
                    case 8:
                        // battleRank is narrowed the same way as score.
                        battleScorePair.battleRank = (int) ProtoHelper.readInt64(protoReader);
                        break;
                    case 9:
                        battleScorePair.newScoreOpen = ProtoHelper.readBool(protoReader);
                        break;
                }
            } else {
                protoReader.endMessage(token);
                return battleScorePair;
            }
        }
    }

    @Override // app.live.sdk.proto.runtime.core.ProtoDecoder
    public final BattleScorePair decode(ProtoReader2 protoReader) throws IOException {
        // Instance entry point with its own patch hook, forwarding to decodeStatic.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89265);
        if (proxy.isSupported) {
            return (BattleScorePair) proxy.result;
        }
        return decodeStatic(protoReader);
    }
}
