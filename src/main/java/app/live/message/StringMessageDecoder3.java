/*
 * Decodes a StringMessage with common message data at tag 1 and, at tag 2, a boolean that is read
 * into the text field. decode returns a PatchProxy result when one is supported; otherwise it runs
 * the private static decoder, which reads tags until -1 and skips unknown ones.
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

public final class StringMessageDecoder3 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81416);
        if (result.isSupported) {
            return (StringMessage) result.result;
        }
        StringMessage message = decodeStatic(reader);
        return message;
    }

    private static StringMessage decodeStatic(ProtoReader2 reader) throws IOException {
        // Passes null as the receiver and true as the static flag, mirroring the instance check in
        // decode but with its own identifier.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81417);
        if (result.isSupported) {
            return (StringMessage) result.result;
        }
        StringMessage message = new StringMessage();
        long baseToken = reader.beginMessage();
        // The loop exits only through the -1 case: that break leaves the switch and falls through
        // to the break below, while every other case continues.
        while (true) {
            int tag = reader.nextTag();
            switch (tag){
            case -1 : break;
            case 1 : message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader); continue;
            case 2 : message.text = ProtoHelper.readBool(reader); continue;
            default : ProtoHelper.skipField(reader); continue;
            }
            break;
        }
        reader.endMessage(baseToken);
        return message;
    }
}
