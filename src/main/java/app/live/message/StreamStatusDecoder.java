/*
 * Decodes a SytaToBigEventMessage.SwitchSceneContent whose only known field is targetMode at tag
 * 1. The static decodeDirect does the reading after checking its own PatchProxy hook; decode
 * checks another hook and otherwise delegates to it.
 */
package app.live.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class StreamStatusDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public and static so it can be called without a decoder instance; it returns a new object
     * per call.
     */
    public static SytaToBigEventMessage.SwitchSceneContent decodeDirect(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81124);
        if (proxy.isSupported) {
            return (SytaToBigEventMessage.SwitchSceneContent) proxy.result;
        }
        SytaToBigEventMessage.SwitchSceneContent switchSceneContent = new SytaToBigEventMessage.SwitchSceneContent();
        // The token opens the message span and must be handed to endMessage once nextTag returns
        // -1.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag != -1) {
                if (tag != 1) {
                    // Every tag except 1 is skipped, so an empty message, or one holding only
                    // unknown tags, leaves targetMode at its default.
                    ProtoHelper.skipField(reader);
                } else {
                    // If tag 1 repeats, the last int32 read wins.
                    switchSceneContent.targetMode = ProtoHelper.readInt32(reader);
                }
            } else {
                reader.endMessage(token);
                return switchSceneContent;
            }
        }
    }

    @Override // app.live.proto.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        SytaToBigEventMessage.SwitchSceneContent switchSceneContent;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81125);
        if (proxy.isSupported) {
            switchSceneContent = (SytaToBigEventMessage.SwitchSceneContent) proxy.result;
        } else {
            switchSceneContent = decodeDirect(reader);
        }
        return switchSceneContent;
    }
}
