/*
 * Decodes a protobuf RecommendUserMessage: a title, a repeated list of recommended users, two
 * images, two int64 timings and a boolean. PatchProxy may supply the whole result first, at
 * instance level and then at static level. Otherwise the fields are read in a nextTag loop until
 * it returns -1.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;

public final class ImageListMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81303);
        if (result.isSupported) {
            return (RecommendUserMessage) result.result;
        }
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81302);
        if (staticResult.isSupported) {
            return (RecommendUserMessage) staticResult.result;
        }
        RecommendUserMessage instance = new RecommendUserMessage();
        // Created before reading so users is an empty list, not null, when field 3 never appears.
        instance.users = new ArrayList<RcmUser>();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return instance;
            }
            switch (tag) {
                case 1:
                    instance.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    instance.listTitle = ProtoHelper.readString(reader);
                    break;
                case 3:
                    // Field 3 repeats, and each occurrence appends one entry decoded by
                    // StringBundleDecoder. Three field-3 records give a list of three in wire
                    // order.
                    instance.users.add(StringBundleDecoder.decodeStatic(reader));
                    break;
                case 4:
                    // Fields 4 and 5 share one image decoder. If either arrives twice, the later
                    // image replaces the earlier one.
                    instance.verticalImage = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 5:
                    instance.horizontalImage = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 6:
                    instance.displayTime = ProtoHelper.readInt64(reader);
                    break;
                case 7:
                    instance.maxPushDelayTime = ProtoHelper.readInt64(reader);
                    break;
                case 8:
                    instance.checkAlive = ProtoHelper.readBool(reader);
                    break;
                // Fields not numbered 1 to 8 are skipped, so added fields from the sender do not
                // stop decoding.
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }
}
