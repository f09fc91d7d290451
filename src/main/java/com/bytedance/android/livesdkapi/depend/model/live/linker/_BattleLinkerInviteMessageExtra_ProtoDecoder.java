/*
 * Reads a protobuf match invite into MatchInviteInfo, dispatching on tags 1 to 17 and handing
 * nested messages to their own decoders on the same reader. Nested fields go to
 * _InviterRivalExtra_ProtoDecoder, _Room_ProtoDecoder, _BattleActivityUser_ProtoDecoder and the
 * GameInfo decoder, while three repeated fields each append one _BattleRivalTag_ProtoDecoder
 * result per occurrence. decode delegates to decodeStatic after the PatchProxy check. decodeStatic
 * creates the lists, opens the message, loops until nextTag returns -1, then closes it with the
 * same token.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.bytedance.android.livesdkapi.depend.model.live._BattleActivityUser_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._BattleRivalTag_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._Room_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.linker.model.MatchInviteInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _BattleLinkerInviteMessageExtra_ProtoDecoder implements ProtoDecoder<MatchInviteInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final MatchInviteInfo decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89650);
        if (proxy.isSupported) {
            return (MatchInviteInfo) proxy.result;
        }
        return decodeStatic(reader);
    }

    public static MatchInviteInfo decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89651);
        if (proxy.isSupported) {
            return (MatchInviteInfo) proxy.result;
        }
        MatchInviteInfo matchInviteInfo = new MatchInviteInfo();
        // The three tag lists are created before reading so they are empty rather than null when
        // the message has no entries for tags 9, 12 or 13.
        matchInviteInfo.tags = new ArrayList<>();
        matchInviteInfo.userTags = new ArrayList<>();
        matchInviteInfo.roomTags = new ArrayList<>();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return matchInviteInfo;
            }
            switch (tag) {
                case 1:
                    // Integer fields are read as 64-bit and narrowed with a cast that keeps the
                    // low 32 bits, so a wire value of 4294967297 would be stored as 1; the same
                    // holds for tags 3, 4, 5 and 7.
                    matchInviteInfo.matchType = (int) ProtoHelper.readInt64(reader);
                    break;
                case 2:
                    matchInviteInfo.tips = ProtoHelper.readString(reader);
                    break;
                case 3:
                    matchInviteInfo.inviteType = (int) ProtoHelper.readInt64(reader);
                    break;
                case 4:
                    matchInviteInfo.subType = (int) ProtoHelper.readInt64(reader);
                    break;
                case 5:
                    matchInviteInfo.scene = (int) ProtoHelper.readInt64(reader);
                    break;
                case 6:
                    matchInviteInfo.theme = ProtoHelper.readString(reader);
                    break;
                case 7:
                    matchInviteInfo.duration = (int) ProtoHelper.readInt64(reader);
                    break;
                case 8:
                    // Each nested decoder consumes its own sub-message from the shared reader and
                    // returns, leaving the reader at the next field of this message.
                    matchInviteInfo.extra = _InviterRivalExtra_ProtoDecoder.decodeStatic(reader);
                    break;
                case 9:
                    // Each occurrence of tag 9 adds one decoded tag, so three tag-9 fields in a
                    // row yield a list of three in wire order.
                    matchInviteInfo.tags.add(_BattleRivalTag_ProtoDecoder.decodeStatic(reader));
                    break;
                case 10:
                    matchInviteInfo.inviteRoom = _Room_ProtoDecoder.decodeStatic(reader);
                    break;
                case 11:
                    matchInviteInfo.previewLiveStream = ProtoHelper.readBool(reader);
                    break;
                case 12:
                    // Tags 12 and 13 use the same tag decoder as tag 9 but fill roomTags and
                    // userTags instead.
                    matchInviteInfo.roomTags.add(_BattleRivalTag_ProtoDecoder.decodeStatic(reader));
                    break;
                case 13:
                    matchInviteInfo.userTags.add(_BattleRivalTag_ProtoDecoder.decodeStatic(reader));
                    break;
                case 14:
                    matchInviteInfo.recommendReason = ProtoHelper.readString(reader);
                    break;
                case 15:
                    matchInviteInfo.activityName = ProtoHelper.readString(reader);
                    break;
                case 16:
                    matchInviteInfo.activityUser = _BattleActivityUser_ProtoDecoder.decodeStatic(reader);
                    break;
                case 17:
                    matchInviteInfo.gameInfo = _BattleLinkerInviteMessageExtra_GameInfo_ProtoDecoder.decodeStatic(reader);
                    break;
                default:
                    // Tags outside 1 to 17 are skipped, so decoding continues when the message has
                    // fields this switch does not handle.
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }
}
