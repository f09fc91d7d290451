/*
 * Decodes one protobuf message into a BannerUpdateMessage. Field 1 goes through the common
 * message-data decoder into baseMessage, field 3 through the banner collection decoder into
 * bannerData, and every other field is skipped. Before any reading, two PatchProxy checks, one
 * bound to this instance and one static, can supply the result instead. In that case the reader is
 * left untouched. Parsing is bracketed by beginMessage and endMessage, which share one token.
 */
package app.live.message;

import com.bytedance.android.livesdk.chatroom.model._BannerInRoomCollection_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class BannerMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 protoReader2) throws IOException {
        BannerUpdateMessage bannerUpdateMessage;
        // When the instance-scoped proxy reports itself supported, its result is cast and returned
        // at the bottom, and no bytes are read.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 80889);
        if (proxy.isSupported) {
            bannerUpdateMessage = (BannerUpdateMessage) proxy.result;
        } else {
            // Second check, made with a null target and the static flag set; parsing happens only
            // when both checks are unsupported.
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{protoReader2}, null, changeQuickRedirect, true, 80888);
            if (!proxy2.isSupported) {
                BannerUpdateMessage bannerUpdateMessage2 = new BannerUpdateMessage();
                // The token returned here must be passed back to endMessage once nextTag reports
                // the end of this message.
                long token = protoReader2.beginMessage();
                while (true) {
                    int nextTag = protoReader2.nextTag();
                    // nextTag returns -1 at the end of the message; the loop leaves only through
                    // that branch or through an IOException.
                    if (nextTag != -1) {
                        if (nextTag != 1) {
                            if (nextTag != 3) {
                                // Skipping an unrecognised field consumes its bytes, so the next
                                // nextTag call starts at a real tag.
                                ProtoHelper.skipField(protoReader2);
                            } else {
                                // If field 3 appears more than once, each occurrence overwrites
                                // bannerData and the last one wins.
                                bannerUpdateMessage2.bannerData = _BannerInRoomCollection_ProtoDecoder.decodeStatic(protoReader2);
                            }
                        } else {
                            bannerUpdateMessage2.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(protoReader2);
                        }
                    } else {
                        protoReader2.endMessage(token);
                        return bannerUpdateMessage2;
                    }
                }
            } else {
                return (BannerUpdateMessage) proxy2.result;
            }
        }
        return bannerUpdateMessage;
    }
}
