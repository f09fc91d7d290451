/*
 * Decodes an EntranceConfig from a protobuf stream through ProtoReader2. decode is the
 * ProtoDecoder entry point and delegates to the static decodeEntranceConfig. That method loops
 * over tags between beginMessage and endMessage, reads field 1 as the disableEntrance bool and
 * skips all other fields. When a Robust patch claims the call, either method returns the patch's
 * result instead.
 */
package app.live.entrance;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class EntranceConfigDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 79917);
        if (proxy.isSupported) {
            return (EntranceConfig) proxy.result;
        }
        return decodeEntranceConfig(protoReader2);
    }

    public static EntranceConfig decodeEntranceConfig(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, null, changeQuickRedirect, true, 79918);
        if (proxy.isSupported) {
            return (EntranceConfig) proxy.result;
        }
        EntranceConfig entranceConfig = new EntranceConfig();
        // The token from beginMessage has to go back to endMessage once the tags run out.
        long beginStruct = protoReader2.beginMessage();
        while (true) {
            int nextField = protoReader2.nextTag();
            // nextTag returns -1 at the end of the message, which is the only way out of the loop.
            if (nextField != -1) {
                if (nextField != 1) {
                    // Unknown tags are skipped, so extra fields don't stop decoding, and a message
                    // without field 1 leaves disableEntrance false.
                    ProtoHelper.skipField(protoReader2);
                } else {
                    // If field 1 appears more than once, each read overwrites the last, so the
                    // final value wins.
                    entranceConfig.disableEntrance = ProtoHelper.readBool(protoReader2);
                }
            } else {
                protoReader2.endMessage(beginStruct);
                return entranceConfig;
            }
        }
    }
}
