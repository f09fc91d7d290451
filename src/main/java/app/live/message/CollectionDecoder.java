/*
 * Decodes one protobuf message into an AnchorInfo whose items list collects every field-1 entry,
 * each read by ImageBundleDecoder.readImageBundle. The instance decode method only delegates to
 * the static one, so both paths give the same result, unless the Robust patch proxy supplies its
 * own.
 */
package app.live.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class CollectionDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static SytaToGuideMessage.AnchorInfo decodeItemList(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81133);
        if (proxyResult.isSupported) {
            return (SytaToGuideMessage.AnchorInfo) proxyResult.result;
        }
        SytaToGuideMessage.AnchorInfo anchorInfo = new SytaToGuideMessage.AnchorInfo();
        // The list is created before reading, so a message with no field 1 still yields an empty,
        // non-null items list; entries keep wire order.
        anchorInfo.items = new ArrayList<>();
        long token = reader.beginMessage();
        while (true) {
            switch (reader.nextTag()) {
                case 1:
                    anchorInfo.items.add(ImageBundleDecoder.readImageBundle(reader));
                    break;
                // -1 marks the end of this message; endMessage(token) must pair with the
                // beginMessage call above before returning.
                case -1:
                    reader.endMessage(token);
                    return anchorInfo;
                default:
                    // Skipping consumes the unknown field so the next nextTag call lands on a real
                    // tag.
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81132);
        if (proxyResult.isSupported) {
            return (SytaToGuideMessage.AnchorInfo) proxyResult.result;
        }
        return decodeItemList(reader);
    }
}
