/*
 * Decodes a RivalItem from a protobuf stream. decode is the ProtoDecoder entry point and calls
 * decodeRivalItem, and both first call PatchProxy.proxy, returning its result when isSupported is
 * set. Otherwise each tag is routed to one field. Nested messages go to RoomInfoDecoder,
 * InviteButtonDecoder and the decodeStatic methods of the tag, medal and activity-user decoders,
 * scalars go through ProtoHelper, and the loop ends when nextTag returns -1.
 */
package app.pk.model.dto;

import app.live.model3.TagInfo;

import com.bytedance.android.livesdkapi.depend.model.live._BattleActivityUser_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._BattleRivalTag_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._BattleStarActivityGradeMedal_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.ArrayList;

public final class RivalItemDecoder implements ProtoDecoder {
    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 38732);
        return patchProxyResult.isSupported ? (RivalItem) patchProxyResult.result : decodeRivalItem(reader);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    private RivalItem decodeRivalItem(ProtoReader2 reader) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 38731);
        if (patchProxyResult.isSupported)
            return (RivalItem) patchProxyResult.result;
        RivalItem rivalItem = new RivalItem();
        // The three tag lists are created up front, so a message without fields 3, 4 or 5 leaves
        // them empty rather than null.
        rivalItem.userTags = new ArrayList<TagInfo>();
        rivalItem.roomTags = new ArrayList<TagInfo>();
        rivalItem.tags = new ArrayList<TagInfo>();
        long start = reader.beginMessage();
        while (true) {
            switch (reader.nextTag()) {
                case -1:
                    reader.endMessage(start);
                    return rivalItem;
                case 2:
                    rivalItem.extraInfo = RoomInfoDecoder.parseRoomInfo(reader);
                    break;
                case 3:
                    // Fields 3, 4 and 5 repeat and share the same tag decoder. They differ only in
                    // the list they append to: 3 to tags, 4 to roomTags and 5 to userTags. Two
                    // field-4 entries give roomTags two items in wire order.
                    rivalItem.tags.add(_BattleRivalTag_ProtoDecoder.decodeStatic(reader));
                    break;
                case 4:
                    rivalItem.roomTags.add(_BattleRivalTag_ProtoDecoder.decodeStatic(reader));
                    break;
                case 5:
                    rivalItem.userTags.add(_BattleRivalTag_ProtoDecoder.decodeStatic(reader));
                    break;
                case 6:
                    rivalItem.recommendReason = ProtoHelper.readString(reader);
                    break;
                case 7:
                    rivalItem.isHighlight = ProtoHelper.readBool(reader);
                    break;
                case 8:
                    rivalItem.activityMedal = _BattleStarActivityGradeMedal_ProtoDecoder.decodeStatic(reader);
                    break;
                case 9:
                    // Field 9 calls InviteButtonDecoder's static method directly, so that method's
                    // own PatchProxy check still runs for each button.
                    rivalItem.inviteButton = InviteButtonDecoder.decodeInviteButton(reader);
                    break;
                case 10:
                    rivalItem.activityUser = _BattleActivityUser_ProtoDecoder.decodeStatic(reader);
                    break;
                case 11:
                    rivalItem.isNewAnchor = ProtoHelper.readBool(reader);
                    break;
                // A tag without a case is consumed by skipField, so it leaves the item unchanged
                // and reading continues.
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }
}
