/*
 * Decodes a BattleArmy protobuf message into a BattleArmy, passing each rank_list entry to the
 * ArmyMember decoder and collecting the results in order. readBattleArmy is the static entry
 * point, and the BattleData decoder also uses it for its repeated battle_armies field. decode
 * wraps it for the ProtoDecoder interface. Each entry point first gives a Robust patch hook the
 * chance to supply the result.
 */
package app.sytato.proto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

/**
 * BattleArmy
 * -encoded-->
 * {1: "anchor_id": int64, 2: "rank_list": ArmyMember, 3: "anchor_id_str": string}
 */
public final class BattleArmyDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BattleArmy readBattleArmy(ProtoReader2 reader) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80558);
        if (patchProxyResult.isSupported) {
            return (BattleArmy) patchProxyResult.result;
        }

        BattleArmy decoded = new BattleArmy();
        // The list is created before reading, so rankList is an empty list rather than null when
        // the message has no field 2.
        decoded.rankList = new ArrayList();
        long startPos = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(startPos);
                return decoded;
            } else if (tag != 1) {
                if (tag != 2) {
                    if (tag != 3) {
                        ProtoHelper.skipField(reader);
                    } else {
                        decoded.anchorIdStr = ProtoHelper.readString(reader);
                    }
                } else {
                    // Field 2 is repeated: each occurrence is decoded as a complete nested
                    // ArmyMember and appended. Three field-2 entries therefore give a list of
                    // three, in wire order.
                    decoded.rankList.add(ArmyMemberDecoder.readArmyMember(reader));
                }
            } else {
                decoded.anchorId = ProtoHelper.readInt64(reader);
            }
        }
    }

    @Override // app.accessibility.live.serialization.protobuf.reader.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80559);
        if (patchProxyResult.isSupported) {
            return (BattleArmy) patchProxyResult.result;
        }
        return readBattleArmy(reader);
    }
}
