/*
 * Decodes one protobuf message into BattleMode.StealTowerData, reading only field 1 into level and
 * skipping every other field. decode forwards to decodeStatic after the patch check.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.BattleMode;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _BattleMode_StealTowerData_ProtoDecoder implements ProtoDecoder<BattleMode.StealTowerData> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BattleMode.StealTowerData decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { reader }, null, changeQuickRedirect, true, 89246);
        if (proxyResult.isSupported) {
            return (BattleMode.StealTowerData) proxyResult.result;
        }
        // With no field 1 in the message, level keeps the value it had when the object was
        // constructed.
        BattleMode.StealTowerData struct = new BattleMode.StealTowerData();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            // Any tag other than 1 is skipped so the loop stays on field boundaries.
            if (tag != 1) {
                ProtoHelper.skipField(reader);
            } else {
                // The value is read as 64 bits and cast to int, which keeps only the low 32 bits:
                // 5 stays 5, but 4294967301 becomes 5.
                struct.level = (int) ProtoHelper.readInt64(reader);
            }
        }
        reader.endMessage(token);
        return struct;
    }

    /**
     * Entry point through ProtoDecoder; gives the same result as decodeStatic.
     */
    @Override
    public final BattleMode.StealTowerData decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { reader }, this, changeQuickRedirect, false, 89245);
        if (proxyResult.isSupported) {
            return (BattleMode.StealTowerData) proxyResult.result;
        }
        return decodeStatic(reader);
    }
}
