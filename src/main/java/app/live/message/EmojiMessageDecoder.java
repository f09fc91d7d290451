/*
 * Decodes an EmojiMessage2 from a ProtoReader2 by walking its tags in one loop. Nested values are
 * handed to the shared decoders for common message data, users, dynamic emoji and images, and each
 * one reads its sub-message from the same reader. The public decode routes through PatchProxy and
 * then through decodeStatic, which checks PatchProxy once more before parsing.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.live.liveinteract.videotalk.emoji.model._TalkRoomDynamicEmoji_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class EmojiMessageDecoder
        implements ProtoDecoder
{
    public static ChangeQuickRedirect changeQuickRedirect;

    private static EmojiMessage2 decodeStatic(ProtoReader2 reader)
            throws IOException
    {
        // An isSupported result from the proxy replaces the whole parse, and the reader is not
        // touched here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81126);
        if (result.isSupported) {
            return (EmojiMessage2) result.result;
        }
        EmojiMessage2 message = new EmojiMessage2();
        // Every nested decodeStatic below runs between this beginMessage and the matching
        // endMessage, so nested fields are consumed inside this message's bounds.
        long longPos = reader.beginMessage();

        while (true) {
            int flag = reader.nextTag();
            if (flag == -1) {
                break;
            }
            switch (flag) {
                case 1:
                    message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    // Tags 2 and 5 use the same user decoder, and only the tag number decides
                    // whether the user lands in fromUser or toUser. Renumbering either case swaps
                    // the sender and the recipient.
                    message.fromUser = _User_ProtoDecoder.decodeStatic(reader);
                    break;
                case 3:
                    message.emoji = _TalkRoomDynamicEmoji_ProtoDecoder.decodeStatic(reader);
                    break;
                case 4:
                    // Tag 4 is a separate image model from the emoji in tag 3. Both are kept when
                    // both are present.
                    message.emojiImageResult = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 5:
                    message.toUser = _User_ProtoDecoder.decodeStatic(reader);
                    break;
                default:
                    // Tags other than 1 to 5 are skipped. Fields that never arrive keep whatever
                    // value a new EmojiMessage2 starts with.
                    ProtoHelper.skipField(reader);
                    break;
            }
        }

        reader.endMessage(longPos);
        return message;
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81127);
        if (result.isSupported) {
            return (EmojiMessage2) result.result;
        }
        return decodeStatic(reader);
    }
}
