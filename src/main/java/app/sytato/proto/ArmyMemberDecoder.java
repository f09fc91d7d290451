/*
 * Decodes one BattleArmy.ArmyMember protobuf message from a ProtoReader2, field by field, into a
 * fresh ArmyMember. readArmyMember is the static entry point that other decoders call for nested
 * members, such as the BattleArmy decoder does for rank_list. decode adapts it to the ProtoDecoder
 * interface. Both entry points first run a Robust patch hook and return the hook's result when the
 * hook reports it handled the call.
 */
package app.sytato.proto;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

/**
 * BattleArmy.ArmyMember
 * -encoded-->
 * {1: "user_id": int64, 2: "nickname": string, 3: "avatar_thumb": ImageModel,
 * 4: "score": int32, 5: "user_id_str": string}
 */
public final class ArmyMemberDecoder implements ProtoDecoder {
    /**
     * Patch redirect passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BattleArmy.ArmyMember readArmyMember(ProtoReader2 reader) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80561);
        if (patchProxyResult.isSupported) {
            return (BattleArmy.ArmyMember) patchProxyResult.result;
        }

        BattleArmy.ArmyMember decoded = new BattleArmy.ArmyMember();
        // The marker from beginMessage must be handed back to endMessage when nextTag reports -1,
        // which closes this message before the member is returned.
        long startPos = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(startPos);
                return decoded;
            } else if (tag != 1) {
                if (tag != 2) {
                    if (tag != 3) {
                        if (tag != 4) {
                            if (tag != 5) {
                                // Unknown field numbers are skipped rather than failing the
                                // decode. If a known field repeats, the later value overwrites the
                                // earlier one.
                                ProtoHelper.skipField(reader);
                            } else {
                                decoded.userIdStr = ProtoHelper.readString(reader);
                            }
                        } else {
                            // The value is read as a 64-bit integer and narrowed to int, so only
                            // its low 32 bits survive; for example 4294967297 (2^32 + 1) becomes
                            // 1.
                            decoded.score = (int) ProtoHelper.readInt64(reader);
                        }
                    } else {
                        decoded.avatarThumb = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    }
                } else {
                    decoded.nickname = ProtoHelper.readString(reader);
                }
            } else {
                decoded.userId = ProtoHelper.readInt64(reader);
            }
        }
    }

    @Override // app.accessibility.live.serialization.protobuf.reader.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80560);
        if (patchProxyResult.isSupported) {
            return (BattleArmy.ArmyMember) patchProxyResult.result;
        }
        return readArmyMember(reader);
    }
}
