/*
 * Decodes a protobuf stream into an ExtendedMessage. It walks the tags one by one and sends each
 * known tag either to a scalar reader or to a nested decoder for common data, users, images, text
 * or the ExtendedDetail. The static decodeExtendedMessage holds the parsing logic, and the
 * instance decode method reached through ProtoDecoder delegates to it. Each of the two methods
 * first consults PatchProxy and returns the patch's result instead when it reports isSupported.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class ExtendedMessageDecoder4 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static and callable without an instance; decode delegates here after its own patch check.
     */
    public static ExtendedMessage decodeExtendedMessage(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81210);
        if (result.isSupported) {
            return (ExtendedMessage) result.result;
        }
        ExtendedMessage message = new ExtendedMessage();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            // -1 marks the end of the message
            if (tag == -1) {
                break;
            }
            // Tags 13, 16 and 19 have no case, so they fall to the default skip, as does any tag
            // above 21.
            switch (tag) {
                case 1:
                    message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    continue;
                case 2:
                    message.user = _User_ProtoDecoder.decodeStatic(reader);
                    continue;
                case 3:
                    // Int64 fields 3 and 7 to 10 are narrowed to int by a cast that keeps only the
                    // low 32 bits; for example 2147483648 becomes -2147483648.
                    message.actionType = (int) ProtoHelper.readInt64(reader);
                    continue;
                case 4:
                    message.targetUser = _User_ProtoDecoder.decodeStatic(reader);
                    continue;
                case 5:
                    message.primaryFlag = ProtoHelper.readBool(reader);
                    continue;
                case 6:
                    message.secondaryFlag = ProtoHelper.readBool(reader);
                    continue;
                case 7:
                    message.count = (int) ProtoHelper.readInt64(reader);
                    continue;
                case 8:
                    message.total = (int) ProtoHelper.readInt64(reader);
                    continue;
                case 9:
                    message.rank = (int) ProtoHelper.readInt64(reader);
                    continue;
                case 10:
                    message.level = (int) ProtoHelper.readInt64(reader);
                    continue;
                case 11:
                    message.title = ProtoHelper.readString(reader);
                    continue;
                case 12:
                    message.ownerId = ProtoHelper.readInt64(reader);
                    continue;
                case 14:
                    message.extra = ProtoHelper.readString(reader);
                    continue;
                case 15:
                    // Field 15 is a nested message handed to ExtendedDetailDecoder, which consumes
                    // it from the same reader before the loop reads the next tag.
                    message.detail = ExtendedDetailDecoder.decodeExtendedDetail(reader);
                    continue;
                case 17:
                    message.icon = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    continue;
                case 18:
                    message.text = _Text_ProtoDecoder.decodeStatic(reader);
                    continue;
                case 20:
                    message.sourceId = ProtoHelper.readInt64(reader);
                    continue;
                case 21:
                    message.targetId = ProtoHelper.readInt64(reader);
                    continue;
                default:
                    // Any unlisted tag is skipped so that its payload is not misread as the next
                    // tag.
                    ProtoHelper.skipField(reader);
                    continue;
            }
        }
        // endMessage closes the span opened by beginMessage, using the saved token.
        reader.endMessage(token);
        return message;
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81211);
        // When no patch supplies the value, decoding falls through to the static method.
        return result.isSupported ? (ExtendedMessage) result.result : decodeExtendedMessage(reader);
    }
}
