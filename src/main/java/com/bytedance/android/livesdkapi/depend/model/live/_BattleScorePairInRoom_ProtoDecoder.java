/*
 * Reads a BattleScorePairInRoom with two fields. Field 1 is a 64-bit userId. Field 2 is a score
 * read as 64-bit and narrowed to int. Other numbers are skipped, and the message is closed with
 * the beginMessage token when the reader returns -1.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.BattleScorePairInRoom;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _BattleScorePairInRoom_ProtoDecoder implements ProtoDecoder<BattleScorePairInRoom> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BattleScorePairInRoom decodeStatic(ProtoReader2 protoReader) throws IOException {
        // A supported patch result is returned directly in place of parsing.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89264);
        if (proxy.isSupported) {
            return (BattleScorePairInRoom) proxy.result;
        }
        BattleScorePairInRoom battleScorePairInRoom = new BattleScorePairInRoom();
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag != -1) {
                if (tag == 1) {
                    // userId keeps the full 64-bit value.
                    battleScorePairInRoom.userId = ProtoHelper.readInt64(protoReader);
                } else if (tag != 2) {
                    // Every number other than 1 and 2 is skipped.
                    ProtoHelper.skipField(protoReader);
                } else {
                    // The narrowing keeps the low 32 bits, so 2^32 + 7 on the wire becomes 7, and
                    // values above Integer.MAX_VALUE can turn negative.
                    battleScorePairInRoom.score = (int) ProtoHelper.readInt64(protoReader);
                }
            } else {
                // endMessage must run before returning so the enclosing decoder continues from the
                // correct position.
                protoReader.endMessage(token);
                return battleScorePairInRoom;
            }
        }
    }

    @Override // app.live.sdk.proto.runtime.core.ProtoDecoder
    public final BattleScorePairInRoom decode(ProtoReader2 protoReader) throws IOException {
        // Separate patch check for the instance entry point.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89263);
        if (proxy.isSupported) {
            return (BattleScorePairInRoom) proxy.result;
        }
        return decodeStatic(protoReader);
    }
}
