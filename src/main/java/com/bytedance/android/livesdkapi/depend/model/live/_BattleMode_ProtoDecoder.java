/*
 * Decodes one protobuf message into a BattleMode. Field 1 gives the 32-bit mode and field 2 a
 * nested StealTowerData, decoded by _BattleMode_StealTowerData_ProtoDecoder on the same reader;
 * other fields are skipped. decode forwards to decodeStatic after the patch check.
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
public final class _BattleMode_ProtoDecoder implements ProtoDecoder<BattleMode> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BattleMode decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { reader }, null, changeQuickRedirect, true, 89243);
        if (proxyResult.isSupported) {
            return (BattleMode) proxyResult.result;
        }
        BattleMode struct = new BattleMode();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    // The mode is stored as read. It is not checked against field 2, so
                    // stealTowerData may be set whatever mode holds.
                    struct.mode = ProtoHelper.readInt32(reader);
                    break;
                case 2:
                    // Left unset when field 2 is absent; a second field 2 replaces the first.
                    struct.stealTowerData = _BattleMode_StealTowerData_ProtoDecoder.decodeStatic(reader);
                    break;
                // Unknown tags are skipped so the next nextTag call starts at a field boundary.
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
        reader.endMessage(token);
        return struct;
    }

    /**
     * Instance form used through ProtoDecoder; forwards to decodeStatic.
     */
    @Override
    public final BattleMode decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { reader }, this, changeQuickRedirect, false, 89244);
        if (proxyResult.isSupported) {
            return (BattleMode) proxyResult.result;
        }
        return decodeStatic(reader);
    }
}
