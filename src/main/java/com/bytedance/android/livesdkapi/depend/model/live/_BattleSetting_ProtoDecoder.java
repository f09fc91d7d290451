/*
 * Reads a BattleSetting message through a switch covering field numbers 2 to 21. Scalars are
 * written directly. Field 14 is a nested image via _ImageModel_ProtoDecoder. Fields 17 and 18 are
 * nested title configs, both decoded by _BattleTitleConfig_ProtoDecoder. Field 1 and any number
 * above 21 are skipped, and the loop ends on -1 with endMessage closing the message.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.BattleSetting;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _BattleSetting_ProtoDecoder implements ProtoDecoder<BattleSetting> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BattleSetting decodeStatic(ProtoReader2 protoReader) throws IOException {
        // A supported patch result is returned in place of decoding.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89270);
        if (proxy.isSupported) {
            return (BattleSetting) proxy.result;
        }
        BattleSetting battleSetting = new BattleSetting();
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag != -1) {
                switch (tag) {
                    // There is no case 1, so a field 1 on the wire reaches default and is skipped.
                    case 2:
                        battleSetting.minPlayers = ProtoHelper.readInt64(protoReader);
                        break;
                    case 3:
                        battleSetting.maxPlayers = ProtoHelper.readInt64(protoReader);
                        break;
                    case 4:
                        // battleType is the only field narrowed from 64-bit to int; 2^32 + 4
                        // becomes 4.
                        battleSetting.battleType = (int) ProtoHelper.readInt64(protoReader);
                        break;
                    case 5:
                        battleSetting.name = ProtoHelper.readString(protoReader);
                        break;
                    case 6:
                        // startTime, duration and interval are stored as raw 64-bit values.
                        battleSetting.startTime = ProtoHelper.readInt64(protoReader);
                        break;
                    case 7:
                        battleSetting.duration = ProtoHelper.readInt64(protoReader);
                        break;
                    case 8:
                        battleSetting.background = ProtoHelper.readString(protoReader);
                        break;
                    case 9:
                        battleSetting.interval = ProtoHelper.readInt64(protoReader);
                        break;
                    case 10:
                        // ruleIds is read as a single int32, so each later occurrence of field 10
                        // overwrites the previous value. The same applies to extraIds in field 21.
                        battleSetting.ruleIds = ProtoHelper.readInt32(protoReader);
                        break;
                    case 11:
                        battleSetting.rule = ProtoHelper.readString(protoReader);
                        break;
                    case 12:
                        battleSetting.hint = ProtoHelper.readString(protoReader);
                        break;
                    case 13:
                        battleSetting.tip = ProtoHelper.readString(protoReader);
                        break;
                    case 14:
                        // The nested image is decoded from the shared reader, and the loop resumes
                        // at the next field of this message.
                        battleSetting.icon = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
                        break;
                    case 15:
                        battleSetting.url = ProtoHelper.readString(protoReader);
                        break;
                    case 16:
                        battleSetting.link = ProtoHelper.readString(protoReader);
                        break;
                    case 17:
                        // Fields 17 and 18 use the same decoder and differ only in the target
                        // field, so their numbers must not be swapped.
                        battleSetting.titleConfig = _BattleTitleConfig_ProtoDecoder.decodeStatic(protoReader);
                        break;
                    case 18:
                        battleSetting.endTitleConfig = _BattleTitleConfig_ProtoDecoder.decodeStatic(protoReader);
                        break;
                    case 19:
                        // reward and penalty keep their full 64-bit values.
                        battleSetting.reward = ProtoHelper.readInt64(protoReader);
                        break;
                    case 20:
                        battleSetting.penalty = ProtoHelper.readInt64(protoReader);
                        break;
                    case 21:
                        battleSetting.extraIds = ProtoHelper.readInt32(protoReader);
                        break;
                    default:
                        // Unknown numbers, including field 1, are skipped so the reader stays on
                        // field boundaries.
                        ProtoHelper.skipField(protoReader);
                        break;
                }
            } else {
                // endMessage must see the token from beginMessage before this message is treated
                // as finished.
                protoReader.endMessage(token);
                return battleSetting;
            }
        }
    }

    @Override // app.live.sdk.proto.runtime.core.ProtoDecoder
    public final BattleSetting decode(ProtoReader2 protoReader) throws IOException {
        // Instance entry with its own patch hook; otherwise it delegates to decodeStatic.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89269);
        if (proxy.isSupported) {
            return (BattleSetting) proxy.result;
        }
        return decodeStatic(protoReader);
    }
}
