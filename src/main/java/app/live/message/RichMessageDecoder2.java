/*
 * Decodes a protobuf ScreenChatMessage. Its fields are the common header, the sender, a type, text
 * content, a priority, effect and background images, shared public-area data, an official comment
 * config, an event time and a review flag. PatchProxy gets instance-level and static-level chances
 * to supply the result. Otherwise a nextTag loop reads fields until -1 and then closes the
 * message.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._PublicAreaCommon_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class RichMessageDecoder2 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81355);
        if (result.isSupported) {
            return (ScreenChatMessage) result.result;
        }
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81354);
        if (staticResult.isSupported) {
            return (ScreenChatMessage) staticResult.result;
        }
        ScreenChatMessage instance = new ScreenChatMessage();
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
                    instance.user = _User_ProtoDecoder.decodeStatic(reader);
                    break;
                case 3:
                    // screenChatType and priority both arrive as int64 and are cast to int,
                    // keeping only the low 32 bits.
                    instance.screenChatType = (int) ProtoHelper.readInt64(reader);
                    break;
                case 4:
                    instance.content = ProtoHelper.readString(reader);
                    break;
                case 5:
                    instance.priority = (int) ProtoHelper.readInt64(reader);
                    break;
                // Field numbers 6 and 7 have no case, so they go to skipField along with any other
                // unknown field.
                case 8:
                    // Nested records are read by their own static decoders from the same reader,
                    // and the loop then continues with the next tag.
                    instance.effectV2 = ImagePairDecoder.decodeStatic(reader);
                    break;
                case 9:
                    instance.backgroundImageV2 = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 10:
                    // A later field 10 replaces an earlier one rather than merging with it.
                    instance.publicAreaCommon = _PublicAreaCommon_ProtoDecoder.decodeStatic(reader);
                    break;
                case 11:
                    instance.officialCommentConfig = StringMessageDecoder2.decodeMessage(reader);
                    break;
                case 12:
                    instance.eventTime = ProtoHelper.readInt64(reader);
                    break;
                case 13:
                    // readBool yields the flag. A message without field 13 leaves sendReview at
                    // its default.
                    instance.sendReview = ProtoHelper.readBool(reader);
                    break;
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }
}
