/*
 * Decodes a protobuf message into a SytatoSetting. Tag 1 sets key and tag 2 sets value, both as
 * 32-bit integers. Tag 3 is a nested message that SytatoContentDecoder.parseContent decodes into
 * content, and any other tag is skipped. Callers holding a ProtoDecoder go through decode, which
 * runs the patch check and then parseInfo; other code can call parseInfo directly.
 */
package app.pk.model.dto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class SettingDecoder implements ProtoDecoder {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.accessibility.proto.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 38741);
        if (proxy.isSupported) {
            return (SytatoSetting) proxy.result;
        }
        return parseInfo(reader);
    }

    public static SytatoSetting parseInfo(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 38742);
        if (proxy.isSupported) {
            return (SytatoSetting) proxy.result;
        }
        SytatoSetting sytatoSetting = new SytatoSetting();
        long position = protoReader.beginMessage();
        while (true) {
            int readTag = protoReader.nextTag();
            if (readTag == -1) {
                protoReader.endMessage(position);
                return sytatoSetting;
            } else if (readTag != 1) {
                if (readTag != 2) {
                    if (readTag != 3) {
                        ProtoHelper.skipField(protoReader);
                    } else {
                        sytatoSetting.content = SytatoContentDecoder.parseContent(protoReader);
                    }
                } else {
                    // SytatoSetting.isPlainMode reads this field. If tag 2 is absent the value
                    // stays 0, which counts as plain.
                    sytatoSetting.value = ProtoHelper.readInt32(protoReader);
                }
            } else {
                sytatoSetting.key = ProtoHelper.readInt32(protoReader);
            }
        }
    }
}
