/*
 * Reads a ProjectDH5Message from a ProtoReader2: tag 1 holds the common message data, tags 2 and 3
 * hold the two URL strings, and any other tag is skipped. decode first consults PatchProxy and
 * returns its result when supported; otherwise it runs the static decoder.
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

public final class ExtendedMessageDecoder3 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81261);
        if (result.isSupported) {
            return (ProjectDH5Message) result.result;
        }
        ProjectDH5Message message = decodeStatic(reader);
        return message;
    }

    private static ProjectDH5Message decodeStatic(ProtoReader2 reader) throws IOException {
        // The static form of the patch check passes null as the receiver and true as the static
        // flag. A supported result bypasses all of the reading below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81260);
        if (result.isSupported) {
            return (ProjectDH5Message) result.result;
        }
        ProjectDH5Message message = new ProjectDH5Message();
        // The token from beginMessage is handed back to endMessage once the tag loop ends, so an
        // early return added inside the loop would skip that call.
        long baseToken = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            switch (tag){
            case -1 : break;
            case 1 : message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader); continue;
            case 2 : message.topLeftUrl = ProtoHelper.readString(reader); continue;
            case 3 : message.bottomRightUrl = ProtoHelper.readString(reader); continue;
            default : ProtoHelper.skipField(reader); continue;
            }
            break;
        }
        reader.endMessage(baseToken);
        return message;
    }
}
