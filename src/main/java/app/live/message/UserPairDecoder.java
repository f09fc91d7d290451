/*
 * Parses a protobuf UserPair: an id, two users and an image. decodeStatic holds the field loop and
 * decode delegates to it for the ProtoDecoder interface; each first defers to PatchProxy when the
 * hook supports the call.
 */
package app.live.message;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class UserPairDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Tag 2 has no branch and is skipped with other unknown tags; both users go through the shared
     * User decoder and the image through the ImageModel decoder.
     */
    public static UserPairMessage.UserPair decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81248);
        if (result.isSupported) {
            return (UserPairMessage.UserPair) result.result;
        }
        UserPairMessage.UserPair pair = new UserPairMessage.UserPair();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            // -1 marks the end of the message
            if (tag == -1) {
                break;
            }
            // Tag order on the wire does not matter; a repeated tag overwrites, and a missing one
            // leaves its field null, or the id at 0.
            if (tag != 1) {
                if (tag != 3) {
                    if (tag != 4) {
                        if (tag != 5) {
                            ProtoHelper.skipField(reader);
                            continue;
                        }
                        pair.image = _ImageModel_ProtoDecoder.decodeStatic(reader);
                        continue;
                    }
                    pair.secondUser = _User_ProtoDecoder.decodeStatic(reader);
                    continue;
                }
                pair.firstUser = _User_ProtoDecoder.decodeStatic(reader);
                continue;
            }
            pair.id = ProtoHelper.readInt64(reader);
        }
        // Closes the message opened by beginMessage, using the token returned there.
        reader.endMessage(token);
        return pair;
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81249);
        // Returns the hook result first; otherwise the same as calling decodeStatic directly.
        return result.isSupported ? (UserPairMessage.UserPair) result.result : decodeStatic(reader);
    }
}
