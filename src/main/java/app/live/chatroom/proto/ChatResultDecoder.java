/*
 * Decodes one protobuf message into a ChatResult once the instance and static PatchProxy hooks
 * both decline. It reads tags until nextTag returns -1, stores ids, content, display text, user,
 * background image, a color string and a nested LandscapeAreaCommon, and skips anything else.
 * Nested messages are handed to their own static decoders, which read from the same reader object.
 */
package app.live.chatroom.proto;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdk.chatroom.model.ChatResult;
import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class ChatResultDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.proto.runtime.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        ChatResult chatResult;
        // The instance-level hook is checked first; if it reports isSupported, its result is
        // returned and the reader is left alone here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 38969);
        if (proxy.isSupported) {
            chatResult = (ChatResult) proxy.result;
        } else {
            // The static-level hook is checked only when the instance hook declines.
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 38968);
            if (proxy2.isSupported) {
                chatResult = (ChatResult) proxy2.result;
            } else {
                ChatResult chatResult2 = new ChatResult();
                long mark = reader.beginMessage();
                while (true) {
                    int nextTag = reader.nextTag();
                    if (nextTag == -1) {
                        break;
                    } else if (nextTag != 1) {
                        // Tag 9 is tested outside the switch and sent to
                        // LandscapeAreaCommonDecoder.decodeLandscapeAreaCommon, which opens and
                        // closes its own beginMessage/endMessage pair on the same reader.
                        if (nextTag != 9) {
                            switch (nextTag) {
                                case 2:
                                    // Tags 1 and 2 are both read with readInt64, into id and
                                    // msgId; a repeated tag keeps only its last value.
                                    chatResult2.msgId = ProtoHelper.readInt64(reader);
                                    break;
                                case 3:
                                    chatResult2.content = ProtoHelper.readString(reader);
                                    break;
                                case 4:
                                    chatResult2.displayText = _Text_ProtoDecoder.decodeStatic(reader);
                                    break;
                                case 5:
                                    chatResult2.user = _User_ProtoDecoder.decodeStatic(reader);
                                    break;
                                case 6:
                                    chatResult2.background = _ImageModel_ProtoDecoder.decodeStatic(reader);
                                    break;
                                case 8:
                                    chatResult2.fullScreenTextColor = ProtoHelper.readString(reader);
                                    break;
                                // Tag 7 has no case, so like any unknown tag it lands here and
                                // skipField consumes it.
                                default:
                                    ProtoHelper.skipField(reader);
                                    break;
                            }
                        } else {
                            chatResult2.landscapeAreaCommon = LandscapeAreaCommonDecoder.decodeLandscapeAreaCommon(reader);
                        }
                    } else {
                        chatResult2.id = ProtoHelper.readInt64(reader);
                    }
                }
                // Pairs with the beginMessage above, using its mark, once the loop has seen -1.
                reader.endMessage(mark);
                chatResult = chatResult2;
            }
        }
        return chatResult;
    }
}
