/*
 * Decodes an IconsPayload from a protobuf stream, collecting every occurrence of field 1 as an
 * ImageModel and skipping other fields.
 */
package app.live.degrade.payload;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.ArrayList;

public final class IconsPayloadDecoder implements ProtoDecoder {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult aResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 69600);
        if (aResult.isSupported) {
            return (IconsPayload) aResult.result;
        }
        return decodeStatic(reader);
    }

    public static IconsPayload decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult aResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true ,69599);
        if (aResult.isSupported) {
            return (IconsPayload) aResult.result;
        }
        IconsPayload iconsPayload = new IconsPayload();
        // The list is created before reading, so an empty message yields an empty list rather than
        // null.
        iconsPayload.icons = new ArrayList<ImageModel>();
        // The token must be handed back to endMessage after the loop so the reader leaves this
        // message at its end.
        final long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
            switch (tag) {
                case 1: {
                    // Each field 1 is a nested image message decoded in place; three occurrences
                    // give a list of three in stream order.
                    iconsPayload.icons.add(_ImageModel_ProtoDecoder.decodeStatic(reader));
                    break;
                }
                default: {
                    // Fields other than 1 are skipped, so extra fields do not break decoding.
                    ProtoHelper.skipField(reader);
                    break;
                }
            }
        }
        reader.endMessage(token);
        return iconsPayload;
    }
}
