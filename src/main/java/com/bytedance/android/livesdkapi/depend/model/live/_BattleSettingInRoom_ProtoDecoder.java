/*
 * Reads a BattleSettingInRoom message through one switch. Fields 1, 2 and 4 to 8 are stored. Field
 * 3 and all unknown numbers are skipped. Only battleType is narrowed from 64-bit to int; the other
 * numeric fields keep their full width.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.BattleSettingInRoom;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _BattleSettingInRoom_ProtoDecoder implements ProtoDecoder<BattleSettingInRoom> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BattleSettingInRoom decodeStatic(ProtoReader2 protoReader) throws IOException {
        // Returns the patch result if a patch supports this static call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89268);
        if (proxy.isSupported) {
            return (BattleSettingInRoom) proxy.result;
        }
        BattleSettingInRoom battleSettingInRoom = new BattleSettingInRoom();
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag != -1) {
                switch (tag) {
                    case 1:
                        // startTime is stored as the raw 64-bit value; no unit conversion happens
                        // here.
                        battleSettingInRoom.startTime = ProtoHelper.readInt64(protoReader);
                        break;
                    case 2:
                        // Narrowed to int, keeping the low 32 bits: 2^32 + 2 on the wire becomes
                        // 2.
                        battleSettingInRoom.battleType = (int) ProtoHelper.readInt64(protoReader);
                        break;
                    // Field 3 has no assignment and falls through to default, so it is skipped.
                    case 3:
                    default:
                        ProtoHelper.skipField(protoReader);
                        break;
                    case 4:
                        // Fields 4, 6, 7 and 8 are stored at full 64-bit width.
                        battleSettingInRoom.maxPlayers = ProtoHelper.readInt64(protoReader);
                        break;
                    case 5:
                        battleSettingInRoom.name = ProtoHelper.readString(protoReader);
                        break;
                    case 6:
                        battleSettingInRoom.reward = ProtoHelper.readInt64(protoReader);
                        break;
                    case 7:
                        battleSettingInRoom.duration = ProtoHelper.readInt64(protoReader);
                        break;
                    case 8:
                        battleSettingInRoom.interval = ProtoHelper.readInt64(protoReader);
                        break;
                }
            } else {
                // Closing with the token keeps the reader aligned for whichever decoder called
                // this one.
                protoReader.endMessage(token);
                return battleSettingInRoom;
            }
        }
    }

    @Override // app.live.sdk.proto.runtime.core.ProtoDecoder
    public final BattleSettingInRoom decode(ProtoReader2 protoReader) throws IOException {
        // Instance-level patch check; unpatched calls go to decodeStatic.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89267);
        if (proxy.isSupported) {
            return (BattleSettingInRoom) proxy.result;
        }
        return decodeStatic(protoReader);
    }
}
