/*
 * Decodes one protobuf-encoded GameGiftMessage into an object. decode is the ProtoDecoder entry
 * point. Unless a Robust patch supplies the result, it hands straight to the static
 * decodeGameGiftMessage. That method reads tags until the reader reports the end of the message
 * scope, storing scalar fields directly and passing nested messages to their own static decoders.
 * Tag 7, like any other unlisted tag, has no case and is skipped.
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

public final class GameGiftMessageDecoder implements ProtoDecoder {

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // PatchProxy.proxy lets a hot-fix patch replace this call; when isSupported is true the
        // patch's result is returned and normal decoding never runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80999);
        if (proxyResult.isSupported) {
            return (GameGiftMessage) proxyResult.result;
        }
        return decodeGameGiftMessage(reader);
    }

    public static GameGiftMessage decodeGameGiftMessage(ProtoReader2 reader) throws IOException {
        // Same patch hook as in decode, with a null target because the method is static.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80998);
        if (proxyResult.isSupported) {
            return (GameGiftMessage) proxyResult.result;
        }
        GameGiftMessage result = new GameGiftMessage();
        // beginMessage opens a scope for this message and returns a token. The endMessage(token)
        // after the loop must receive that same token so the reader leaves the scope where it
        // began.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            // -1 marks the end of this message's fields, not necessarily the end of the whole
            // input.
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1: {
                    // A tag that appears twice overwrites the earlier value, so the last
                    // occurrence wins.
                    result.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                }
                break;
                case 2: {
                    result.giftId = ProtoHelper.readInt64(reader);
                }
                break;
                case 3: {
                    result.fanTicketCount = ProtoHelper.readInt64(reader);
                }
                break;
                case 4: {
                    result.user = _User_ProtoDecoder.decodeStatic(reader);
                }
                break;
                case 5: {
                    result.toUser = _User_ProtoDecoder.decodeStatic(reader);
                }
                break;
                case 6: {
                    result.normalContent = ProtoHelper.readString(reader);
                }
                break;
                case 8: {
                    // Tag 8 is a nested message decoded by LinkTypeReplyDecoder and kept as
                    // monkeyData.
                    result.monkeyData = LinkTypeReplyDecoder.decodeLinkTypeReply(reader);
                }
                break;
                case 9: {
                    result.logId = ProtoHelper.readString(reader);
                }
                break;
                case 10: {
                    result.publicAreaCommon = _PublicAreaCommon_ProtoDecoder.decodeStatic(reader);
                }
                break;
                default: {
                    // skipField consumes the payload of a field this decoder does not handle, so
                    // the next nextTag starts on a field boundary instead of reading payload bytes
                    // as a tag.
                    ProtoHelper.skipField(reader);
                }
            }
        }
        reader.endMessage(token);
        return result;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
