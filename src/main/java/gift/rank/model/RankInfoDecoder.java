/*
 * Decodes a protobuf message into RankInfo. It reads scalar fields directly and hands each tag 2
 * submessage to RankRuleDecoder.parse, appending the result to rules. decode wraps the static
 * parse for the ProtoDecoder interface.
 */
package gift.rank.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.ArrayList;

public final class RankInfoDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static RankInfo parse(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 66766);
        if (proxy.isSupported) {
            return (RankInfo) proxy.result;
        }
        RankInfo struct = new RankInfo();
        // The list is created before reading, so rules is empty rather than null when no tag 2
        // arrives.
        struct.rules = new ArrayList<>();
        // This token is returned to endMessage in case -1, which is the loop's only exit.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            long varint;
            String string;
            switch (tag) {
                case -1:
                    reader.endMessage(token);
                    return struct;
                case 1:
                    varint = ProtoHelper.readInt64(reader);
                    struct.giftId = varint;
                    break;
                // Tag 2 is repeated: each occurrence appends one more rule. For example, three tag
                // 2 entries give a list of size 3, in the order read.
                case 2:
                    struct.rules.add(RankRuleDecoder.parse(reader));
                    break;
                // For tags 3, 6 and 7, a repeated tag leaves the last string read.
                case 3:
                    string = ProtoHelper.readString(reader);
                    struct.text = string;
                    break;
                case 6:
                    string = ProtoHelper.readString(reader);
                    struct.detailUrl = string;
                    break;
                case 7:
                    string = ProtoHelper.readString(reader);
                    struct.rankListUrl = string;
                    break;
                // Tags 4 and 5, and any other unlisted tag, are skipped without effect.
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // Instance form required by ProtoDecoder. It returns what the static parse builds.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 66765);
        return proxy.isSupported ? (RankInfo) proxy.result : parse(reader);
    }
}
