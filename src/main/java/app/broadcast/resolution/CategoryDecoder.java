/*
 * Decodes one protobuf category message into a CategoryInfo by reading tagged fields in a loop
 * between beginMessage and endMessage. The instance decode and the static decodeCategory share a
 * class-wide patch redirect. Each one first asks PatchProxy for a replacement result and decodes
 * only when none is supported. Sub-categories recurse through decodeCategory on the same reader,
 * so each nested message is bounded by its own beginMessage and endMessage pair.
 */
package app.broadcast.resolution;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class CategoryDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 3579);
        // Delegates to decodeCategory unless the patch hook supplies a result; the cast means a
        // patched result must be a CategoryInfo.
        return proxy.isSupported ? (CategoryInfo) proxy.result : decodeCategory(reader);
    }

    public static CategoryInfo decodeCategory(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 3578);
        if (proxy.isSupported) {
            return (CategoryInfo) proxy.result;
        }
        CategoryInfo categoryInfo = new CategoryInfo();
        // Both list fields start empty, so a message without tags 4 or 11 yields empty lists
        // rather than null.
        categoryInfo.subCategories = new ArrayList<>();
        categoryInfo.categoryAppAndroid = new ArrayList<>();
        // The limit returned here goes back to endMessage after the loop, closing this message's
        // scope before returning.
        long limit = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                break;
            }
            // A repeated scalar tag overwrites the earlier value, so the last occurrence wins;
            // tags 4 and 11 append instead, and unlisted numbers such as 10, 13 or 14 are skipped.
            switch (nextTag) {
                case 1:
                    categoryInfo.categoryId = ProtoHelper.readInt64(reader);
                    break;
                case 2:
                    categoryInfo.title = ProtoHelper.readString(reader);
                    break;
                case 3:
                    categoryInfo.level = ProtoHelper.readInt32(reader);
                    break;
                case 4:
                    // Sub-categories are nested messages of the same type
                    categoryInfo.subCategories.add(decodeCategory(reader));
                    break;
                case 5:
                    categoryInfo.challengeId = ProtoHelper.readInt64(reader);
                    break;
                case 6:
                    categoryInfo.challengeName = ProtoHelper.readString(reader);
                    break;
                case 7:
                    categoryInfo.challengeIdStr = ProtoHelper.readString(reader);
                    break;
                case 8:
                    categoryInfo.canChoose = ProtoHelper.readBool(reader);
                    break;
                case 9:
                    categoryInfo.unChooseMsg = ProtoHelper.readString(reader);
                    break;
                case 11:
                    categoryInfo.categoryAppAndroid.add(ProtoHelper.readString(reader));
                    break;
                case 12:
                    // Read as int64 and narrowed with an int cast, which keeps only the low 32
                    // bits; for example, 4294967298 becomes 2.
                    categoryInfo.orientation = (int) ProtoHelper.readInt64(reader);
                    break;
                case 15:
                    categoryInfo.isOtherCategory = ProtoHelper.readBool(reader);
                    break;
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
        reader.endMessage(limit);
        return categoryInfo;
    }
}
