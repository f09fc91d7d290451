/*
 * Decodes an AudioChatMessage: common message data, the sending user, a text content string, an
 * audio URL with its duration, and public-area common data. The nested records go to the matching
 * decoders' decodeStatic methods, and the scalar fields go through ProtoHelper. All of the
 * decoding is inline in decode.
 */
package app.live.message;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._PublicAreaCommon_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class UserMessageDecoder2 implements ProtoDecoder {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // PatchProxy is consulted twice, once with this and false and once with null and true. The
        // first supported result is returned in place of decoding.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80876);
        if (proxyResult.isSupported) {
            return (AudioChatMessage) proxyResult.result;
        }
        PatchProxyResult staticProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80877);
        if (staticProxyResult.isSupported) {
            return (AudioChatMessage) staticProxyResult.result;
        }

        // Any field that does not appear keeps its default: null for objects and strings, 0 for
        // audioDuration.
        AudioChatMessage result = new AudioChatMessage();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            // nextTag returning -1 ends the field loop; a tag seen twice overwrites the earlier
            // value.
            if (tag == -1) break;

            switch (tag) {
                case 1:
                    result.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    result.user = _User_ProtoDecoder.decodeStatic(reader);
                    break;
                case 3:
                    result.content = ProtoHelper.readString(reader);
                    break;
                case 4:
                    result.audioUrl = ProtoHelper.readString(reader);
                    break;
                case 5:
                    // audioDuration keeps the full int64 value and is not narrowed.
                    result.audioDuration = ProtoHelper.readInt64(reader);
                    break;
                case 6:
                    result.publicAreaCommon = _PublicAreaCommon_ProtoDecoder.decodeStatic(reader);
                    break;
                default:
                    // Tags beyond 1 to 6 are skipped so extra fields are ignored.
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
        // This closes the message with the token from beginMessage; an IOException from any read
        // skips it and propagates.
        reader.endMessage(token);
        return result;
    }
}
