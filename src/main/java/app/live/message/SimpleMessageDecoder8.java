/*
 * Decodes a MediaReplayMessage whose only fields are the common message data at tag 1 and a video
 * id string at tag 2. decode first lets PatchProxy supply a result and otherwise falls back to the
 * private static decoder. That decoder reads tags until -1 and skips the rest.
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

public final class SimpleMessageDecoder8 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81206);
        if (result.isSupported) {
            return (MediaReplayMessage) result.result;
        }
        MediaReplayMessage message = decodeStatic(reader);
        return message;
    }

    private static MediaReplayMessage decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81207);
        if (result.isSupported) {
            return (MediaReplayMessage) result.result;
        }
        // A new message is built on each call, so videoId stays at its default when tag 2 is
        // absent.
        MediaReplayMessage message = new MediaReplayMessage();
        long baseToken = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            switch (tag){
            case -1 : break;
            case 1 : message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader); continue;
            case 2 : message.videoId = ProtoHelper.readString(reader); continue;
            // Unknown tags go through skipField instead of ending the loop, so fields after them
            // are still read.
            default : ProtoHelper.skipField(reader); continue;
            }
            break;
        }
        reader.endMessage(baseToken);
        return message;
    }
}
