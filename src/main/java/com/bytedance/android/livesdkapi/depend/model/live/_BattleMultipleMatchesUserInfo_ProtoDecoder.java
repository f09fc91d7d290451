/*
 * Decodes one protobuf message into a BattleUserStat, reading field 1 as the 64-bit winCount and
 * skipping every other field. _BattleMultipleMatches3_ProtoDecoder uses it for its map values.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.BattleUserStat;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _BattleMultipleMatchesUserInfo_ProtoDecoder implements ProtoDecoder<BattleUserStat> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BattleUserStat decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { reader }, null, changeQuickRedirect, true, 89249);
        if (proxyResult.isSupported) {
            return (BattleUserStat) proxyResult.result;
        }
        // A message with no field 1 returns the object with winCount as it was constructed.
        BattleUserStat struct = new BattleUserStat();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            } else if (tag != 1) {
                ProtoHelper.skipField(reader);
            } else {
                // Assignment, not accumulation: two field-1 entries of 3 and 5 leave winCount at
                // 5.
                struct.winCount = ProtoHelper.readInt64(reader);
            }
        }
        reader.endMessage(token);
        return struct;
    }

    /**
     * ProtoDecoder entry point, returning what decodeStatic returns unless a patch answers first.
     */
    @Override
    public final BattleUserStat decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { reader }, this, changeQuickRedirect, false, 89250);
        if (proxyResult.isSupported) {
            return (BattleUserStat) proxyResult.result;
        }
        return decodeStatic(reader);
    }
}
