/*
 * Fills a SwitchSceneData's two string fields from protobuf fields 1 and 2 and skips any other
 * field. readSwitchSceneData is the static entry point, and SwitchSceneResponseDecoder also uses
 * it for its nested field. decode adapts it to ProtoDecoder after a Robust patch check.
 */
package app.sytato.proto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

/**
 * Decodes a SwitchSceneData.
 */
public final class SwitchSceneDataDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static SwitchSceneData readSwitchSceneData(ProtoReader2 reader) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80580);
        if (patchProxyResult.isSupported) {
            return (SwitchSceneData) patchProxyResult.result;
        }

        SwitchSceneData decoded = new SwitchSceneData();
        // The marker from beginMessage goes back to endMessage once nextTag gives -1, closing this
        // message before the object is returned.
        long startPos = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(startPos);
                return decoded;
            } else if (tag != 1) {
                if (tag != 2) {
                    ProtoHelper.skipField(reader);
                } else {
                    // Field 2 maps to liveCoreExtInfo, and field 1, below, maps to rtcExtInfo. If
                    // a field repeats, the last string read wins.
                    decoded.liveCoreExtInfo = ProtoHelper.readString(reader);
                }
            } else {
                decoded.rtcExtInfo = ProtoHelper.readString(reader);
            }
        }
    }

    @Override // app.accessibility.live.serialization.protobuf.reader.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80581);
        if (patchProxyResult.isSupported) {
            return (SwitchSceneData) patchProxyResult.result;
        }
        return readSwitchSceneData(reader);
    }
}
