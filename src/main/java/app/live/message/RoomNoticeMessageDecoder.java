/*
 * Decodes a RoomNoticeMessage with five known fields: the common header, an intro string, a 64-bit
 * duration, a review-pass flag and a review-fail text. decode consults an instance PatchProxy hook
 * and then a static one. Only without a supported patch does it read tags until nextTag returns
 * -1, closing with endMessage.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class RoomNoticeMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.live.proto.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        RoomNoticeMessage result;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81334);
        if (proxy.isSupported) {
            result = (RoomNoticeMessage) proxy.result;
        } else {
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81335);
            if (proxy2.isSupported) {
                result = (RoomNoticeMessage) proxy2.result;
            } else {
                // A new message is built per call; repeated tags overwrite earlier values.
                RoomNoticeMessage message = new RoomNoticeMessage();
                // The same token must reach endMessage, and it is passed only on the -1 path, just
                // before the message is returned.
                long token = reader.beginMessage();
                while (true) {
                    int tag = reader.nextTag();
                    if (tag != -1) {
                        if (tag != 1) {
                            if (tag != 2) {
                                if (tag != 3) {
                                    if (tag != 4) {
                                        if (tag != 5) {
                                            // Any tag outside 1 to 5 falls through all five checks
                                            // and is skipped.
                                            ProtoHelper.skipField(reader);
                                        } else {
                                            // reviewPass and reviewFailText arrive as separate
                                            // tags, so a stream may carry either, both or neither;
                                            // each keeps its default when absent.
                                            message.reviewFailText = ProtoHelper.readString(reader);
                                        }
                                    } else {
                                        message.reviewPass = ProtoHelper.readBool(reader);
                                    }
                                } else {
                                    // duration is read with readInt64 and stored unchanged, with
                                    // no unit conversion here.
                                    message.duration = ProtoHelper.readInt64(reader);
                                }
                            } else {
                                message.intro = ProtoHelper.readString(reader);
                            }
                        } else {
                            message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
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
