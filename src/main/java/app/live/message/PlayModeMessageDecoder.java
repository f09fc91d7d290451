/*
 * Decodes a protobuf payload into an AdminPrivilegeMessage. Field 2 is handed to ValueCountDecoder
 * for the privilege data and field 1 to the common message decoder; any other field is skipped.
 * decode is the ProtoDecoder entry point and forwards to the static method.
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

public final class PlayModeMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static AdminPrivilegeMessage decodePlayModeChangeMessage(ProtoReader2 reader) throws IOException {
        // A supported PatchProxy result short-circuits decoding and is returned with a cast.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80842);
        if (result.isSupported) {
            return (AdminPrivilegeMessage) result.result;
        }
        AdminPrivilegeMessage object = new AdminPrivilegeMessage();
        // The token from beginMessage must reach endMessage once the loop has consumed every
        // field.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            // -1 ends the loop; privilegeData and baseMessage stay null if their fields never
            // arrive.
            if (tag == -1) break;
            switch (tag) {
                case 2: {
                    // ValueCountDecoder reads the nested message as a whole, leaving the reader at
                    // the next tag.
                    object.privilegeData = ValueCountDecoder.decodeStatic(reader);
                    break;
                }
                case 1: {
                    object.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                }
                default: {
                    // Skipping an unknown field keeps the reader aligned for the next tag.
                    ProtoHelper.skipField(reader);
                }
            }
        }
        reader.endMessage(token);
        return object;
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80843);
        if (result.isSupported) {
            return (AdminPrivilegeMessage) result.result;
        }
        return decodePlayModeChangeMessage(reader);
    }
}
