/*
 * Decodes one protobuf message into a KtvMessage.SetSettingOrderSongContent whose only read field
 * is tag 1, the boolean canOrderSong. The decode method delegates to the static one, and both
 * return PatchProxy's result instead when it is supported.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class FlagDataDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static KtvMessage.SetSettingOrderSongContent decodeFlagData(ProtoReader2 reader) throws IOException {
        // With proxy support the cast result is returned and the reader is not touched.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81066);
        if (proxy.isSupported) {
            return (KtvMessage.SetSettingOrderSongContent) proxy.result;
        }
        KtvMessage.SetSettingOrderSongContent setSettingOrderSongContent = new KtvMessage.SetSettingOrderSongContent();
        // This token is passed to endMessage after -1 so the reader closes this message.
        long beginMessage = reader.beginMessage();
        while (true) {
            int readTag = reader.nextTag();
            if (readTag != -1) {
                if (readTag != 1) {
                    // Any tag but 1 is skipped. A repeated tag 1 overwrites canOrderSong with its
                    // last value.
                    ProtoHelper.skipField(reader);
                } else {
                    setSettingOrderSongContent.canOrderSong = ProtoHelper.readBool(reader);
                }
            } else {
                reader.endMessage(beginMessage);
                return setSettingOrderSongContent;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 81067);
        return proxy.isSupported ? (KtvMessage.SetSettingOrderSongContent) proxy.result : decodeFlagData(protoReader2);
    }

}
