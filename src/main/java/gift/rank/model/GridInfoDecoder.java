/*
 * Builds a GridInfo from a protobuf message read through ProtoReader2, mapping each field number
 * to one field. The static parse is the entry point that FreeCellDecoder also calls. decode wraps
 * parse for the ProtoDecoder interface.
 */
package gift.rank.model;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class GridInfoDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static GridInfo parse(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 66759);
        if (proxy.isSupported) {
            return (GridInfo) proxy.result;
        }
        GridInfo struct = new GridInfo();
        // The token must go back to endMessage, so every return passes through case -1.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            long varint;
            switch (tag) {
                // When nextTag yields -1, the message is closed and the object built so far is
                // returned.
                case -1:
                    reader.endMessage(token);
                    return struct;
                // Tags 1 to 6 fill the long fields in declaration order, from timeNowMs through
                // freeCellLength. When a tag appears twice, the last value read wins.
                case 1:
                    varint = ProtoHelper.readInt64(reader);
                    struct.timeNowMs = varint;
                    break;
                case 2:
                    varint = ProtoHelper.readInt64(reader);
                    struct.timeStartMs = varint;
                    break;
                case 3:
                    varint = ProtoHelper.readInt64(reader);
                    struct.timeFreezeEndMs = varint;
                    break;
                case 4:
                    varint = ProtoHelper.readInt64(reader);
                    struct.timeDoubleEndMs = varint;
                    break;
                case 5:
                    varint = ProtoHelper.readInt64(reader);
                    struct.timeEndMs = varint;
                    break;
                case 6:
                    varint = ProtoHelper.readInt64(reader);
                    struct.freeCellLength = varint;
                    break;
                // Tags 7 and 8 are booleans. Tag 9 is a nested User message decoded by its own
                // decoder.
                case 7:
                    struct.isFreeze = ProtoHelper.readBool(reader);
                    break;
                case 8:
                    struct.isDouble = ProtoHelper.readBool(reader);
                    break;
                case 9:
                    struct.contributeMostUser = _User_ProtoDecoder.decodeStatic(reader);
                    break;
                // Tags 10 to 13 are 64-bit integers, stored unchanged in contributeMostCoins,
                // distanceFromPreviousOne, indexInDayRanklist and giftId.
                case 10:
                    varint = ProtoHelper.readInt64(reader);
                    struct.contributeMostCoins = varint;
                    break;
                case 11:
                    varint = ProtoHelper.readInt64(reader);
                    struct.distanceFromPreviousOne = varint;
                    break;
                case 12:
                    varint = ProtoHelper.readInt64(reader);
                    struct.indexInDayRanklist = varint;
                    break;
                case 13:
                    varint = ProtoHelper.readInt64(reader);
                    struct.giftId = varint;
                    break;
                // Any other tag is skipped whole, so a message carrying extra fields still
                // decodes.
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 66760);
        return proxy.isSupported ? (GridInfo) proxy.result : parse(reader);
    }
}
