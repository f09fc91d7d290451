/*
 * Decodes an AnchorCountMessage from protobuf: common data, two repeated user lists (users from
 * tag 2 and anchors from tag 5), three int64 counts and several display strings.
 * UserInfoDecoder.parse reads each user entry and it is appended, so list order follows the order
 * on the wire. Tag 12 has no case and is skipped along with any other unknown tag.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.ArrayList;

public final class ListMessageDecoder2 implements ProtoDecoder {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // PatchProxy is consulted with this and false, then with null and true. A supported result
        // from either check is returned as the AnchorCountMessage without decoding.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81350);
        if (proxyResult.isSupported) {
            return (AnchorCountMessage) proxyResult.result;
        }
        PatchProxyResult staticProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81351);
        if (staticProxyResult.isSupported) {
            return (AnchorCountMessage) staticProxyResult.result;
        }

        AnchorCountMessage result = new AnchorCountMessage();
        // Both lists are created before the loop so that repeated tags 2 and 5 can append to them.
        // A message with neither tag yields empty lists rather than null.
        result.users = new ArrayList<>();
        result.anchors = new ArrayList<>();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) break;

            switch (tag) {
                case 1:
                    result.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    // Each tag-2 field adds one user, so three tag-2 fields give a users list of
                    // size three in that order. Tag 5 fills anchors the same way.
                    result.users.add(UserInfoDecoder.parse(reader));
                    break;
                case 3:
                    // totalCount, anchorCount and liveCount keep the full int64 value with no
                    // narrowing.
                    result.totalCount = ProtoHelper.readInt64(reader);
                    break;
                case 4:
                    result.title = ProtoHelper.readString(reader);
                    break;
                case 5:
                    result.anchors.add(UserInfoDecoder.parse(reader));
                    break;
                case 6:
                    result.anchorCount = ProtoHelper.readInt64(reader);
                    break;
                case 7:
                    result.liveCount = ProtoHelper.readInt64(reader);
                    break;
                case 8:
                    result.pendingText = ProtoHelper.readString(reader);
                    break;
                case 9:
                    result.subtitle = ProtoHelper.readString(reader);
                    break;
                case 10:
                    result.schemeUrl  = ProtoHelper.readString(reader);
                    break;
                case 11:
                    result.tip  = ProtoHelper.readString(reader);
                    break;
                case 13:
                    result.hint = ProtoHelper.readString(reader);
                    break;
                default:
                    // Unknown tags, including 12 and anything above 13, are skipped.
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
        // endMessage gets the token from beginMessage; the two calls must stay paired around the
        // loop.
        reader.endMessage(token);
        return result;
    }
}
