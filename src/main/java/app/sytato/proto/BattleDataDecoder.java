/*
 * Decodes a BattleData protobuf message in one pass. The three int64 ids are read directly, and
 * each nested field goes to its own static decoder. Fields 5, 7 and 8 are repeated and are
 * appended to lists created before the loop; the other fields keep the last value seen. Unlike the
 * other decoders here there is no separate static read method: decode consults the instance patch
 * hook and then the static one before running the body.
 */
package app.sytato.proto;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._BattleMode_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._BattleScorePairInRoom_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._BattleSetting_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._ChannelInfo_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

/**
 * BattleData
 * -encoded-->
 * {1: "channel_id": int64, 2: "battle_id": int64, 3: "battle_mode": BattleMode,
 * 4: "battle_settings": BattleSetting, 5: "battle_armies": BattleArmy,
 * 6: "channel_info": ChannelInfo, 7: "battle_scores": BattleScorePairInRoom,
 * 8: "anchors": User, 9: "loser_id": int64}
 */
public final class BattleDataDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.accessibility.live.serialization.protobuf.reader.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80562);
        if (patchProxyResult.isSupported) {
            return (BattleData) patchProxyResult.result;
        }
        // A second, static-form patch lookup under another id follows the instance lookup, so a
        // patch registered in either form can replace the decoding.
        PatchProxyResult staticProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80563);
        if (staticProxyResult.isSupported) {
            return (BattleData) staticProxyResult.result;
        }

        BattleData decoded = new BattleData();
        // All three lists are created before reading, so battleScores, battleArmies and anchors
        // are empty rather than null when their fields are absent.
        decoded.battleScores = new ArrayList();
        decoded.battleArmies = new ArrayList();
        decoded.anchors = new ArrayList();
        long startPos = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                // nextTag returns -1 once the message's fields are used up. The loop exits here,
                // and endMessage then closes the message with the marker from beginMessage.
                break;
            }
            switch (tag) {
                case 1:
                    decoded.channelId = ProtoHelper.readInt64(reader);
                    break;
                case 2:
                    decoded.battleId = ProtoHelper.readInt64(reader);
                    break;
                case 3:
                    decoded.battleMode = _BattleMode_ProtoDecoder.decodeStatic(reader);
                    break;
                case 4:
                    decoded.battleSettings = _BattleSetting_ProtoDecoder.decodeStatic(reader);
                    break;
                case 5:
                    // Each battle_armies entry is a nested BattleArmy read by BattleArmyDecoder,
                    // which in turn reads that army's members.
                    decoded.battleArmies.add(BattleArmyDecoder.readBattleArmy(reader));
                    break;
                case 6:
                    decoded.channelInfo = _ChannelInfo_ProtoDecoder.decodeStatic(reader);
                    break;
                case 7:
                    decoded.battleScores.add(_BattleScorePairInRoom_ProtoDecoder.decodeStatic(reader));
                    break;
                case 8:
                    decoded.anchors.add(_User_ProtoDecoder.decodeStatic(reader));
                    break;
                case 9:
                    decoded.loserId = ProtoHelper.readInt64(reader);
                    break;
                // Any field number outside 1 to 9 is skipped, so unknown fields do not stop
                // decoding.
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
        reader.endMessage(startPos);
        return decoded;
    }
}
