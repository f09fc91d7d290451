/*
 * Reads one protobuf message field by field into a PunishEffect. The static method does the work,
 * and the instance decode required by ProtoDecoder delegates to it after its own proxy check.
 */
package app.interact.model;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

/**
 * Decodes an image info message into a PunishEffect.
 */
public final class ImageInfoDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static PunishEffect decodeImageInfo(
            ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 39110);
        if (proxyResult.isSupported) {
            return (PunishEffect) proxyResult.result;
        }
        PunishEffect task = new PunishEffect();
        // beginMessage returns a token that must be passed back to endMessage once nextTag reports
        // -1, which closes this nested message before control returns to the caller.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return task;
            }
            switch (tag) {
                // Each case matches a field number, and a field that appears twice overwrites the
                // earlier value.
                case 1:
                    task.id = ProtoHelper.readInt64(reader);
                    break;
                case 2:
                    task.text = ProtoHelper.readString(reader);
                    break;
                case 3:
                    // Field 3 is a nested image message handed to the ImageModel decoder.
                    task.image = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 4:
                    // The 64-bit value is narrowed to int, keeping the low 32 bits, so 4294967297
                    // becomes 1; field 6 is narrowed the same way.
                    task.intValue = (int) ProtoHelper.readInt64(reader);
                    break;
                case 5:
                    task.longValue = ProtoHelper.readInt64(reader);
                    break;
                case 6:
                    task.extraIntValue = (int) ProtoHelper.readInt64(reader);
                    break;
                case 7:
                    task.flag = ProtoHelper.readBool(reader);
                    break;
                // Unknown field numbers are skipped so the loop stays aligned on the next tag.
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }

    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 39111);
        return proxyResult.isSupported ? (PunishEffect) proxyResult.result : decodeImageInfo(reader);
    }
}
