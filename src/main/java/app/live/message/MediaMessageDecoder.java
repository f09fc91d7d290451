/*
 * Decodes a task message object from a ProtoReader2, filling base data, an icon image, a fallback
 * context string, an award URL and a remaining task count. The loop switches on each tag. Each
 * case ends in continue, which goes to the next tag. The default case skips unknown fields,
 * including fields 2 and 4. PatchProxy is checked twice before decoding, once on the instance and
 * once statically, and either supported result is returned instead.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class MediaMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        DouyinOfficialTaskMessage _object = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81263);
        if (proxyResult.isSupported) {
            return (DouyinOfficialTaskMessage) proxyResult.result;
        }
        // The static check uses a different id from the instance check. When it is supported, the
        // whole field loop is bypassed.
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81262);
        if (!staticResult.isSupported) {
            _object = new DouyinOfficialTaskMessage();
            long token = reader.beginMessage();
            while (true) {
                // nextTag returning -1 ends the loop. A repeated tag overwrites the earlier value,
                // so the last occurrence wins.
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        _object.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                        continue;
                    case 3:
                        _object.icon = _ImageModel_ProtoDecoder.decodeStatic(reader);
                        continue;
                    case 5:
                        _object.fallbackContext = ProtoHelper.readString(reader);
                        continue;
                    case 6:
                        _object.awardUrl = ProtoHelper.readString(reader);
                        continue;
                    case 7:
                        // leftTaskCount takes the 64-bit value as read, with no narrowing cast.
                        _object.leftTaskCount = ProtoHelper.readInt64(reader);
                        continue;
                    default:
                        ProtoHelper.skipField(reader);
                        continue;
                }
            }
            reader.endMessage(token);
        } else {
            _object = (DouyinOfficialTaskMessage) staticResult.result;
        }
        return _object;
    }
}
