/*
 * Decodes a LinkedRoomMessage from protobuf. decodeStatic starts the result with an empty
 * linkedLiveRooms list, then reads base message data (tag 1), an episode id (2) and an entry title
 * (3). Each tag 4 appends one more item decoded by ImageModelDecoder to that list, and other tags
 * are skipped. decode calls decodeStatic after the PatchProxy check.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

/**
 * LinkedRoomMessage 的 protobuf 解码器
 */
public final class MessageListDecoder3 implements ProtoDecoder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static LinkedRoomMessage decodeStatic(final ProtoReader2 $$__PROTO_READER__) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{$$__PROTO_READER__}, null, changeQuickRedirect, true, 81360);
        if (result.isSupported)
            return (LinkedRoomMessage) result.result;
        final LinkedRoomMessage $$__RESULT__ = new LinkedRoomMessage();
        // Created before any tag is read, so a decoded message with no tag 4 holds an empty list
        // rather than null.
        $$__RESULT__.linkedLiveRooms = new ArrayList<>();
        // The token from beginMessage must be returned to endMessage in the -1 case.
        final long token = $$__PROTO_READER__.beginMessage();
        while (true) {
            $$__PROTO_READER__ : switch ($$__PROTO_READER__.nextTag()) {
                case -1: {
                    $$__PROTO_READER__.endMessage(token);
                    return $$__RESULT__;
                }

                case 1: {
                    $$__RESULT__.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic($$__PROTO_READER__);
                    continue;

                }

                case 2: {
                    $$__RESULT__.episodeId = ProtoHelper.readInt64($$__PROTO_READER__);
                    continue;

                }

                case 3: {
                    $$__RESULT__.entryTitle = (ProtoHelper.readString($$__PROTO_READER__));
                    continue;

                }

                case 4: {
                    // This is a repeated field: each tag 4 occurrence appends one item in wire
                    // order, so three tag-4 entries give a list of size 3.
                    $$__RESULT__.linkedLiveRooms.add(ImageModelDecoder.decodeImageModel($$__PROTO_READER__));
                    continue;

                }

                default: {
                    // Unknown tags are skipped, and break leaves the switch so the loop continues
                    // with the next tag.
                    ProtoHelper.skipField($$__PROTO_READER__);
                    break;

                }

            }
        }
    }

    @Override
    public Object decode(ProtoReader2 $$__PROTO_READER__) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{$$__PROTO_READER__}, this, changeQuickRedirect, false, 81361);
        if (result.isSupported)
            return (LinkedRoomMessage) result.result;
        return MessageListDecoder3.decodeStatic($$__PROTO_READER__);
    }

}
