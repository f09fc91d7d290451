/*
 * Decodes one RankInfo.RankRule from a protobuf submessage. RankInfoDecoder calls it once per rule
 * entry. It reads two integers and a string directly, and decodes three image fields through
 * _ImageModel_ProtoDecoder.
 */
package gift.rank.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class RankRuleDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static RankInfo.RankRule parse(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 66764);
        if (proxy.isSupported) {
            return (RankInfo.RankRule) proxy.result;
        }
        RankInfo.RankRule struct = new RankInfo.RankRule();
        // The token pairs with endMessage in case -1, so the reader leaves this submessage cleanly
        // before the caller continues.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            switch (tag) {
                case -1:
                    reader.endMessage(token);
                    return struct;
                // readInt64 returns a long, and the cast keeps only its low 32 bits. For example,
                // 4294967297 becomes 1.
                case 1:
                    int varint = (int) ProtoHelper.readInt64(reader);
                    struct.itemId = varint;
                    break;
                // Tags 2, 4 and 6 each decode a nested ImageModel. A missing one stays null, and a
                // repeated one keeps the last image read.
                case 2:
                    struct.image = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 3:
                    String string = ProtoHelper.readString(reader);
                    struct.gapDesc = string;
                    break;
                case 4:
                    struct.descIcon = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                // Tag 5 goes through the same narrowing cast as tag 1.
                case 5:
                    int varint2 = (int) ProtoHelper.readInt64(reader);
                    struct.group = varint2;
                    break;
                case 6:
                    struct.giftLabelIcon = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                // Unknown tags are skipped so that the loop stays aligned with the next field.
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // Instance form required by ProtoDecoder. It returns the static parse result.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 66763);
        return proxy.isSupported ? (RankInfo.RankRule) proxy.result : parse(reader);
    }
}
