/*
 * Reads a BattleSettings message through a switch over field numbers 1 to 17. The numbering
 * differs from _BattleSetting_ProtoDecoder: settingId is field 1, minScore is field 5, and this
 * decoder fills no icon, url or link. Two nested title configs (fields 13 and 14) use
 * _BattleTitleConfig_ProtoDecoder. Any other number is skipped, and the message is closed with its
 * beginMessage token when the reader returns -1.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.BattleSettings;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _BattleSettings_ProtoDecoder implements ProtoDecoder<BattleSettings> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BattleSettings decodeStatic(ProtoReader2 protoReader) throws IOException {
        // A supported patch result bypasses the decoding loop.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89272);
        if (proxy.isSupported) {
            return (BattleSettings) proxy.result;
        }
        BattleSettings battleSettings = new BattleSettings();
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag != -1) {
                switch (tag) {
                    case 1:
                        // settingId is kept at full 64-bit width.
                        battleSettings.settingId = ProtoHelper.readInt64(protoReader);
                        break;
                    case 2:
                        battleSettings.maxPlayers = ProtoHelper.readInt64(protoReader);
                        break;
                    case 3:
                        // Narrowed from 64-bit to int, keeping the low 32 bits: 2^32 + 3 becomes
                        // 3.
                        battleSettings.battleType = (int) ProtoHelper.readInt64(protoReader);
                        break;
                    case 4:
                        battleSettings.name = ProtoHelper.readString(protoReader);
                        break;
                    case 5:
                        // minScore, duration and interval are stored as read, with no range check.
                        battleSettings.minScore = ProtoHelper.readInt64(protoReader);
                        break;
                    case 6:
                        battleSettings.duration = ProtoHelper.readInt64(protoReader);
                        break;
                    case 7:
                        battleSettings.interval = ProtoHelper.readInt64(protoReader);
                        break;
                    case 8:
                        battleSettings.background = ProtoHelper.readString(protoReader);
                        break;
                    case 9:
                        // ruleIds and extraIds (field 17) are single int32 values, so repeated
                        // occurrences overwrite each other.
                        battleSettings.ruleIds = ProtoHelper.readInt32(protoReader);
                        break;
                    case 10:
                        battleSettings.rule = ProtoHelper.readString(protoReader);
                        break;
                    case 11:
                        battleSettings.hint = ProtoHelper.readString(protoReader);
                        break;
                    case 12:
                        battleSettings.tip = ProtoHelper.readString(protoReader);
                        break;
                    case 13:
                        // Fields 13 and 14 share one decoder; only the target field differs.
                        battleSettings.titleConfig = _BattleTitleConfig_ProtoDecoder.decodeStatic(protoReader);
                        break;
                    case 14:
                        battleSettings.endTitleConfig = _BattleTitleConfig_ProtoDecoder.decodeStatic(protoReader);
                        break;
                    case 15:
                        battleSettings.reward = ProtoHelper.readInt64(protoReader);
                        break;
                    case 16:
                        battleSettings.penalty = ProtoHelper.readInt64(protoReader);
                        break;
                    case 17:
                        battleSettings.extraIds = ProtoHelper.readInt32(protoReader);
                        break;
                    default:
                        // Every number above 17, and any other number not listed, is skipped.
                        ProtoHelper.skipField(protoReader);
                        break;
                }
            } else {
                protoReader.endMessage(token);
                return battleSettings;
            }
        }
    }

    @Override // app.live.sdk.proto.runtime.core.ProtoDecoder
    public final BattleSettings decode(ProtoReader2 protoReader) throws IOException {
        // Separate patch check for the instance method, falling back to decodeStatic.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89271);
        if (proxy.isSupported) {
            return (BattleSettings) proxy.result;
        }
        return decodeStatic(protoReader);
    }
}
