/*
 * Decodes a LiveIconInfo protobuf: tags 1 and 2 are image models stored as icon and avatarIcon,
 * and tag 3 is a backgroundColor string. The static method does the work so that other decoders
 * can call it on a nested message, and the instance decode passes straight to it unless the Robust
 * proxy answers first.
 */
package app.live.message;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class ImagePairDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reads fields until the end tag; a field that never appears keeps its default value.
     */
    public static LiveIconInfo decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80906);
        if (proxy.isSupported) {
            return (LiveIconInfo) proxy.result;
        }
        LiveIconInfo liveIconInfo = new LiveIconInfo();

        // beginMessage and endMessage bracket the nested message; the saved position must be
        // returned on exit.
        long position = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                reader.endMessage(position);
                return liveIconInfo;
            } else if (nextTag != 1) {
                if (nextTag == 2) {
                    liveIconInfo.avatarIcon = _ImageModel_ProtoDecoder.decodeStatic(reader);
                } else if (nextTag != 3) {
                    // Any tag other than 1, 2 or 3 is skipped without being stored.
                    ProtoHelper.skipField(reader);
                } else {
                    liveIconInfo.backgroundColor = ProtoHelper.readString(reader);
                }
            } else {
                liveIconInfo.icon = _ImageModel_ProtoDecoder.decodeStatic(reader);
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80907);
        // Falls back to decodeStatic, so both entry points yield the same result for the same
        // bytes.
        return proxy.isSupported ? (LiveIconInfo) proxy.result : decodeStatic(reader);
    }
}
