/*
 * Decodes a protobuf InteractViolationMessage. Tag 1 holds the common message data and tags 2 to 8
 * hold the room id, app id, a 32-bit violation type and separate tip titles and contents for the
 * anchor and the audience. Fields are read until the end tag and then the object is returned, with
 * any unset field left at its default.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class ExtendedMessageDecoder6 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81430);
        if (proxy.isSupported) {
            return (InteractViolationMessage) proxy.result;
        }
        // A static proxy check runs after the instance one; a supported result from either ends
        // decoding before any bytes are read.
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81431);
        if (proxy2.isSupported) {
            return (InteractViolationMessage) proxy2.result;
        }
        InteractViolationMessage interactViolationMessage = new InteractViolationMessage();
        // The position saved here is passed back to endMessage once the end tag is seen.
        long position = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            // A tag of -1 ends the loop; this is the only way out, apart from an IOException
            // thrown by the reader.
            if (nextTag == -1) {
                reader.endMessage(position);
                return interactViolationMessage;
            }
            // Each case assigns the value directly, so a repeated tag keeps only its last value.
            switch (nextTag) {
                case 1:
                    interactViolationMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    interactViolationMessage.roomId = ProtoHelper.readString(reader);
                    break;
                case 3:
                    interactViolationMessage.appId = ProtoHelper.readString(reader);
                    break;
                case 4:
                    // The violation type is the only numeric field and is read as a 32-bit
                    // integer.
                    interactViolationMessage.violationType = ProtoHelper.readInt32(reader);
                    break;
                case 5:
                    interactViolationMessage.anchorTipsTitle = ProtoHelper.readString(reader);
                    break;
                case 6:
                    interactViolationMessage.anchorTipsContent = ProtoHelper.readString(reader);
                    break;
                case 7:
                    interactViolationMessage.audienceTipsTitle = ProtoHelper.readString(reader);
                    break;
                case 8:
                    interactViolationMessage.audienceTipsContent = ProtoHelper.readString(reader);
                    break;
                default:
                    // Unknown tags are skipped so the reader stays on field boundaries.
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }

}
