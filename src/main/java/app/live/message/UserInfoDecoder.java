/*
 * Decodes a RankUserItem from protobuf: an id, a nested user, a rank, a score, a timestamp, a
 * nickname and an avatar URL. decode delegates to the static parse, and both return the patch
 * proxy's result instead when it is supported, so a patched path reads nothing from the stream.
 */
package app.live.message;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class UserInfoDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public UserInfoDecoder() {
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80933);
        return (RankUserItem)(result.isSupported ? result.result : parse(reader));
    }

    public static RankUserItem parse(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, (Object)null, changeQuickRedirect, true, 80932);
        if (result.isSupported) {
            return (RankUserItem)result.result;
        } else {
            RankUserItem item = new RankUserItem();
            // The token from beginMessage is handed back to endMessage once nextTag returns -1,
            // which closes the item before it is returned.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return item;
                }

                // Tag 2 is delegated to the shared user decoder, tags 1, 3 and 4 are 64-bit
                // integers, and 6 and 7 are strings. A repeated tag overwrites its field, and any
                // other tag is skipped.
                switch(tag) {
                    case 1:
                        item.id = ProtoHelper.readInt64(reader);
                        break;
                    case 2:
                        item.user = _User_ProtoDecoder.decodeStatic(reader);
                        break;
                    case 3:
                        item.rank = ProtoHelper.readInt64(reader);
                        break;
                    case 4:
                        item.score = ProtoHelper.readInt64(reader);
                        break;
                    case 5:
                        // timestamp is read with readScalar rather than readInt64, unlike the
                        // other numeric fields.
                        item.timestamp = ProtoHelper.readScalar(reader);
                        break;
                    case 6:
                        item.nickname = ProtoHelper.readString(reader);
                        break;
                    case 7:
                        item.avatarUrl = ProtoHelper.readString(reader);
                        break;
                    default:
                        ProtoHelper.skipField(reader);
                }
            }
        }
    }
}
