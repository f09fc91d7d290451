/*
 * Decodes GuideMessage2 from protobuf. decodeStatic fills base message data (tag 1), a guide type
 * and a gift id read as 64-bit ints (tags 2 and 3) and a description string (tag 4). It skips any
 * other tag and returns once nextTag reports -1. decode is the ProtoDecoder entry point and calls
 * decodeStatic after the PatchProxy check.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

/**
 * GuideMessage2 的 protobuf 解码器
 */
public final class InviteMessageDecoder implements ProtoDecoder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static GuideMessage2 decodeStatic(final ProtoReader2 $$__PROTO_READER__) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{$$__PROTO_READER__}, null, changeQuickRedirect, true, 81041);
        if (result.isSupported)
            return (GuideMessage2) result.result;
        final GuideMessage2 $$__RESULT__ = new GuideMessage2();
        // The token from beginMessage must go back to endMessage when the tags run out, so this
        // nested message is closed before the result is returned.
        final long token = $$__PROTO_READER__.beginMessage();
        while (true) {
            $$__PROTO_READER__ : switch ($$__PROTO_READER__.nextTag()) {
                case -1: {
                    $$__PROTO_READER__.endMessage(token);
                    return $$__RESULT__;
                }

                case 1: {
                    // The shared common-message decoder fills baseMessage; if tag 1 is missing,
                    // baseMessage keeps whatever the GuideMessage2 constructor set.
                    $$__RESULT__.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic($$__PROTO_READER__);
                    continue;

                }

                case 2: {
                    // Tags 2 and 3 both use readInt64 and assign without a cast.
                    $$__RESULT__.guideType = ProtoHelper.readInt64($$__PROTO_READER__);
                    continue;

                }

                case 3: {
                    $$__RESULT__.giftId = ProtoHelper.readInt64($$__PROTO_READER__);
                    continue;

                }

                case 4: {
                    $$__RESULT__.description = (ProtoHelper.readString($$__PROTO_READER__));
                    continue;

                }

                // Unknown tags are consumed to keep the reader aligned; break exits the switch
                // only, and the while loop fetches the next tag.
                default: {
                    ProtoHelper.skipField($$__PROTO_READER__);
                    break;

                }

            }
        }
    }

    @Override
    public Object decode(ProtoReader2 $$__PROTO_READER__) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{$$__PROTO_READER__}, this, changeQuickRedirect, false, 81040);
        if (result.isSupported)
            return (GuideMessage2) result.result;
        return InviteMessageDecoder.decodeStatic($$__PROTO_READER__);
    }

}
