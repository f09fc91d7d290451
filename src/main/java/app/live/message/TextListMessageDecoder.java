/*
 * Decodes a protobuf ChatMessage5. Tag 1 is the common message data, tag 2 a content block, tags 3
 * and 4 a title and subtitle as Text objects, and tag 5 a repeated entry decoded by
 * UserMessageDecoder9 and appended to items. Unknown tags are skipped, and the message is returned
 * when the reader reports the end of its fields.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class TextListMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80954);
        if (proxy.isSupported) {
            return (ChatMessage5) proxy.result;
        }
        // The static proxy check runs after the instance one; either may supply the result instead
        // of decoding.
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80955);
        if (proxy2.isSupported) {
            return (ChatMessage5) proxy2.result;
        }
        ChatMessage5 chatMessage = new ChatMessage5();
        // Created before reading, so a message with no tag 5 entries gives an empty list, not
        // null.
        chatMessage.items = new ArrayList<>();
        // The saved position is handed back to endMessage at the end tag.
        long position = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                reader.endMessage(position);
                return chatMessage;
            } else if (nextTag != 1) {
                if (nextTag != 2) {
                    if (nextTag != 3) {
                        if (nextTag != 4) {
                            if (nextTag != 5) {
                                // Skipping keeps the reader on field boundaries for tags this
                                // decoder does not map.
                                ProtoHelper.skipField(reader);
                            } else {
                                // Each tag 5 adds one element in stream order, so two such tags
                                // give two items.
                                chatMessage.items.add(UserMessageDecoder9.readFrom(reader));
                            }
                        } else {
                            // Tags 3 and 4 share the Text decoder; only the target field differs.
                            chatMessage.subtitle = _Text_ProtoDecoder.decodeStatic(reader);
                        }
                    } else {
                        chatMessage.title = _Text_ProtoDecoder.decodeStatic(reader);
                    }
                } else {
                    chatMessage.content = ContentBlockProtoDecoder.decodeContentBlock(reader);
                }
            } else {
                chatMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            }
        }
    }

}
