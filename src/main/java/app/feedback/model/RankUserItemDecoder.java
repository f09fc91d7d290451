/*
 * Reads a RankUserItem from a protobuf message, offering a static entry point used by other
 * decoders and a ProtoDecoder instance that delegates to it. Between beginMessage and endMessage
 * it loops over tags: fields 1 to 8 and 10 set single values, field 9 is repeated and appends to
 * shopTags, and unknown tags are skipped. The user is decoded by the shared user decoder on the
 * same reader, so its nested message is consumed before the loop resumes.
 */
package app.feedback.model;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;

public final class RankUserItemDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static RankUserItem decodeRankUserItem(ProtoReader2 reader) throws IOException {
        RankUserItem item2;
        int f;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 84052);
        if (result.isSupported) {
            return (RankUserItem) result.result;
        }
        RankUserItem item = new RankUserItem();
        // The tag list is created up front so that items with no shop tags still have an empty,
        // non-null list and repeated tag 9 can append directly.
        item.shopTags = new ArrayList();
        long limit = reader.beginMessage();
        while (true) {
            f = reader.nextTag();
            // item and item2 always refer to the same object; the loop copies between them on
            // every path, so whichever is returned after the loop is the decoded item.
            item2 = item;
            if (f == -1) {
                break;
            }
            switch (f) {
                case 1:
                    item2 = item;
                    item2.user = _User_ProtoDecoder.decodeStatic(reader);
                    item = item2;
                    break;
                case 2:
                    item2 = item;
                    item2.score = ProtoHelper.readInt64(reader);
                    item = item2;
                    break;
                case 3:
                    item2 = item;
                    // Rank arrives as a 64-bit value and is narrowed to int, keeping only the low
                    // 32 bits.
                    item2.rank = (int) ProtoHelper.readInt64(reader);
                    item = item2;
                    break;
                case 4:
                    item2 = item;
                    item2.gapDescription = ProtoHelper.readString(reader);
                    item = item2;
                    break;
                case 5:
                    item2 = item;
                    item2.delta = ProtoHelper.readInt64(reader);
                    item = item2;
                    break;
                case 6:
                    item2 = item;
                    item2.richDescription = ProtoHelper.readString(reader);
                    item = item2;
                    break;
                case 7:
                    item2 = item;
                    item2.cityCode = ProtoHelper.readString(reader);
                    item = item2;
                    break;
                case 8:
                    item2 = item;
                    item2.gapRichDescription = ProtoHelper.readString(reader);
                    item = item2;
                    break;
                case 9:
                    item2 = item;
                    // Each tag-9 field adds one string, so three occurrences give a three-element
                    // list in wire order.
                    item2.shopTags.add(ProtoHelper.readString(reader));
                    item = item2;
                    break;
                case 10:
                    item2 = item;
                    item2.fixedFooterDescription = ProtoHelper.readString(reader);
                    item = item2;
                    break;
                // Tags outside 1 to 10 are skipped, so newer fields do not stop the read.
                default:
                    ProtoHelper.skipField(reader);
                    item = item2;
                    break;
            }
        }
        // Hands back the limit from beginMessage so the caller's reader continues after this
        // nested message.
        reader.endMessage(limit);
        return item2;
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 84053);
        // Without a patch result this delegates to the static decoder, giving the same item either
        // way.
        return result.isSupported ? (RankUserItem) result.result : decodeRankUserItem(reader);
    }
}
