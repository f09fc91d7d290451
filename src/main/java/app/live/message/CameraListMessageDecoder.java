/*
 * Decodes a protobuf CameraListMessage from a ProtoReader2. decode first asks PatchProxy for a
 * supported result and otherwise delegates to the static decoder. That decoder reads tagged fields
 * until the reader reports the end, appending each camera entry to a list.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.depend.model.live.episode._VSCameraInfo_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.ArrayList;

public final class CameraListMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81364);
        if (result.isSupported) {
            return (CameraListMessage) result.result;
        }
        CameraListMessage message = decodeStatic(reader);
        return message;
    }

    private static CameraListMessage decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81365);
        if (result.isSupported) {
            return (CameraListMessage) result.result;
        }
        CameraListMessage message = new CameraListMessage();
        // The list is created before reading so that tag 2, which may repeat, can append one
        // decoded camera per occurrence. A message with no tag 2 yields an empty list, not null.
        message.cameras = new ArrayList();
        long baseToken = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            switch (tag){
            // nextTag returns -1 at the end. This break only leaves the switch, and the break
            // after the switch leaves the loop, while every other case continues reading.
            case -1 : break;
            case 1 : message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader); continue;
            case 2 : message.cameras.add(_VSCameraInfo_ProtoDecoder.decodeStatic(reader)); continue;
            // The 64-bit value is narrowed to int, keeping only the low 32 bits, so 4294967297
            // becomes 1.
            case 3 : message.count = (int) ProtoHelper.readInt64(reader); continue;
            default : ProtoHelper.skipField(reader); continue;
            }
            break;
        }
        reader.endMessage(baseToken);
        return message;
    }
}
