/*
 * Decodes a ChatMessage2 from a protobuf stream, mixing scalar reads through ProtoHelper with
 * nested decoders for the header, user, images, public area and landscape area, all reading from
 * the same reader. decode first tries an instance PatchProxy hook and then a static one. Only when
 * neither is supported does it create the message and loop over tags, sending each through a
 * switch until nextTag returns -1.
 */
package app.live.message;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._LandscapeAreaCommon_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._PublicAreaCommon_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class RichMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.live.proto.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        ChatMessage2 result;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80915);
        if (proxy.isSupported) {
            result = (ChatMessage2) proxy.result;
        } else {
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80914);
            if (proxy2.isSupported) {
                result = (ChatMessage2) proxy2.result;
            } else {
                // A fresh message is made per call; nested objects absent from the stream stay
                // null.
                ChatMessage2 message = new ChatMessage2();
                // The token from beginMessage is handed back to endMessage on the -1 end signal,
                // after every field has been consumed.
                long token = reader.beginMessage();
                while (true) {
                    int tag = reader.nextTag();
                    if (tag != -1) {
                        // Each case ends in continue, which resumes the enclosing while loop
                        // rather than falling through to the next case.
                        switch (tag) {
                            case 1:
                                message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                                continue;
                            case 2:
                                message.user = _User_ProtoDecoder.decodeStatic(reader);
                                continue;
                            case 3:
                                message.text = ProtoHelper.readString(reader);
                                continue;
                            case 4:
                                // Booleans at tags 4 and 16 use readBool; if absent, they keep the
                                // default false.
                                message.anonymous = ProtoHelper.readBool(reader);
                                continue;
                            // Tag numbers are not contiguous: 5, 8 and 14 have no case and, like
                            // any unknown tag, go to skipField.
                            case 6:
                                message.extraText = ProtoHelper.readString(reader);
                                continue;
                            case 7:
                                message.avatar = _ImageModel_ProtoDecoder.decodeStatic(reader);
                                continue;
                            case 9:
                                message.publicArea = _PublicAreaCommon_ProtoDecoder.decodeStatic(reader);
                                continue;
                            case 10:
                                // Tags 7 and 10 both use the image decoder but fill different
                                // fields, avatar and badgeImage.
                                message.badgeImage = _ImageModel_ProtoDecoder.decodeStatic(reader);
                                continue;
                            case 11:
                                // sendTime and chatId are read as 64-bit values and status as
                                // 32-bit.
                                message.sendTime = ProtoHelper.readInt64(reader);
                                continue;
                            case 12:
                                message.status = ProtoHelper.readInt32(reader);
                                continue;
                            case 13:
                                message.landscapeArea = _LandscapeAreaCommon_ProtoDecoder.decodeStatic(reader);
                                continue;
                            case 15:
                                message.chatId = ProtoHelper.readInt64(reader);
                                continue;
                            case 16:
                                message.chatFlag = ProtoHelper.readBool(reader);
                                continue;
                            default:
                                // Skipping keeps the loop going past fields this decoder doesn't
                                // know; a repeated known tag overwrites the earlier value.
                                ProtoHelper.skipField(reader);
                                continue;
                        }
                    } else {
                        reader.endMessage(token);
                        return message;
                    }
                }
            }
        }
        return result;
    }
}
