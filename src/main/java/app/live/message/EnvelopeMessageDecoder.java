/*
 * Decodes an AppConfigMessage from a ProtoReader2. Field 1 fills baseMessage, field 2 fills
 * anchorFaceConfig, and every other field is skipped. Decoding runs only after two PatchProxy
 * checks. A supported instance-level result is returned at once, and a supported static result
 * replaces the decoded object.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class EnvelopeMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        AppConfigMessage _object = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81314);
        if (proxyResult.isSupported) {
            return (AppConfigMessage) proxyResult.result;
        }
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81315);
        if (!staticResult.isSupported) {
            _object = new AppConfigMessage();
            // The token from beginMessage goes back to endMessage after the loop, which closes the
            // scope this decode opened.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // A tag of -1 ends the message. If a field appears more than once, each read
                // overwrites the last, so the final occurrence wins.
                if (tag == -1) {
                    break;
                } else if (tag != 1) {
                    if (tag != 2) {
                        // Any tag other than 1 or 2 goes to skipField, so the reader moves past it
                        // and the object stays unchanged.
                        ProtoHelper.skipField(reader);
                    } else {
                        _object.anchorFaceConfig = PayloadDecoder2.decodeStatic(reader);
                    }
                } else {
                    _object.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                }
            }
            reader.endMessage(token);
        } else {
            _object = (AppConfigMessage) staticResult.result;
        }
        return _object;
    }
}
