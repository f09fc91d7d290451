/*
 * Decodes an EmojiChatMessage from protobuf. Tag 1 is the common message data, 2 the user, 3 the
 * emoji id, 4 the emoji content as a Text and 5 a default content string; any other tag is
 * skipped. decode forwards to the static decodeData so other decoders can call it directly, and
 * both return PatchProxy's result instead when it reports support.
 */
package app.live.message;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class TextMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80966);
        return result.isSupported ? (EmojiChatMessage) result.result : decodeData(reader);
    }

    public static EmojiChatMessage decodeData(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80967);
        if (result.isSupported) {
            return (EmojiChatMessage) result.result;
        }
        // Fields whose tags never appear keep the values the new object starts with. A repeated
        // tag overwrites the earlier value, so the last occurrence wins.
        EmojiChatMessage emojiChatMessage = new EmojiChatMessage();
        // This length is passed to endMessage once nextTag reports -1, which closes the same
        // message opened here.
        long length = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(length);
                return emojiChatMessage;
            } else if (tag == 1) {
                emojiChatMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            } else if (tag == 2) {
                emojiChatMessage.user = _User_ProtoDecoder.decodeStatic(reader);
            } else if (tag == 3) {
                emojiChatMessage.emojiId = ProtoHelper.readInt64(reader);
            } else if (tag == 4) {
                emojiChatMessage.emojiContent = _Text_ProtoDecoder.decodeStatic(reader);
            } else if (tag != 5) {
                ProtoHelper.skipField(reader);
            } else {
                emojiChatMessage.defaultContent = ProtoHelper.readString(reader);
            }
        }
    }
}
