/*
 * Reads a SwitchSceneResponse from protobuf. Its only known field, number 1, is a nested
 * SwitchSceneData handed to SwitchSceneDataDecoder. readSwitchScene is the static entry point and
 * decode is the ProtoDecoder adapter; both let a Robust patch hook answer first.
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
 * Decodes a SwitchSceneResponse.
 */
public final class SwitchSceneResponseDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static SwitchSceneResponse readSwitchScene(ProtoReader2 reader) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80578);
        if (patchProxyResult.isSupported) {
            return (SwitchSceneResponse) patchProxyResult.result;
        }

        SwitchSceneResponse decoded = new SwitchSceneResponse();
        long startPos = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(startPos);
                return decoded;
            } else if (tag != 1) {
                // Every field number other than 1 is skipped, so extra fields in the response are
                // ignored.
                ProtoHelper.skipField(reader);
            } else {
                // The nested decoder opens and closes its own message, so this loop resumes at the
                // next outer field. A second field 1 replaces the first.
                decoded.switchSceneData = SwitchSceneDataDecoder.readSwitchSceneData(reader);
            }
        }
    }

    @Override // app.accessibility.live.serialization.protobuf.reader.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80579);
        if (patchProxyResult.isSupported) {
            return (SwitchSceneResponse) patchProxyResult.result;
        }
        return readSwitchScene(reader);
    }
}
